/*
 * Tests event handling on rows made before each test: a customer, a Waiters profile, a waiter
 * user, and one event for that customer assigned to the user. The tests cover status, close date,
 * place and termination; extra details and contact persons; the menu and staff assignment. They
 * also cover staffing ratios per profile and the guest counts on a proposal. cleanUp removes the
 * customer with all its events, then the staffing rows, the user and the profile.
 */
package com.bravedex.hibernate.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravedex.TestDb;
import com.bravedex.hibernate.ConnectionPersons;
import com.bravedex.hibernate.EmployeInEvent;
import com.bravedex.hibernate.EventMenu;
import com.bravedex.hibernate.Events;
import com.bravedex.hibernate.SystemUsers;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EventsTest {

	private long cust, profile, user, event;
	private final EventManager emng = new EventManager();

	@Before
	public void customerAndUser() throws Exception {
		cust = TestDb.insert("insert into customer (first_name, last_name) values ('Gil', 'Eventer') returning cust_id");
		profile = TestDb.insert("insert into profile (profile_name) values ('Waiters') returning profile_id");
		user = TestDb.insert("insert into system_users (system_user_name, profile_id) values ('waiter1', ?) returning id", profile);
		// 120 and 10 come back as people and extra people and /files/x as the related files path;
		// the last argument assigns the waiter.
		event = emng.createAndStoreEvent(cust, true, 1700000000L, 0, 1, "Garden", "", 1800000000L, "18:00", "23:00",
				120, 10, "", 0, "/files/x", (int) user);
	}

	@After
	public void cleanUp() throws Exception {
		TestDb.deleteCustomer(cust);
		// Staffing rows hold the profile id and are removed before the profile.
		TestDb.exec("delete from employe_per_event where profile_id=?", profile);
		TestDb.exec("delete from system_users where id=?", user);
		TestDb.exec("delete from profile where profile_id=?", profile);
	}

	@Test
	public void createStatusCloseAndTerminate() throws Exception {
		assertTrue(event > 0);
		assertEquals(cust, emng.getEvent(event).getCustomer().getId());
		assertEquals("/files/x", emng.getEvent(event).getRelated_files_path());
		assertEquals(120, emng.getEvent(event).getNumber_of_people());
		assertEquals(10, emng.getEvent(event).getExtra_people());
		// Status 3 puts the event among the closed events.
		assertTrue(emng.updateEvnetStatus(event, 3));
		assertTrue(emng.getCloseEvents().stream().anyMatch(e -> ((Events) e).getId() == event));
		// The close date 1800086400 lies inside [1800000001, 1800100000], the range both queries
		// below use.
		assertTrue(emng.updateEventCloseDate(event, 1800086400L));
		assertEquals(1, EventManager.getEventsBetweenDates(1800000001L, 1800100000L).size());
		assertEquals(1, EventManager.getEventsBySystemUserDateNStatus(1800000001L, 1800100000L, (int) user, 1).size());
		// The last argument filters by status: 1 finds the event and 2 does not.
		assertEquals(0, EventManager.getEventsBySystemUserDateNStatus(1800000001L, 1800100000L, (int) user, 2).size());
		assertTrue(emng.updateEvnetPlace(event, "Hall B"));
		emng.updateCustomizeAVL(event, "blue");

		// Termination sets status 4 and the cancel reason, keeps the place and customize_avl set
		// earlier, and leaves the event listed for its customer.
		emng.terminateEvent(event, "2027", "moved abroad", 4);
		Events e = emng.getEvent(event);
		assertEquals(4, e.getStatus());
		assertEquals("moved abroad", e.getCancel_reason());
		assertEquals("Hall B", e.getPlace());
		assertEquals("blue", e.getCustomize_avl());
		assertEquals(1, emng.getEventsCustomer(cust).size());
	}

	@Test
	public void extraDetailsAndContacts() {
		EventExtraDetailsManager xmng = new EventExtraDetailsManager();
		xmng.createAndStorgeEventExtraDetails(event, "yes", 2, "Cam", "white", "roses", "meat", "DJ Tal", 1, "buffet",
				"Ron", "Chef", 10, "warm", "250", "Rabbi", "quiet", "p1", "p2", "v1", "v2", "f1", "m1");
		// The update needs the id of the stored details, read back here by event.
		long id = xmng.getExtraDetails(event).getId();
		xmng.updateEventExtraDetails(id, event, "no", 3, "Cam", "white", "roses", "meat", "DJ Dor", 1, "buffet", "Ron",
				"Chef", 10, "warm", "250", "Rabbi", "quiet", "p1", "p2", "v1", "v2", "f1", "m1");
		assertEquals("DJ Dor", xmng.getExtraDetails(event).getDj());
		assertEquals(3, xmng.getExtraDetails(event).getBuffet_number());

		ConnectionPersonManager cmng = new ConnectionPersonManager();
		cmng.createAndStoreConnectionPerson("Tami", "Gold", "Hadar 3", "0501", "", "t@example.com", event, "04");
		// Contact persons are listed by event; the only one is the row just stored.
		ConnectionPersons p = (ConnectionPersons) cmng.getConnectionsPersonManager(event).get(0);
		cmng.updateConnectionPerson(p.getId(), "Tami", "Golden", "Hadar 3", "0501", "", "t@example.com", event, "04");
		assertEquals("Golden", cmng.getConnectionPersonManager(p.getId()).getLast_name());
	}

	@Test
	public void staffGuestsAndMenu() throws Exception {
		EventMenuManager mmng = new EventMenuManager();
		mmng.createAndStoreItem(5, 51, "Soup", event);
		// storing an item leaves the session factory open
		assertFalse(HibernateUtil.getSessionFactory().isClosed());
		mmng.createAndStoreItem(5, 52, "Salad", event);
		mmng.createAndStoreItem(6, 61, "Cake", event);
		// Menu items are grouped by the first argument, two under 5 and one under 6.
		assertEquals(2, mmng.getSelectedEventMenu(event, 5).size());
		assertEquals("Cake", ((EventMenu) mmng.getSelectedEventMenu(event, 6).get(0)).getEvent_menu_item_name());
		// Clears the event's whole menu, every group included.
		mmng.deleteMenuItems(event);
		assertEquals(0, mmng.getSelectedEventMenu(event, 5).size());

		EmployeeManager empmng = new EmployeeManager();
		// An empty answer means the user is free; once assigned, the same check answers "busy".
		assertEquals("", empmng.CheckIfEmployeeAlreadyWorkingInSameTime(user, event));
		empmng.createAndStoreEmployeeInEvent(user, event, 1);
		List staff = empmng.getEmployeesInEvent(event);
		assertEquals("waiter1", ((EmployeInEvent) staff.get(0)).getSystemUsers().getSystem_user_name());
		assertEquals("busy", empmng.CheckIfEmployeeAlreadyWorkingInSameTime(user, event));
		// A start date of 1799999999 finds the one assignment.
		assertEquals(1, empmng.getEmployeeInEventsFromDate(user, 1799999999L).size());
		empmng.deleteEmployeeInEvent(((EmployeInEvent) staff.get(0)).getId());
		assertEquals(0, empmng.getEmployeesInEvent(event).size());

		// The second argument is the value read back by getPerGuest: 50 here, 40 after the update.
		empmng.createAndStoreEmployePerEvent(profile, 50, 2, "per 50 guests");
		// Used only to read the new row's id, since insert returns the first column of the first
		// row of any query.
		long per = TestDb.insert("select id from employe_per_event where profile_id=?", profile);
		empmng.updateEmployePerEvent(per, profile, 40, 3, "per 40 guests");
		assertEquals(40, empmng.getEmployePerEventById(per).getPerGuest());
		assertEquals("Waiters", empmng.getEmployePerEventById(per).getProfile().getProfile_name());

		long proposal = new ProposalManager().createAndStoreProposal(event);
		PeopleInEventManager pmng = new PeopleInEventManager();
		pmng.createAndStoreEvent(proposal, 120, 150, 0, 1700000000L, "adults", 18000);
		pmng.createAndStoreEvent(proposal, 30, 80, 0, 1700000000L, "children", 2400);
		assertEquals(150, pmng.getTotalPeopleInEvent(proposal));
		// The amounts add over both rows: 18000 + 2400 = 20400.
		assertEquals(20400, pmng.getTotalAmountOfPeopleInEvent(proposal), 0.001);
		// A proposal with no rows gives 0 for both totals.
		assertEquals(0, new PeopleInEventManager().getTotalPeopleInEvent(-1));
		assertEquals(0, new PeopleInEventManager().getTotalAmountOfPeopleInEvent(-1), 0.001);
	}
}
