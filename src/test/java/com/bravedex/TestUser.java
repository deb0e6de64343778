package com.bravedex;

import com.bravedex.hibernate.structure.ProfileManager;
import com.bravedex.hibernate.structure.SystemUserManager;

/**
 * A system user with its own profile, made through the managers, signed in through the sign-in
 * page; delete() removes both with their module behaviours.
 */
public class TestUser {

	public final String name = "test-user-" + System.nanoTime();
	public final long profile;
	public final long id;
	public String cookie;

	public TestUser() throws Exception {
		new ProfileManager().createAndStoreProfile(name, 0);
		// The id is read back through the name; max takes the newest row should a name repeat.
		profile = ((Number) TestDb.value("select max(profile_id) from profile where profile_name=?", name)).longValue();
		new SystemUserManager().createAndStoreEvent(name, "secret", "", "", (int) profile, 0, "", "", "");
		id = ((Number) TestDb.value("select max(id) from system_users where system_user_name=?", name)).longValue();
	}

	/** Posts the name and password to the sign-in page in this user's session. */
	public WebTest.Answer signIn(String password) throws Exception {
		WebTest.Answer a = WebTest.request("/Eos/Wed/Include/Generic/AccessSystem.jsp", cookie,
				"user_name=" + name + "&password=" + password);
		cookie = a.cookie;
		return a;
	}

	public void delete() throws Exception {
		// The behaviours and the user refer to the profile, so the profile goes last.
		TestDb.exec("delete from module_behavior where profile_id=?", profile);
		TestDb.exec("delete from system_users where id=?", id);
		TestDb.exec("delete from profile where profile_id=?", profile);
	}
}
