/*
 * Tests meetings and the records around them through the structure managers: schedules with alert
 * times, meeting purposes, special dates, activity categories and statuses, activities, and
 * sorting activities and meetings together. Before each test a customer and an event are inserted
 * directly, and a "Tasting" purpose is stored through its manager. cleanUp deletes the customer
 * and the rows the tests create by name.
 */
package com.bravedex.hibernate.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bravedex.TestDb;
import com.bravedex.Infras.datastructures.ComperatorFactory;
import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.hibernate.Activity;
import com.bravedex.hibernate.ActivityCategory;
import com.bravedex.hibernate.EventSchedule;
import com.bravedex.hibernate.MeetingPurpose;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MeetingsTest {

	private long cust, event, purpose;
	/** 12/03/2027 10:00 local time, in seconds. */
	private final long day = Util.SetTime(2027, 3, 12, 10, 0, 0);

	@Before
	public void eventAndPurpose() throws Exception {
		cust = TestDb.insert("insert into customer (first_name, last_name) values ('Meir', 'Meeter') returning cust_id");
		event = TestDb.insert("insert into events (cust_id, status) values (?, 1) returning event_id", cust);
		new MeetingPurposeManager().createAndStoreEvent("Tasting", "#ff0000");
		// TestDb.insert is given a select here, so it reads back the id of the purpose just stored
		// under that name.
		purpose = TestDb.insert("select id from meeting_purpose where meeting_purpose_name='Tasting'");
	}

	@After
	public void cleanUp() throws Exception {
		TestDb.deleteCustomer(cust);
		// Both names are deleted because scheduleAlertsAndDates renames the purpose to "Final
		// tasting".
		TestDb.exec("delete from meeting_purpose where meeting_purpose_name in ('Tasting', 'Final tasting')");
		TestDb.exec("delete from special_date where name='Spring holiday'");
		TestDb.exec("delete from activity_category where activity_category_name like 'Calls%'");
		TestDb.exec("delete from activity_status where activity_status_name='Open call'");
	}

	@Test
	public void scheduleAlertsAndDates() throws Exception {
		EventScheduleManager smng = new EventScheduleManager();
		// The last argument, 30, puts the alert 30 minutes before the meeting, so the check below
		// expects day - 1800 seconds.
		smng.createAndStoreEvent(event, (int) purpose, day, "10:00", "11:00", 9, "menu tasting", 0, 30);
		EventSchedule meeting = (EventSchedule) EventScheduleManager.getEventSchedue(event).get(0);
		assertEquals(day - 30 * 60, meeting.getAlert_date());
		assertEquals("Tasting", meeting.getMeetingPurpose().getMeeting_purpose_name());
		// The user id 9 given at creation filters the range search: the same window finds the
		// meeting for user 9 and nothing for user 8.
		assertEquals(1, smng.getEventScheduesBetweenDates(day - 3600, day + 3600, 9).size());
		assertEquals(0, smng.getEventScheduesBetweenDates(day - 3600, day + 3600, 8).size());
		// The alert at day - 1800 lies in the window from day - 3600 to day. The second search
		// finds the meeting by its own time, day, inside day ± 60.
		assertEquals(1, smng.getSysUserEventAlertScheduleInPeriodTime(day - 3600, day, 9).size());
		assertEquals(1, smng.getSysUserEventScheduleInPeriodTime(day - 60, day + 60, 9).size());

		assertTrue(smng.updateEventSchedues(meeting.getId(), event, (int) purpose, day + 86400, "12:00", "13:00", 9,
				"moved", 0, 0));
		// the update leaves the session factory open
		assertFalse(HibernateUtil.getSessionFactory().isClosed());
		// The update passed 0 as its last argument, and the stored alert date reads 0, not a time
		// worked out from the new day.
		assertEquals(0, smng.getEventSchedueByid(meeting.getId()).getAlert_date());
		assertTrue(smng.updateAlertScheduleMeeting(meeting.getId(), day));
		assertEquals(day, smng.getEventSchedueByid(meeting.getId()).getAlert_date());
		assertTrue(smng.deleteScheduleEvent(meeting.getId()));
		assertEquals(0, EventScheduleManager.getEventSchedue(event).size());

		MeetingPurposeManager pmng = new MeetingPurposeManager();
		pmng.updateMeeting(purpose, "Final tasting", "#00ff00");
		assertTrue(MeetingPurposeManager.getmeetingpurpose().stream()
				.anyMatch(p -> ((MeetingPurpose) p).getMeeting_purpose_name().equals("Final tasting")));

		SpecialDatesManager dmng = new SpecialDatesManager();
		dmng.createAndStoreEvent("Spring holiday", day);
		assertEquals(1, dmng.getSpecialDates(day - 1, day + 1).size());
		// day lies inside the first range. The second range starts after day, so it finds nothing.
		assertEquals(0, dmng.getSpecialDates(day + 1, day + 2).size());
	}

	@Test
	public void deletingAMissingMeetingLeavesNoTransactionOpen() {
		// Id -1 matches no meeting, so the delete is expected to throw.
		assertThrows(Exception.class, () -> new EventScheduleManager().deleteScheduleEvent(-1));
		assertFalse(HibernateUtil.getSessionFactory().getCurrentSession().getTransaction().isActive());
	}

	@Test
	public void activitiesAndTheirOrderWithMeetings() throws Exception {
		new ActivityCategoryManager().createAndStoreActivityCategory("Calls", 0, 0);
		ActivityCategory calls = (ActivityCategory) new ActivityCategoryManager().getActivityCategory().stream()
				.filter(c -> ((ActivityCategory) c).getActivity_category_name().equals("Calls")).findFirst().get();
		// Passing calls.getId() as the second argument makes "Calls back" a sub-category of
		// "Calls", which getActivitySubCategory then returns.
		new ActivityCategoryManager().createAndStoreActivityCategory("Calls back", calls.getId(), 0);
		assertEquals(1, new ActivityCategoryManager().getActivitySubCategory(calls.getId()).size());
		new ActivityStatusManager().createAndStoreActivityStatus(1, "Open call", false);
		long status = TestDb.insert("select activity_status_id from activity_status where activity_status_name='Open call'");

		ActivityManager amng = new ActivityManager();
		// The activity is given day + 7200, two hours after the meeting created below at day. The
		// two sorts compare these times.
		amng.createAndStoreActivity(event, calls.getId(), status, 0, 9, day + 7200, 9, cust, 0, "Call back", "about menu",
				"050", "m@example.com");
		Activity call = (Activity) amng.getActivitiesPerEvent(event).get(0);
		assertEquals("Open call", call.getActivityStatus().getActivity_status_name());
		assertEquals(1, amng.getActivitiesPerCustomer(cust).size());

		new EventScheduleManager().createAndStoreEvent(event, (int) purpose, day, "10:00", "11:00", 9, "", 0, 0);
		List mixed = new ArrayList(EventScheduleManager.getEventSchedue(event));
		mixed.add(0, call);
		Collections.sort(mixed, ComperatorFactory.getComparator("asc"));
		assertTrue(mixed.get(0) instanceof EventSchedule);
		Collections.sort(mixed, ComperatorFactory.getComparator("desc"));
		assertTrue(mixed.get(0) instanceof Activity);
		// After the descending sort, comparing the first element with the second must not give a
		// positive result, so the list agrees with the comparator.
		assertFalse(ComperatorFactory.getComparator("desc").compare(mixed.get(0), mixed.get(1)) > 0);
	}
}
