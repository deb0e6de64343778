/*
 * Tests the report counts over customers registered by first calls. The test stores its own city,
 * two event purposes, a way of arrival, a status, a meeting purpose, a profile and a user, all
 * named by the unique prefix. It then registers two customers through the first-call manager
 * inside a time window and checks each count the reports manager gives for its keys. cleanUp
 * removes meetings and events first, then customers, then the lookups they point to.
 */
package com.bravedex.hibernate.structure;

import static org.junit.Assert.*;

import com.bravedex.TestDb;
import com.bravedex.Infras.interfaces.web.Util;

import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The six statistics counts, over customers, events and meetings made as the first-call screen makes them. */
public class StatisticsTest {

	private final String u = "sta" + System.nanoTime();

	@After
	public void cleanUp() throws Exception {
		// Subquery for the events of customers named by the prefix. It is pasted into the first
		// two deletes, which must run while those customers still exist.
		String events = "select event_id from events where cust_id in (select cust_id from customer where first_name=?)";
		TestDb.exec("delete from event_schedule where event_id in (" + events + ")", u);
		TestDb.exec("delete from events where event_id in (" + events + ")", u);
		TestDb.exec("delete from customer where first_name=?", u);
		TestDb.exec("delete from city where city_name=?", u);
		TestDb.exec("delete from purpose_event where purpose_event_name like ?", u + "%");
		TestDb.exec("delete from how_arrived where arrive_name like ?", u + "%");
		TestDb.exec("delete from status where status_name=?", u);
		TestDb.exec("delete from meeting_purpose where meeting_purpose_name=?", u);
		TestDb.exec("delete from system_users where system_user_name=?", u);
		TestDb.exec("delete from profile where profile_name=?", u);
	}

	/**
	 * Runs sql with the prefix as its one parameter and returns the single value as a long.
	 */
	private long id(String sql) throws Exception {
		return ((Number) TestDb.value(sql, u)).longValue();
	}

	/** The count on the row whose group value is key, or 0 when no row has it. */
	private static long count(List rows, Object key) {
		for (Object r : rows) {
			Object[] row = (Object[]) r;
			// Each row must hold the count at index 0 and the group value at index 1. Equals on
			// boxed numbers also compares their types, so a key must be boxed the same way as the
			// column value to match.
			if (key.equals(row[1])) return ((Number) row[0]).longValue();
		}
		return 0;
	}

	private long firstCall(long city, long purpose, int status, long arrived, int meeting, long day, int user) {
		// Part of the nanosecond clock goes into the phone number, so the two customers never
		// share a number.
		return new CustomerFirstCallManager().createcustomerfirstcall(u, "Cohen", "", "050-" + System.nanoTime() % 10000000, "", "",
				"", "", "", city, "", true, day, purpose, status, "", "", meeting, day, "10:00", "11:00", user, "", "19:00",
				"23:00", arrived, "", 0, "");
	}

	@Test
	public void countsPerCityPurposeStatusArrivalUserAndMeetingPurpose() throws Exception {
		new CityManager().createAndStoreEvent(u);
		PurposeEventManager pm = new PurposeEventManager();
		pm.createAndStoreEvent(u + "-wedding");
		pm.createAndStoreEvent(u + "-bar");
		new HowArrivedManager().createAndStoreEvent(u + "-web");
		new StatusManager().createAndStoreEvent(u);
		new MeetingPurposeManager().createAndStoreEvent(u, "red");
		long city = id("select city_id from city where city_name=?");
		long wedding = id("select purpose_id from purpose_event where purpose_event_name=? || '-wedding'");
		long bar = id("select purpose_id from purpose_event where purpose_event_name=? || '-bar'");
		long web = id("select id from how_arrived where arrive_name=? || '-web'");
		int status = (int) id("select id from status where status_name=?");
		int meeting = (int) id("select id from meeting_purpose where meeting_purpose_name=?");
		new ProfileManager().createAndStoreProfile(u, 0);
		int profile = (int) id("select profile_id from profile where profile_name=?");
		new SystemUserManager().createAndStoreEvent(u, "pw", "", "", profile, 0, "", "", "");
		int user = (int) id("select id from system_users where system_user_name=?");

		// from and to bracket the two first calls, with to one second past the time taken after
		// them, so both customers fall inside the window.
		long from = Util.setDate() / 1000, day = from;
		assertTrue(firstCall(city, wedding, status, web, meeting, day, user) > 0);
		assertTrue(firstCall(city, bar, status, web, meeting, day, user) > 0);
		long to = Util.setDate() / 1000 + 1;

		ReportsManager rm = new ReportsManager();
		assertEquals(2, count(rm.getCustomerAreaCity(from, to), u));
		assertEquals(1, count(rm.getCustomerPurposeType(from, to), u + "-wedding"));
		assertEquals(1, count(rm.getCustomerPurposeType(from, to), u + "-bar"));
		// The status, arrival and user keys are passed as long so they equal the boxed long group
		// values.
		assertEquals(2, count(rm.getCustomerStatusType(from, to), (long) status));
		assertEquals(2, count(rm.getCustomerHowArrived(from, to), web));
		assertEquals(2, count(rm.getTotalSystemUserEvents(from, to), (long) user));
		assertEquals(2, count(rm.getTotalMeetingsPerSysUser(day, day), u));
		// customers registered before the range are not counted
		assertEquals(0, count(rm.getCustomerAreaCity(0, from - 1), u));
	}
}
