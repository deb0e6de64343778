/*
 * Keeps the Status table in step with callers through Hibernate: getStatus lists every Status, and
 * the instance methods insert, rename or remove one by id. Each method takes the current session
 * from the shared session factory, begins a transaction, does one operation and commits. On a
 * runtime failure with a still-active transaction, it rolls back, logs at FATAL level and
 * rethrows. A failed rollback is logged as a second failure, and the first exception is still the
 * one thrown.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Status;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class StatusManager {

    /**
     * Static entry point that builds a throwaway manager, since listEvents is private and the
     * class holds no state.
     */
    public static List getStatus() {

        StatusManager mgr = new StatusManager();

        List status = mgr.listEvents();
        return status;
    }

    /**
     * Returns all Status entities from the HQL query "from Status". If the failure comes when no
     * transaction is active, the exception is dropped and null is returned, so callers must handle
     * a null list as well as an empty one.
     */
    private List listEvents() {
        Transaction tx = null;
        List result = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            result = session.createQuery("from Status").list();
            tx.commit();
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(listEvents<-StatusM):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(listEvents<-StatusM):" + e1.toString(), Level.FATAL);
                }
                throw e;
            }
            return null;
        }
        return result;

    }

    public void createAndStoreEvent(String Status_name) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // A new Status with only its name set; save makes it persistent and the commit writes
            // it.
            Status TheStatus = new Status();
            TheStatus.setStatus_name(Status_name);
            session.save(TheStatus);
            tx.commit();
        } catch (RuntimeException e) {
            // Here the exception is rethrown only when the transaction was still active; otherwise
            // the method returns normally, and the delete and update methods below follow the same
            // rule.
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEvent<- StatusM):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEvent<- StatusM):" + e1.toString(), Level.FATAL);
                }
                throw e;
            }
        }
    }

    public void deleteStatus(long id) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // Builds a Status holding just the id and hands it to delete, so the row is matched by
            // identifier without loading it first.
            Status TheStatus = new Status();
            TheStatus.setId(id);
            session.delete(TheStatus);
            tx.commit();
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(deleteStatus):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteStatus):" + e1.toString(), Level.FATAL);
                }
                throw e;
            }
        }

    }

    public void updateStatus(long id, String status_name) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // update writes this freshly built object, which carries only the id and new name,
            // rather than a loaded copy of the row.
            Status TheStatus = new Status();
            TheStatus.setId(id);
            TheStatus.setStatus_name(status_name);
            session.update(TheStatus);
            tx.commit();
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(updateStatus):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateStatus):" + e1.toString(), Level.FATAL);
                }
                throw e;
            }
        }

    }
}
