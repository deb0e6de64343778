/*
 * Keeps named dates, stored as SpecialDate rows of a name and a long date value, and serves them
 * either all at once or by range, with one Hibernate transaction per call on the current-context
 * session from HibernateUtil. Writes build a SpecialDate in memory and then save, update or delete
 * it; reads use the Criteria API instead of HQL strings. On a RuntimeException, each method rolls
 * back, logs at FATAL through OMSLogger and rethrows only while the transaction is still active.
 * Otherwise the void methods return normally and the list methods return null.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.SpecialDate;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

public class SpecialDatesManager {

    /**
     * 
     * @param name
     *            - occasion
     * @param date
     *            - occasion date
     */
    public void createAndStoreEvent(final String name, long date) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();

            // The id is left unset, so save() assigns it as the SpecialDate mapping specifies; the
            // date is stored exactly as passed.
            final SpecialDate TheDate = new SpecialDate();
            TheDate.setDate(date);
            TheDate.setName(name);

            session.save(TheDate);

            tx.commit();
        } catch (final RuntimeException e) {
            // A failure that leaves the transaction inactive is neither rolled back nor rethrown,
            // so the caller sees it as a normal return.
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEvent<- SpecialDates):" + e.toString(), Level.FATAL);
                } catch (final HibernateException ee) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEvent<- SpecialDates):" + ee.toString(), Level.FATAL);
                }
                // Rethrown even if the rollback failed, because it follows the inner try/catch.
                throw e;
            }
        }
    }

    public void deleteSpecailDate(long id) {
        Transaction tx = null;
        final Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();

            // Only the id is needed: delete() removes the row by its identifier.
            final SpecialDate TheDate = new SpecialDate();
            TheDate.setId(id);

            session.delete(TheDate);

            tx.commit();
        } catch (final RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(deleteSpecailDate):" + e.toString(), Level.FATAL);
                } catch (final HibernateException ee) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteSpecailDate):" + ee.toString(), Level.FATAL);
                }

                throw e;
            }
        }
    }

    public void updateSpecialDate(long id, String name, long date) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();

            // update() takes this new object as the full state for the id, so both the name and
            // the date are overwritten even if only one of them changed.
            SpecialDate TheDate = new SpecialDate();
            TheDate.setId(id);
            TheDate.setName(name);
            TheDate.setDate(date);

            session.update(TheDate);

            tx.commit();
        } catch (final RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(updateSpecialDate):" + e.toString(), Level.FATAL);
                } catch (final HibernateException ee) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateSpecialDate):" + ee.toString(), Level.FATAL);
                }

                throw e;
            }
        }
    }

    public List getSpecialDates() {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();

            // A Criteria with no restrictions returns every SpecialDate row, in no fixed order.
            final Criteria crit = session.createCriteria(SpecialDate.class);
            final List result = crit.list();
            tx.commit();
            return result;
        } catch (final RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getSpecialDates):" + e.toString(), Level.FATAL);
                } catch (final HibernateException ee) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getSpecialDates):" + ee.toString(), Level.FATAL);
                }
                // remember that to throw this exception up !!
                throw e;
            }
        }
        // null here means a caught failure with an inactive transaction; an empty table gives an
        // empty list instead.
        return null;
    }

    /**
     * 
     * @param startDate
     *            - start of the date range
     * @param endDate
     *            - end of the date range
     * @return special dates within the range
     */
    public List getSpecialDates(long startDate, long endDate) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();

            final Criteria crit = session.createCriteria(SpecialDate.class);
            // between includes both ends: with startDate 10 and endDate 20, rows dated 10, 15 and
            // 20 match and 21 does not, and a startDate greater than endDate matches nothing.
            crit.add(Expression.between("date", startDate, endDate));
            final List result = crit.list();
            tx.commit();
            return result;
        } catch (final RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getSpecialDates with data):" + e.toString(), Level.FATAL);
                } catch (final HibernateException ee) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getSpecialDates with data):" + ee.toString(), Level.FATAL);
                }
                // remember that to throw this exception up !!
                throw e;
            }
        }
        // Reached only when the exception was caught with the transaction already inactive, since
        // the catch rethrows otherwise.
        return null;
    }

} // end of Specail date manager
