/*
 * Tests system users, profiles, pages and module behaviours through their managers. Each test
 * starts with a profile named by the unique prefix, whose id aProfile finds by scanning all
 * profiles. cleanUp deletes the profile's behaviour and page links first, then prefixed users,
 * pages and modules, and the profile last, so dependent rows go before the rows they refer to. The
 * first test covers sign-in and password rules; the second covers which pages and modules a
 * profile is linked to.
 */
package com.bravedex.hibernate.structure;

import static org.junit.Assert.*;

import com.bravedex.TestDb;
import com.bravedex.hibernate.Module;
import com.bravedex.hibernate.ModuleBehavior;
import com.bravedex.hibernate.Pages;
import com.bravedex.hibernate.Profile;
import com.bravedex.hibernate.ProfilePages;
import com.bravedex.hibernate.SystemUsers;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Users, their sign-in and profile, and what a profile may open and do. */
public class UsersTest {

	private final String u = "usr" + System.nanoTime();
	private long profile;

	@Before
	public void aProfile() {
		ProfileManager pm = new ProfileManager();
		pm.createAndStoreProfile(u, 0);
		for (Object o : pm.getProfiles()) {
			if (u.equals(((Profile) o).getProfile_name())) profile = ((Profile) o).getId();
		}
		// A zero id means the scan missed the new profile, and every later step would then use a
		// wrong id.
		assertTrue(profile > 0);
	}

	@After
	public void cleanUp() throws Exception {
		TestDb.exec("delete from module_behavior where profile_id=?", profile);
		TestDb.exec("delete from profile_pages where profile_id=?", profile);
		TestDb.exec("delete from system_users where system_user_name like ?", u + "%");
		TestDb.exec("delete from pages where page_name like ?", u + "%");
		TestDb.exec("delete from module where module_name like ?", u + "%");
		TestDb.exec("delete from profile where profile_id=?", profile);
	}

	@Test
	public void aUserSignsInAndCarriesAProfile() throws Exception {
		ProfileManager pm = new ProfileManager();
		pm.updateProfile(profile, u, 1);
		// The last argument of updateProfile is the flag read back here.
		assertEquals(1, ((Profile) pm.getProfile(profile)).getIshow_only_in_manage_event());

		SystemUserManager sm = new SystemUserManager();
		sm.createAndStoreEvent(u, "secret", "Main 1", "050-1", (int) profile, 1, "sig", "a@x.org", "mailpw");
		List byProfile = sm.getSystemUserByProfile(profile);
		assertEquals(1, byProfile.size());
		long id = ((SystemUsers) byProfile.get(0)).getId();
		assertTrue(SystemUserManager.getSystemUsers().stream().anyMatch(o -> ((SystemUsers) o).getId() == id));

		// systemUserLogin returns the user's id on a match and 0 otherwise. The password check is
		// case sensitive, since "Secret" fails.
		assertEquals(id, sm.systemUserLogin(u, "secret"));
		assertEquals(0, sm.systemUserLogin(u, "Secret"));
		assertEquals(profile, sm.getSystemUserProfile(id));
		// a user that does not exist is not found
		assertThrows(IndexOutOfBoundsException.class, () -> sm.getSystemUserProfile(-5));
		assertThrows(IndexOutOfBoundsException.class, () -> sm.getSystemUserById(-5));

		// an empty password leaves the old one
		sm.updateSystemUser(id, u, "Park 2", " ", "050-2", (int) profile, 0, "sig2", "b@x.org", "pw2");
		SystemUsers changed = sm.getSystemUserById(id);
		assertEquals("Park 2", changed.getAddress());
		assertEquals(id, sm.systemUserLogin(u, "secret"));
		// An empty string passed to updateSystemUserPassword also keeps the password.
		sm.updateSystemUserPassword(id, "");
		assertEquals(id, sm.systemUserLogin(u, "secret"));
		sm.updateSystemUserPassword(id, "n3w");
		assertEquals(0, sm.systemUserLogin(u, "secret"));
		assertEquals(id, sm.systemUserLogin(u, "n3w"));

		sm.deleteSystemUser(id);
		// After deletion the login gives 0, the same result as a wrong password.
		assertEquals(0, sm.systemUserLogin(u, "n3w"));
		assertTrue(sm.getSystemUserByProfile(profile).isEmpty());
		pm.deleteProfile(profile);
		assertTrue(pm.getProfiles().stream().noneMatch(o -> ((Profile) o).getId() == profile));
	}

	@Test
	public void pagesAndModuleBehavioursOfAProfile() throws Exception {
		PageManager pages = new PageManager();
		pages.createAndStorePage(u + "-events", "Customer/Events.jsp", "events list");
		long page = 0;
		for (Object o : pages.getPages()) {
			if ((u + "-events").equals(((Pages) o).getPage_name())) page = ((Pages) o).getId();
		}
		assertEquals("Customer/Events.jsp", ((Pages) pages.getPage(page)).getPage_path());
		pages.updatePage(page, u + "-events2", "Customer/Events2.jsp", "all events");
		Pages changed = (Pages) pages.getPage(page);
		assertEquals(u + "-events2", changed.getPage_name());
		assertEquals("Customer/Events2.jsp", changed.getPage_path());
		// One row with the prefix shows that updatePage changed the page in place rather than
		// storing a new one.
		assertEquals(1L, TestDb.value("select count(*) from pages where page_name like ?", u + "%"));
		assertThrows(IndexOutOfBoundsException.class, () -> pages.getPage(-5));

		ProfilePagesManager ppm = new ProfilePagesManager();
		// Links the page to the profile. getPagesPerProfile then returns the link rows, each of
		// which reaches its page.
		ppm.createAndStoreProlePages(page, profile);
		List allowed = ppm.getPagesPerProfile(profile);
		assertEquals(1, allowed.size());
		assertEquals(page, ((ProfilePages) allowed.get(0)).getPages().getId());

		ModuleManager mm = new ModuleManager();
		mm.createAndStoreModule(u + "-a");
		mm.createAndStoreModule(u + "-b");
		long a = 0, b = 0;
		for (Object o : mm.getModules()) {
			Module m = (Module) o;
			if ((u + "-a").equals(m.getModule_name())) a = m.getId();
			if ((u + "-b").equals(m.getModule_name())) b = m.getId();
		}
		mm.updateModule(a, u + "-a2");
		assertEquals(u + "-a2", ((Module) mm.getModule(a)).getModule_name());

		ModuleBehaviorManager mbm = new ModuleBehaviorManager();
		assertTrue(mbm.createAndStoreEvent(profile, a, 1));
		assertTrue(mbm.createAndStoreEvent(profile, a, 2));
		assertTrue(mbm.createAndStoreEvent(profile, b, 3));
		// Behaviours are filtered by both profile and module: two for module a, and none for a
		// profile id that does not exist.
		List behaviours = mbm.getBehaviors(profile, a);
		assertEquals(2, behaviours.size());
		assertEquals(a, ((ModuleBehavior) behaviours.get(0)).getModule().getId());
		assertTrue(mbm.getBehaviors(profile + 1000000, a).isEmpty());
		// one entry per module, however many behaviours
		List available = mbm.getAvailableModules(profile);
		// The order from getAvailableModules is not relied on. After a natural sort, the list of
		// boxed ids must equal a then b.
		available.sort(null);
		assertEquals(Arrays.asList(a, b), available);

		mbm.deleteBehaviors(profile, a);
		assertTrue(mbm.getBehaviors(profile, a).isEmpty());
		// Removing a's behaviours removes a from the available modules, which leaves only b.
		assertEquals(Arrays.asList(b), mbm.getAvailableModules(profile));
		mm.deleteModule(a);
		// The prefix check also covers the renamed "-a2".
		assertTrue(mm.getModules().stream().noneMatch(o -> ((Module) o).getModule_name().startsWith(u + "-a")));
	}
}
