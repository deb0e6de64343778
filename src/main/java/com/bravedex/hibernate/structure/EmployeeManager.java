/*
 * Stores, reads and removes two kinds of records: links between a system user and an event with a
 * status, and per-event entries tied to a profile with guest, quantity and remark values. Every
 * method gets the factory's current session, begins a transaction, runs one save, delete, update
 * or HQL query, and commits; a RuntimeException rolls back a still-active transaction, is logged
 * at FATAL level, and is rethrown. Related rows are fetched through other managers before the
 * method's own transaction begins. The busy check reads an event, then looks for the employee's
 * links that share its closed date.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.EmployeInEvent;
import com.bravedex.hibernate.EmployePerEvent;
import com.bravedex.hibernate.Events;
import com.bravedex.hibernate.Profile;
import com.bravedex.hibernate.SystemUsers;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class EmployeeManager {

	public void createAndStoreEmployeeInEvent(long system_id, long event_id, int istatus) {

		// The event and the user are fetched first, outside the transaction below. Whatever these
		// lookups return is set on the new link as is, and the link is saved and committed in one
		// transaction.
		EventManager evemng = new EventManager();
		Events TheEvent = evemng.getEvent(event_id);

		SystemUserManager sysmng = new SystemUserManager();
		SystemUsers TheSystemUser = sysmng.getSystemUserById(system_id);

		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			EmployeInEvent TheEmployeeInEvent = new EmployeInEvent();
			TheEmployeeInEvent.setEvents(TheEvent);
			TheEmployeeInEvent.setSystemUsers(TheSystemUser);
			TheEmployeeInEvent.setIstatus(istatus);
			session.save(TheEmployeeInEvent);

			tx.commit();
		} catch (RuntimeException e) {
			// Rollback happens only while the transaction is still active. If the failure came
			// before beginTransaction returned, or after commit ended it, the exception is still
			// rethrown.
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					// The message carries the original failure, not any rollback error.
					OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEmployeeInEvent):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					// A failed rollback is logged and swallowed here, so the caller still receives
					// the original exception from the throw below.
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEmployeeInEvent):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}

	}

	/**
	 * will delete employee from Event
	 * 
	 * @param id
	 */
	public void deleteEmployeeInEvent(long id) {
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			// Only the identifier is set; delete works from the id alone, so the row is not loaded
			// first.
			EmployeInEvent TheEmployeeInEvent = new EmployeInEvent();
			TheEmployeeInEvent.setId(id);

			session.delete(TheEmployeeInEvent);

			tx.commit();
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(deleteEmployeeInEvent):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteEmployeeInEvent):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}
	}

	/**
	 * 
	 * @param Profile_id
	 * @param perGuest
	 * @param quntity
	 * @param remark
	 */
	
	public void createAndStoreEmployePerEvent(long Profile_id, int perGuest, int quntity, String remark) {
		ProfileManager prfmng = new ProfileManager();
		// The profile is read before this method's transaction begins, and the result is stored on
		// the entry unchanged.
		Profile TheProfile = (Profile) prfmng.getProfile(Profile_id);
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			EmployePerEvent theEmpPerEvent = new EmployePerEvent();

			theEmpPerEvent.setPerGuest(perGuest);
			theEmpPerEvent.setProfile(TheProfile);
			theEmpPerEvent.setQuntity(quntity);
			theEmpPerEvent.setRemark(remark);

			session.save(theEmpPerEvent);

			tx.commit();
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEmployePerEvent<-city):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEmployePerEvent<-city):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}
	}

	/**
	 * 
	 * 
	 * @param event_id
	 * @return
	 * 
	 */

	public List getEmployeesInEvent(long event_id) {
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			// Matches links whose Events association has the given id; when nothing matches, list
			// returns an empty list rather than null.
			List result = session.createQuery("from EmployeInEvent Where Events.id = " + event_id).list();
			tx.commit();
			return result;
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getEmployeesInEvent):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEmployeesInEvent):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}
	}
	
	/**
	 * 
	 * 
	 * @param emploee_id
	 * @param start_date
	 * @return
	 */
	public List getEmployeeInEventsFromDate(long emploee_id, long start_date) {
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			// Only strictly later closed dates match: with start_date 100, an event closed at 100
			// is left out and one closed at 101 is returned.
			List result = session.createQuery("from EmployeInEvent Where SystemUsers.id = " + emploee_id + " and Events.closed_date>" + start_date).list();
			tx.commit();
			return result;
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getEmployeesInEventsFromDate):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEmployeesInEventsFromDate):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}
	}

	/**
	 * 
	 * 
	 * @param emploee_id
	 * @param date
	 * @return
	 */
	public List getEmployeeInEventsInDate(long emploee_id, long date) {
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			// Exact match on the event's closed_date; this is the query behind the busy check
			// below.
			List result = session.createQuery("from EmployeInEvent Where SystemUsers.id = " + emploee_id + " and Events.closed_date=" + date).list();
			tx.commit();
			return result;
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getEmployeesInEventsFromDate):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEmployeesInEventsFromDate):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}
	}

	/**
	 * if employee has Event in same date:
	 * 
	 * @param emploee_id
	 * @param event_id
	 * @return "nostime" if the event has no start time, "busy" if the employee
	 *         already has an event on that date, otherwise ""
	 * @throws Exception
	 */
	public String CheckIfEmployeeAlreadyWorkingInSameTime(long emploee_id, long event_id) throws Exception {
		EventManager evemng = new EventManager();
		Events TheEvent = evemng.getEvent(event_id);

		long event_date = TheEvent.getClosed_date();
		String event_start_time = TheEvent.getEvent_start_time();
		String event_end_time = TheEvent.getEvent_end_time();

		// This test runs before the employee's events are queried, so an event without a start
		// time reports nostime even when the employee has other events that day.
		if (event_start_time.equals(""))// EVENT HAVE no time -> return nostime
			return "nostime";
		if (event_end_time.equals(""))
			event_end_time = "23:59";

		EmployeeManager empmng = new EmployeeManager();

		// Only the date is compared, not the start or end times. The checked event counts too: if
		// the employee is already linked to it, the result is busy.
		List EmployeeEvent = empmng.getEmployeeInEventsInDate(emploee_id, event_date);
		if (EmployeeEvent.size() > 0)
			return "busy";
		return "";
	}

	/**
	 * 
	 * 
	 * @param id
	 * @return
	 */
	public EmployePerEvent getEmployePerEventById(long id) {

		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			List result = session.createQuery("from EmployePerEvent Where id = " + id + " order by id asc").list();
			tx.commit();
			// An unknown id gives null instead of an exception; otherwise the first row of the
			// ascending list is returned.
			if (!(result.size() > 0))
				return null;

			return (EmployePerEvent) result.get(0);
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getEmployePerEventById):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEmployePerEventById):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}

	}

	/**
	 * Static, so callers need no instance; returns every per-event entry in ascending id order, or
	 * an empty list.
	 */
	public static List getEmployePerEventData() {
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			List result = session.createQuery("from EmployePerEvent order by id asc").list();
			tx.commit();
			return result;
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getEmployePerEventData):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEmployePerEventData):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}

	}

	/**
	 * 
	 * 
	 * @param id
	 */
	public void deleteEmployePerEvent(long id) {
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			// As in deleteEmployeeInEvent, a new object carrying only the id is enough for delete.
			EmployePerEvent theEmployePerEvent = new EmployePerEvent();
			theEmployePerEvent.setId(id);
			session.delete(theEmployePerEvent);
			tx.commit();
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(deleteEmployePerEvent):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteEmployePerEvent):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}
	}

	/**
	 * 
	 * 
	 * @param id
	 * @param Profile_id
	 * @param perGuest
	 * @param quntity
	 * @param remark
	 */
	public void updateEmployePerEvent(long id, long Profile_id, int perGuest, int quntity, String remark) {
		EmployeeManager empmng = new EmployeeManager();
		// The entry is read and committed in its own transaction through getEmployePerEventById,
		// so it is detached here; session.update below reattaches it and the commit writes the new
		// values. An unknown id yields null, and the first setter then throws
		// NullPointerException, which goes through the rollback-and-rethrow path.
		EmployePerEvent theEmpPerEvent = empmng.getEmployePerEventById(id);
		ProfileManager prfmng = new ProfileManager();
		Profile TheProfile = (Profile) prfmng.getProfile(Profile_id);

		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();

			theEmpPerEvent.setPerGuest(perGuest);
			theEmpPerEvent.setProfile(TheProfile);
			theEmpPerEvent.setQuntity(quntity);
			theEmpPerEvent.setRemark(remark);

			session.update(theEmpPerEvent);

			tx.commit();
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(updateEmployePerEvent):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateEmployePerEvent):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}
	}

}
