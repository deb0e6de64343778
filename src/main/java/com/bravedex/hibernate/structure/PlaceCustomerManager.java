/*
 * Creates, updates, reads and deletes place_customer rows. Each row links an event, a place and a
 * customer, and holds a price range, a remark and three int flags. Each method opens and commits
 * its own transaction on the current session. Update and delete first call getPlaceCustomer, which
 * commits its own transaction, and then start a second transaction for the write. A caught
 * exception is rethrown only while the transaction is still active; otherwise it is dropped and
 * the method returns -1, false or null. Rows can be found by id, by event, or by place within a
 * range of date_updated.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Customer;
import com.bravedex.hibernate.Events;
import com.bravedex.hibernate.Place;
import com.bravedex.hibernate.place_customer;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

public class PlaceCustomerManager {

    /**
     * Returns the id of the saved row. Place, Customer and Events are new objects that hold only
     * their ids, so they serve as foreign-key references without those rows being loaded.
     */
    public long createAndStorePlaceCustomer(long event_id, long place_id, long cust_id, double price_from, double price_to, String place_remark, int isend_to_customer, int isend_to_place, int selectedPlace) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();

        try {
            tx = session.beginTransaction();
            place_customer thePlaceCustomer = new place_customer();

            Place ThePlace = new Place();
            ThePlace.setId(place_id);

            Customer TheCustomer = new Customer();
            TheCustomer.setId(cust_id);
            thePlaceCustomer.setCustomer(TheCustomer);

            thePlaceCustomer.setPlace(ThePlace);

            Events TheEvent = new Events();
            TheEvent.setId(event_id);
            thePlaceCustomer.setEvents(TheEvent);

            thePlaceCustomer.setPrice_from(price_from);
            thePlaceCustomer.setPrice_to(price_to);
            thePlaceCustomer.setRemark(place_remark);
            thePlaceCustomer.setSend_to_customer(isend_to_customer);
            thePlaceCustomer.setSend_to_place(isend_to_place);
            thePlaceCustomer.setSelectedPlace(selectedPlace);
            // date_updated is the value of Util.setDate() divided by 1000 with integer division,
            // so 1500999 becomes 1500. The range query in getPlaceCustomerBetweenDateForPlace
            // compares its bounds against this stored value, so callers must pass bounds on the
            // same scale.
            long date_updated = Util.setDate() / 1000;
            thePlaceCustomer.setDate_updated(date_updated);

            session.save(thePlaceCustomer);
            tx.commit();
            // getId is read after commit and gives the id that save assigned to this object.
            return thePlaceCustomer.getId();
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(createAndStorePlaceCustomer):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStorePlaceCustomer):" + e1.toString(), Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
        }
        // Reached only when a RuntimeException was caught while tx was null or no longer active.
        // That exception is not rethrown, and -1 signals the failure.
        return -1;
    }

    /**
     * Loads the row through getPlaceCustomer in its own committed transaction, then changes it in
     * a second transaction. Customer, event and date_updated keep their loaded values because only
     * place, prices, remark and the three flags are set. An id with no row makes getPlaceCustomer
     * return null; the setPlace call then throws a NullPointerException while tx is active, so it
     * is rolled back, logged and rethrown.
     */
    public long updateAndStorePlaceCustomer(long placeCustomer_id, long place_id, long cust_id, double price_from, double price_to, String place_remark, int isend_to_customer, int isend_to_place, int selectedPlace) {
        PlaceCustomerManager pcmng = new PlaceCustomerManager();

        place_customer thePlaceCustomer = pcmng.getPlaceCustomer(placeCustomer_id);
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();

        try {
            tx = session.beginTransaction();
            Place ThePlace = new Place();
            ThePlace.setId(place_id);

            thePlaceCustomer.setPlace(ThePlace);

            thePlaceCustomer.setPrice_from(price_from);
            thePlaceCustomer.setPrice_to(price_to);
            thePlaceCustomer.setRemark(place_remark);
            thePlaceCustomer.setSend_to_customer(isend_to_customer);
            thePlaceCustomer.setSend_to_place(isend_to_place);
            thePlaceCustomer.setSelectedPlace(selectedPlace);
            // The object was read in an earlier transaction, so update is what makes this session
            // write its new state at commit.
            session.update(thePlaceCustomer);
            tx.commit();
            
            return thePlaceCustomer.getId();
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(updateAndStorePlaceCustomer):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateAndStorePlaceCustomer):" + e1.toString(), Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
        }
        // Returns -1 only when a caught exception was not rethrown because tx was null or
        // inactive.
        return -1;
    }

    /**
     * Loads the row first and deletes that loaded instance; returns true once commit succeeds.
     */
    public boolean deletePlaceCustomer(long placeCustomerId) {
        PlaceCustomerManager plcmng = new PlaceCustomerManager();

        place_customer ThePlaceCustomer = plcmng.getPlaceCustomer(placeCustomerId);

        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();

            session.delete(ThePlaceCustomer);
            tx.commit();
            return true;
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(deletePlaceCustomer):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deletePlaceCustomer):" + e1.toString(), Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
        }
        // Returns false only when a caught exception was not rethrown because tx was null or
        // inactive.
        return false;
    }

    /**
     * Returns the first row whose id matches, or null when none does. On an empty list, get(0)
     * throws after commit; because the transaction is no longer active the rethrow is skipped, and
     * control falls through to the final return.
     */
    public place_customer getPlaceCustomer(long placeCustomerId) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            List result = session.createQuery("from place_customer Where id=" + placeCustomerId).list();
            tx.commit();
            return (place_customer) result.get(0);
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getPlaceCustomer):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getPlaceCustomer):" + e1.toString(), Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
        }
        return null;
    }

    /**
     * Lists every place_customer of one event; for example, event_id 7 produces from
     * place_customer Where event_id=7. The result is an empty list when the event has no rows.
     */
    public List getPlaceCustomers(long event_id) {
        List result = null;
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            result = session.createQuery("from place_customer Where event_id=" + event_id).list();
            tx.commit();

            return result;
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getPlaceCustomers):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getPlaceCustomers):" + e1.toString(), Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
        }
        return null;
    }
    
    /**
     * Finds rows of one place whose date_updated lies between start_date and end_date. Both bounds
     * are included, as with SQL BETWEEN, so start 100 and end 200 match 100, 150 and 200.
     */
    public List getPlaceCustomerBetweenDateForPlace(long PlaceId,long start_date,long end_date) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Criteria crit = session.createCriteria(place_customer.class);
            crit.add(Expression.between("date_updated", start_date, end_date ));
            // Place.id is checked against the foreign key without any join to the place table.
            crit.add(Expression.eq("Place.id", PlaceId));
            List result = crit.list();
            tx.commit();
            return result;
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getPlaceCustomerBetweenDateForPlace):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getPlaceCustomerBetweenDateForPlace):" + e1.toString(), Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
        }
        // Returns null only when a caught exception was not rethrown because tx was null or
        // inactive.
        return null;
    }
}
