/*
 * Exercises the create, rename and delete cycle of four lookup managers against the test database.
 * Each test stores a row named by the unique prefix, finds it by scanning the manager's full list
 * with find, renames it with a "-2" suffix, deletes it and checks it is gone. cleanUp removes
 * anything left with the prefix, renamed rows included.
 */
package com.bravedex.hibernate.structure;

import static org.junit.Assert.*;

import com.bravedex.TestDb;
import com.bravedex.hibernate.City;
import com.bravedex.hibernate.HowArrived;
import com.bravedex.hibernate.Purpose_event;
import com.bravedex.hibernate.Status;

import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;

/** The lookup lists (cities, ways of arrival, event purposes, statuses). */
public class LookupsTest {

	/**
	 * Built from the nanosecond clock, so this test object's rows can be matched and deleted by a
	 * like pattern without touching other data.
	 */
	private final String u = "lkp" + System.nanoTime();

	@After
	public void cleanUp() throws Exception {
		TestDb.exec("delete from city where city_name like ?", u + "%");
		TestDb.exec("delete from how_arrived where arrive_name like ?", u + "%");
		TestDb.exec("delete from purpose_event where purpose_event_name like ?", u + "%");
		TestDb.exec("delete from status where status_name like ?", u + "%");
	}

	/**
	 * Returns the first element whose name, as given by the name function, equals value, or null
	 * when none does. value must not be null, since equals is called on it. The casts are
	 * unchecked, so a list of another type fails only when name is applied.
	 */
	private <T> T find(List list, Function<T, String> name, String value) {
		for (Object o : list) {
			if (value.equals(name.apply((T) o))) return (T) o;
		}
		return null;
	}

	@Test
	public void cities() {
		CityManager cm = new CityManager();
		cm.createAndStoreEvent(u);
		City c = find(CityManager.getCities(), City::getCity_name, u);
		cm.updateCity(c.getId(), u + "-2");
		assertNotNull(find(cm.listEvents(), City::getCity_name, u + "-2"));
		cm.deleteCity(c.getId());
		assertNull(find(CityManager.getCities(), City::getCity_name, u + "-2"));
	}

	@Test
	public void waysOfArrival() throws Exception {
		HowArrivedManager hm = new HowArrivedManager();
		hm.createAndStoreEvent(u);
		HowArrived h = find(hm.getAllHovArrived(), HowArrived::getArrive_name, u);
		hm.updateHowArrived(h.getId(), u + "-2");
		// The rename is checked by reading the row back by id, not by scanning the list.
		assertEquals(u + "-2", hm.getHowArrived(h.getId()).getArrive_name());
		hm.deleteHowArrived(h.getId());
		// a way of arrival that is gone is not found
		assertThrows(IndexOutOfBoundsException.class, () -> hm.getHowArrived(h.getId()));
		// The count shows the row is gone from the table itself, not only from what the manager
		// returns.
		assertEquals(0L, TestDb.value("select count(*) from how_arrived where arrive_name like ?", u + "%"));
	}

	@Test
	public void eventPurposes() {
		PurposeEventManager pm = new PurposeEventManager();
		pm.createAndStoreEvent(u);
		Purpose_event p = find(PurposeEventManager.getPurposeEvents(), Purpose_event::getPurpose_event_name, u);
		pm.updateEvent(p.getId(), u + "-2");
		assertNotNull(find(PurposeEventManager.getPurposeEvents(), Purpose_event::getPurpose_event_name, u + "-2"));
		pm.deleteEvent(p.getId());
		assertNull(find(PurposeEventManager.getPurposeEvents(), Purpose_event::getPurpose_event_name, u + "-2"));
	}

	@Test
	public void statuses() {
		StatusManager sm = new StatusManager();
		sm.createAndStoreEvent(u);
		Status s = find(StatusManager.getStatus(), Status::getStatus_name, u);
		sm.updateStatus(s.getId(), u + "-2");
		assertNotNull(find(StatusManager.getStatus(), Status::getStatus_name, u + "-2"));
		sm.deleteStatus(s.getId());
		assertNull(find(StatusManager.getStatus(), Status::getStatus_name, u + "-2"));
	}
}
