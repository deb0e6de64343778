/*
 * Runs six grouped count reports over a date range, each as one HQL query inside its own
 * transaction on the current-context session. Every method writes sdate and edate into the query
 * as numeric literals, so the range is compared directly against the stored date values. Each
 * returns the list Hibernate produces for a two-item select: one Object[] per group holding the
 * count and the grouping value. On a RuntimeException, a still-active transaction is rolled back,
 * and the failure is logged at FATAL through OMSLogger and rethrown; when the transaction is
 * already inactive nothing is rethrown and null is returned.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class ReportsManager {
    /**
     * report 1 - No. customers per city
     */
    @SuppressWarnings("unchecked")
    public List getCustomerAreaCity(final long sdate, final long edate) {
        Transaction     tx                                             = null;
        final Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // With sdate 100 and edate 200 the query reads "... WHERE registration_date between
            // 100 AND 200 group by city_name"; between includes both ends, and a city with no
            // registrations in range produces no row.
            final List result =
                    session.createQuery("select count(*) as city_number,city_name from CustomerEvent WHERE registration_date between " + sdate + " AND " + edate + " " + "group by city_name ").list();
            
            tx.commit();
            // The query has no order by, so the order of the groups in the list is not fixed.
            return result;
        } catch (final RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getCustomerAreaCity):" + e.toString(), Level.FATAL);
                } catch (final HibernateException ee) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getCustomerAreaCity):" + ee.toString(), Level.FATAL);
                }
                // remember that to throw this exception up !!
                throw e;
            }
        }
        // Reached only when the caught exception found the transaction inactive, because the catch
        // rethrows in every other case.
        return null;
    }
    
    /**
     * report 2 - No. customers per event purpose
     */
    @SuppressWarnings("unchecked")
    public List getCustomerPurposeType(final long sdate, final long edate) {
        Transaction     tx                                             = null;
        final Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // Same range filter as report 1, grouped by purpose_event_name, so each row pairs a
            // count with one purpose name.
            final List result =
                    session.createQuery("select count(*) as event_type_num,purpose_event_name from CustomerEvent WHERE registration_date between " + sdate + " AND " + edate + " " + "group by purpose_event_name ").list();
            
            tx.commit();
            return result;
        } catch (final RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getCustomerPurposeType):" + e.toString(), Level.FATAL);
                } catch (final HibernateException ee) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getCustomerPurposeType):" + ee.toString(), Level.FATAL);
                }
                // remember that to throw this exception up !!
                throw e;
            }
        }
        return null;
    }
    
    /**
     * report 3 - No. customers per status
     */
    @SuppressWarnings("unchecked")
    public List getCustomerStatusType(final long sdate, final long edate) {
        Transaction     tx                                             = null;
        final Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // Rows pair a count with a status value, and the range bounds registration_date as in
            // the reports above.
            final List result =
                    session.createQuery("select count(*) as status_num,status from CustomerEvent WHERE registration_date between " + sdate + " AND " + edate + " " + "group by status ").list();
            
            tx.commit();
            return result;
        } catch (final RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    // Failures of this report are logged under the getCustomerPurposeType label,
                    // so log searches must use that name.
                    OMSLogger.WriteLog("Fail-> HibernateException(getCustomerPurposeType):" + e.toString(), Level.FATAL);
                } catch (final HibernateException ee) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getCustomerPurposeType):" + ee.toString(), Level.FATAL);
                }
                // remember that to throw this exception up !!
                throw e;
            }
        }
        return null;
    }
    
    /**
     * report 4 - No. customers per way of arrival
     */
    @SuppressWarnings("unchecked")
    public List getCustomerHowArrived(final long sdate, final long edate) {
        Transaction     tx                                             = null;
        final Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // This report queries customer_arrive rather than CustomerEvent: how_arrive groups the
            // rows, and registration_date bounds them with both ends included.
            final String sql_query = "select count(*) as how_arrive_num,how_arrive from customer_arrive" + " WHERE registration_date between " + sdate + " AND " + edate + " group by how_arrive";
            
            final List result = session.createQuery(sql_query).list();
            
            tx.commit();
            return result;
        } catch (final RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    // Logged under the getCustomerPurposeType label as well, like report 3.
                    OMSLogger.WriteLog("Fail-> HibernateException(getCustomerPurposeType):" + e.toString(), Level.FATAL);
                } catch (final HibernateException ee) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getCustomerPurposeType):" + ee.toString(), Level.FATAL);
                }
                // remember that to throw this exception up !!
                throw e;
            }
        }
        return null;
    }
    
    /**
     * report 5 - No. events per system user
     */
    @SuppressWarnings("unchecked")
    public List getTotalSystemUserEvents(final long sdate, final long edate) {
        Transaction     tx                                             = null;
        final Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // Joins Events to Customer through the event's customer id and filters on the
            // customer's registration_date, so an event counts toward its system user when its
            // customer registered in the range, whatever date the event itself carries.
            final List result =
                    session.createQuery("select count(*) as System_user_id_num,e.System_user_id from Events e, Customer c WHERE c.id = e.Customer.id " + "and c.registration_date between " + sdate + " AND " + edate + " group by System_user_id ").list();
            
            tx.commit();
            return result;
        } catch (final RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    // Reports 5 and 6 both log under the getTotalCustomerPerMonth label.
                    OMSLogger.WriteLog("Fail-> HibernateException(getTotalCustomerPerMonth):" + e.toString(), Level.FATAL);
                } catch (final HibernateException ee) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getTotalCustomerPerMonth):" + ee.toString(), Level.FATAL);
                }
                // remember that to throw this exception up !!
                throw e;
            }
        }
        return null;
    }
    
    /**
     * report 6 - No. meetings per meeting purpose
     */
    @SuppressWarnings("unchecked")
    public List getTotalMeetingsPerSysUser(final long sdate, final long edate) {
        Transaction     tx                                             = null;
        final Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // Filters on schedule_date instead of registration_date and groups by
            // meeting_purpose_name, so each row counts the meetings scheduled in range for one
            // purpose.
            final List result =
                    session.createQuery("select count(*) as meeting_purpose_name_num,meeting_purpose_name from meeting_customer_view WHERE schedule_date between " + sdate + " AND " + edate + " " + "group by meeting_purpose_name ").list();
            
            tx.commit();
            return result;
        } catch (final RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getTotalCustomerPerMonth):" + e.toString(), Level.FATAL);
                } catch (final HibernateException ee) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getTotalCustomerPerMonth):" + ee.toString(), Level.FATAL);
                }
                // remember that to throw this exception up !!
                throw e;
            }
        }
        return null;
    }
} // end of class
