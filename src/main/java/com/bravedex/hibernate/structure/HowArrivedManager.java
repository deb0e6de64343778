/*
 * Creates, renames, deletes and reads HowArrived rows, each with an arrive name. Each database
 * method gets the current session from the factory held by HibernateUtil, runs one transaction of
 * its own and commits; on a RuntimeException it rolls back while active, logs at FATAL level
 * through OMSLogger and rethrows. Rename and delete first load the row through getHowArrived and
 * then act on that loaded object in a second transaction.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.HowArrived;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class HowArrivedManager {
	public HowArrivedManager() {
	}

	/**
	 * Inserts one new row; only the name is set on the new object before save.
	 */
	public void createAndStoreEvent(String arrived_name) {
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory()
				.getCurrentSession();
		try {
			tx = session.beginTransaction();
			HowArrived theHowArrived = new HowArrived();
			theHowArrived.setArrive_name(arrived_name);
			session.save(theHowArrived);
			tx.commit();
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEvent<-how arrived):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEvent<-how arrived):"+e2.toString(), Level.FATAL);
				}

			}
			throw e;
		}
	}

	/**
	 * Removes one row by id by passing the object returned by getHowArrived to delete, so a
	 * missing id never reaches this method's transaction.
	 */
	public void deleteHowArrived(long id) {
		// The lookup commits its own transaction, which closes its session, so this one begins
		// after it.
		HowArrivedManager hmng = new HowArrivedManager();
		HowArrived theHowArrived = hmng.getHowArrived(id);
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory()
				.getCurrentSession();
		try {
			tx = session.beginTransaction();
			session.delete(theHowArrived);
			tx.commit();
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(deleteHowArrived):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteHowArrived):"+e2.toString(), Level.FATAL);
				}

			}
			throw e;

		}

	}

	public void updateHowArrived(long Id, String arrived_name) {
		HowArrivedManager hmng = new HowArrivedManager();
		// The row is loaded in a separate, already committed transaction, then re-attached by
		// update below. A missing id fails in the lookup.
		HowArrived theHowArrived = hmng.getHowArrived(Id);
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory()
				.getCurrentSession();
		try {
			tx = session.beginTransaction();
			// The new name is applied to the loaded object inside the transaction, and update
			// writes it back when the transaction commits.
			theHowArrived.setArrive_name(arrived_name);
			session.update(theHowArrived);
			tx.commit();
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(updateHowArrived):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateHowArrived):"+e2.toString(), Level.FATAL);
				}

			}
			throw e;

		}
	}

	/**
	 * Reads one row by primary key with an HQL list query and casts the first element to
	 * HowArrived.
	 */
	public HowArrived getHowArrived(long id) {
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory()
				.getCurrentSession();
		try {
			tx = session.beginTransaction();
			List result = session.createQuery(
					"from HowArrived Where id=" + id).list();
			tx.commit();
			// No matching row makes get(0) throw after commit. With the transaction inactive, the
			// catch rethrows without a rollback.
			return (HowArrived) result.get(0);
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getHowArrived):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getHowArrived):"+e2.toString(), Level.FATAL);
				}

			}
			throw e;
		}
	}

	/**
	 * Returns every HowArrived row, unfiltered and without ordering; an empty table gives an empty
	 * list.
	 */
	public List getAllHovArrived() {
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory()
				.getCurrentSession();
		try {
			tx = session.beginTransaction();
			List result = session.createQuery("from HowArrived").list();
			tx.commit();
			return result;

		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getAllHovArrived):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getAllHovArrived):"+e2.toString(), Level.FATAL);
				}

			}
			throw e;
		}
	}
}
