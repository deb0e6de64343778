/*
 * Tests the customer managers against the database. It covers plain create, update and search, and
 * the first-call form that stores a customer with an event and schedule in one call. It also
 * covers the paged customer-event search, the search by system user, and the trial's cap on
 * customers. Each test gets its own Haifa city row and records every customer it creates. cleanUp
 * deletes those customers with their events before it deletes the city.
 */
package com.bravedex.hibernate.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bravedex.TestDb;
import com.bravedex.hibernate.Customer;
import com.bravedex.hibernate.CustomerEvent;
import com.bravedex.hibernate.Events;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CustomersTest {

	private long city;
	/**
	 * Ids of the customers a test creates, so that cleanUp can delete them with everything hung on
	 * them.
	 */
	private final List<Long> customers = new ArrayList<Long>();

	@Before
	public void city() throws Exception {
		city = TestDb.insert("insert into city (city_name) values ('Haifa') returning city_id");
	}

	@After
	public void cleanUp() throws Exception {
		// Filler rows from the cap test carry only names and have no events, so a delete by last
		// name is enough.
		TestDb.exec("delete from customer where last_name='Filler'");
		for (long id : customers) {
			TestDb.deleteCustomer(id);
		}
		TestDb.exec("delete from city where city_id=?", city);
	}

	/**
	 * Creates a customer through the first-call form with fixed details in the test city and
	 * records it for cleanup. The tests below find the 7, E-17 and Garden passed here again as the
	 * system user, the event number and the place.
	 */
	private long firstCall(String last, String cell) {
		long id = new CustomerFirstCallManager().createcustomerfirstcall("Dana", last, "Avi", cell, "", "04-8000000",
				"dana@example.com", "Herzl", "5", city, "31000", true, 1700000000L, 0, 2, "Garden", "", 1,
				1700100000L, "10:00", "11:00", 7, "first meeting", "19:00", "23:00", 0, "E-17", 0, "");
		customers.add(id);
		return id;
	}

	@Test
	public void createSearchFirstCallAndPage() throws Exception {
		CustomerManager cmng = new CustomerManager();
		assertTrue(cmng.createAndStoreEvent("Noa", "Zilberman", "0521111111", "", "", "noa@example.com", "Hayarkon",
				"12", city, "61000"));
		// Search kind "1" matches the last name and "2" the cell phone, as the two searches here
		// show.
		Customer noa = (Customer) cmng.getCustomersByParams("1", "Zilberman").get(0);
		customers.add(noa.getId());
		assertEquals("Haifa", noa.getCity().getCity_name());
		assertEquals("61000", noa.getZip_code());
		assertTrue(cmng.updateCustomer(noa.getId(), "Noa", "Zilberman", "0521111111", "", "", "noa@example.com",
				"Hayarkon", "12", city, "62000"));
		assertEquals("62000", ((Customer) cmng.getCustomer(noa.getId())).getZip_code());
		assertEquals(1, cmng.getCustomersByParams("2", "0521111111").size());
		assertEquals(1, CustomerManager.listCustomers("", "Zilberman").size());
		// the city and the customer number are searched as text
		assertEquals(1, CustomerManager.listCustomers("", "Zilberman", "", "", "", "", "", "", "" + city, "",
				"" + noa.getId()).size());

		long cust = firstCall("Rosen", "0532222222");
		assertTrue(cust > 0);
		assertTrue(new CustomerFirstCallManager().checkCustomerExistByPhoneNumber("0532222222"));
		Events event = (Events) new EventManager().getEventCustomer(cust);
		assertEquals("E-17", event.getEvent_number());
		// The first call also stores one schedule entry for the new event.
		assertEquals(1, EventScheduleManager.getEventSchedue(event.getId()).size());

		// The first argument is the page number: page 1 holds the single match and page 2 is
		// empty.
		List page = cmng.GetCustomerEvents(1, "", "Rosen", "", "", "", 0, 0, "Haifa", 0, "");
		assertEquals(1, page.size());
		CustomerEvent row = (CustomerEvent) page.get(0);
		assertEquals(cust, row.getCust_id());
		assertEquals("Garden", row.getPlace());
		assertEquals(0, cmng.GetCustomerEvents(2, "", "Rosen", "", "", "", 0, 0, "", 0, "").size());
		assertEquals(1, cmng.GetCustomerEvents(1, "", "", "", "0532222222", "", 2, 0, "", 7, "").size());
		// user 7's events registered in the last day, less those in status 4
		assertTrue(cmng.GetCustomerEventsBySystemUser(7, 4, 1).stream().anyMatch(e -> ((CustomerEvent) e).getCust_id() == cust));
		// The argument in the update test that sits where 2 sits here becomes the event status, so
		// this event has status 2 and excluding status 2 hides it. User 8 has none of these
		// events.
		assertFalse(cmng.GetCustomerEventsBySystemUser(7, 2, 1).stream().anyMatch(e -> ((CustomerEvent) e).getCust_id() == cust));
		assertFalse(cmng.GetCustomerEventsBySystemUser(8, 4, 1).stream().anyMatch(e -> ((CustomerEvent) e).getCust_id() == cust));
	}

	@Test
	public void updatesTheFirstCallAndItsDetails() throws Exception {
		long cust = firstCall("Katz", "0543333333");
		Events event = (Events) new EventManager().getEventCustomer(cust);
		CustomerFirstCallManager fmng = new CustomerFirstCallManager();
		assertEquals("31000", ((Customer) new CustomerManager().getCustomer(cust)).getZip_code());
		// Replaces customer and event fields in one call; the 3 becomes the event's status,
		// checked below.
		assertTrue(fmng.updatecustomerfirstcall(cust, event.getId(), "Dana", "Katz-Levi", "Avi", "0543333333", "",
				"04-8000000", "dana@example.com", "Herzl", "7", city, "32000", true, 1700000000L, 0, 3, "Hall",
				"", "", "", "19:00", "23:00", 0, 7, "E-17", 1, ""));
		Customer c = (Customer) new CustomerManager().getCustomer(cust);
		assertEquals("Katz-Levi", c.getLast_name());
		assertEquals("32000", c.getZip_code());
		assertEquals(3, new EventManager().getEvent(event.getId()).getStatus());

		fmng.createAndStoreExtraDetail(event.getId(), "Dana", 1, "Avi", 2);
		// Only the fourth argument changes, and the details read back by event show the new groom
		// name.
		fmng.updateExtraDetail(0, event.getId(), "Dana", 1, "Avi Katz", 2);
		assertEquals("Avi Katz", new CustomerManager().getCustomerExtraDetails(event.getId()).getGrome_name());
		// every customer paired with each of its events
		assertTrue(new CustomerManager().getCustomersByCrit("", "", "", "", "", "").stream()
				.anyMatch(r -> ((Customer) ((Object[]) r)[0]).getId() == cust && ((Events) ((Object[]) r)[1]).getId().equals(event.getId())));
	}

	@Test
	public void aMissingCustomerIsNotFound() {
		// An unknown id throws instead of returning null.
		assertThrows(IndexOutOfBoundsException.class, () -> new CustomerManager().getCustomer(-5));
		assertFalse(new CustomerFirstCallManager().checkCustomerExistByPhoneNumber("no-such-phone"));
	}

	@Test
	public void theTrialTakesNoMoreThanTwentyCustomers() throws Exception {
		// Tops the table up to 21 customers. From the current count the loop inserts 21 - count
		// rows, e.g. 16 rows when count is 5; with 21 or more customers it inserts none.
		int count = ((Number) TestDb.value("select count(*) from customer")).intValue();
		for (int i = count; i <= 20; i++) {
			TestDb.exec("insert into customer (first_name, last_name) values ('Extra', 'Filler')");
		}
		// Past the cap the first call returns 0 and stores no customer.
		assertEquals(0, new CustomerFirstCallManager().createcustomerfirstcall("Late", "Comer", "", "0", "", "", "",
				"", "", city, "", true, 0, 0, 1, "", "", 0, 0, "", "", 0, "", "", "", 0, "", 0, ""));
		assertEquals(0, new CustomerManager().getCustomersByParams("1", "Comer").size());
	}
}
