/*
 * Orders schedule entries and activities by date for sorting, ascending unless the order text is
 * "desc".
 */
package com.bravedex.Infras.datastructures;

import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.hibernate.Activity;
import com.bravedex.hibernate.EventSchedule;

import java.util.Comparator;

class CompList implements Comparator {
	private String order;

	public CompList(String _order) {
		order = _order;
	}

	/**
	 * Each object is cast to EventSchedule, and Activity is used when that cast fails. The
	 * schedule date is used when it is non-zero, otherwise the activity's creation date. Both
	 * dates pass through Util.formatN before comparing, and "desc" swaps the operands to reverse
	 * the order.
	 */
	public int compare(Object o1, Object o2) {

		EventSchedule TheEventSchedule1 = new EventSchedule();
		Activity TheActivity1 = new Activity();
		EventSchedule TheEventSchedule2 = new EventSchedule();
		Activity TheActivity2 = new Activity();

		try {

			long l1 = 0;
			long l2 = 0;
			try {
				TheEventSchedule1 = (EventSchedule) o1;
			} catch (Exception Ex) {
				TheActivity1 = (Activity) o1;
			}

			if (TheEventSchedule1.getSchedule_date() != 0) {
				l1 = TheEventSchedule1.getSchedule_date();
			} else {
				l1 = TheActivity1.getCreation_date();
			}

			try {
				TheEventSchedule2 = (EventSchedule) o2;
			} catch (Exception Ex) {

				TheActivity2 = (Activity) o2;
			}
			if (TheEventSchedule2.getSchedule_date() != 0) {
				l2 = TheEventSchedule2.getSchedule_date();
			} else {
				l2 = TheActivity2.getCreation_date();
			}

			Integer n1 = Util.formatN("N", l1);
			Integer n2 = Util.formatN("N", l2);
			if (order.equals("desc")) {
				return n2.compareTo(n1);
			}

			return n1.compareTo(n2);

		} catch (NullPointerException npe) {
			// Any NullPointerException raised along the way makes this pair compare as -1.
			return -1;
		}

	}
}
