/*
 * Checks that the behaviour tags on a test JSP render only the behaviours linked to the signed-in
 * user's profile for the module named in the query. Two new modules each get one behaviour for
 * that profile. An anonymous request renders four empty brackets, and after sign-in each module
 * fills only its own pair. The finally block removes the user and both modules whatever the
 * assertions did.
 */
package com.bravedex.Infras.interfaces.WebAppendix.Servlets;

import static com.bravedex.WebTest.request;
import static org.junit.Assert.assertEquals;

import com.bravedex.TestDb;
import com.bravedex.TestUser;
import com.bravedex.hibernate.structure.ModuleBehaviorManager;
import com.bravedex.hibernate.structure.ModuleManager;

import org.junit.Test;

public class BehaviorTagTest {

	private static long module(String name) throws Exception {
		new ModuleManager().createAndStoreModule(name);
		// The id is read back as the highest module_id under the name, which is the new row
		// because the name is built from the test user's name.
		return ((Number) TestDb.value("select max(module_id) from module where module_name=?", name)).longValue();
	}

	@Test
	public void aPageShowsOnlyTheBehavioursOfTheUsersProfileInTheModule() throws Exception {
		TestUser user = new TestUser();
		long deleting = module(user.name + "-a");
		long printing = module(user.name + "-b");
		try {
			// behaviour 6 is delete, 7 is print
			new ModuleBehaviorManager().createAndStoreEvent(user.profile, deleting, 6);
			new ModuleBehaviorManager().createAndStoreEvent(user.profile, printing, 7);
			// no one signed in: nothing is shown
			assertEquals("[][][][]", request("/Eos/TestPages/Behavior.jsp?module=" + deleting, null, null).body().trim());
			// The session cookie from the access page is kept on the user before signIn is called
			// with the password.
			user.cookie = request("/Eos/Wed/Include/Generic/AccessSystem.jsp", null, null).cookie;
			user.signIn("secret");

			// each line: [span 1 delete body][span 1 print body][delete "is" text][print "is" text]
			assertEquals("[delete][][delete-is][]", request("/Eos/TestPages/Behavior.jsp?module=" + deleting, user.cookie, null).body().trim());
			assertEquals("[][print][][print-is]", request("/Eos/TestPages/Behavior.jsp?module=" + printing, user.cookie, null).body().trim());
		} finally {
			user.delete();
			TestDb.exec("delete from module where module_id in (?, ?)", deleting, printing);
		}
	}
}
