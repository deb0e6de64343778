/*
 * Keeps Place records through Hibernate, each with a name, type, contact details, price range,
 * description, remark and kosher_type. It offers create, update, delete, lookup by name or id, and
 * a full list sorted by name in descending order. Every method opens and commits its own
 * transaction on the current session from HibernateUtil. On a RuntimeException with an active
 * transaction the method rolls back, logs at FATAL and rethrows. With no active transaction the
 * exception is dropped and the lookups return null. Create and update build a fresh Place from the
 * arguments, and delete uses one that carries only the id.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Place;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

public class PlaceManager {

    /**
     * Prints each place name to standard output, in the descending name order that listEvents
     * gives.
     */
    private static void getPlace() {
        PlaceManager mgr = new PlaceManager();
        List places = mgr.listEvents();

        for (int i = 0; i < places.size(); i++) {

            Place thePlace = (Place) places.get(i);
            System.out.println("Place: " + thePlace.getPlace_name() );

        }

    }
    
    /**
     * Static entry point that makes a throwaway instance to reach the private listEvents. It
     * returns that list, or null when listEvents dropped an exception.
     */
    public static List getplaces() {
        PlaceManager mgr = new PlaceManager();
        List places = mgr.listEvents();
        return places;
    }

    /**
     * Inserts one new Place built from the arguments and returns nothing, so the caller is not
     * told the new id.
     */
    public void createAndStoreEvent(String place_name, String place_description, String place_remark, double place_price_from, double place_price_to, String kosher_type, int place_type, String email_address, String contact_person, String phone_1, String phone_2, String place_address, String website_address, String fax) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();

        try {
            tx = session.beginTransaction();
            Place thePlace = new Place();

            thePlace.setPlace_type(place_type);
            thePlace.setPlace_name(place_name);
            thePlace.setEmail_address(email_address);
            thePlace.setContact_person(contact_person);

            thePlace.setPhone_1(phone_1);
            thePlace.setPhone_2(phone_2);

            thePlace.setPlace_address(place_address);
            thePlace.setWebsite_address(website_address);

            thePlace.setPlace_description(place_description);
            thePlace.setPlace_price_from(place_price_from);
            thePlace.setPlace_price_to(place_price_to);

            thePlace.setPlace_remark(place_remark);

            thePlace.setPlace_description(place_description);

            thePlace.setKosher_type(kosher_type);
            thePlace.setFax(fax);

            // The insert becomes final only after commit; errors from save or commit go to the
            // catch below.
            session.save(thePlace);

            tx.commit();
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEvent<-PlaceM):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEvent<-Place M):" + e1.toString(), Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
        }
    }

     /**
      * Loads all places sorted by place_name in descending order, so Zeta comes before Alpha.
      */
     private List listEvents() {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Criteria crit = session.createCriteria(Place.class);
            crit.addOrder(Order.desc("place_name"));
            List result = crit.list();
            tx.commit();
            return result;
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    // The log label is empty, so failures here appear only as HibernateException()
                    // followed by the exception text.
                    OMSLogger.WriteLog("Fail-> HibernateException():" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException():" + e1.toString(), Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
        }
        return null;
    }

    /**
     * Matches place_name exactly. When several places share the name, the first row of the
     * unsorted result is returned. When none matches, get(0) throws after commit, the inactive
     * transaction skips the rethrow, and null is returned. Its log messages carry the label
     * listEvents<-PlaceM.
     */
    public Place getPlaceByName(String PlaceName){
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Criteria crit = session.createCriteria(Place.class);
            crit.add(Expression.eq("place_name", PlaceName));
            List result = crit.list();
            tx.commit();
            return (Place) result.get(0);
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(listEvents<-PlaceM):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(listEvents<-PlaceM):" + e1.toString(), Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
        }
        return null;
    }

    /**
     * Looks a place up by primary key; an unknown id gives null by the same path as in
     * getPlaceByName.
     */
    public Place getPlaceById(long Place_id) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Criteria crit = session.createCriteria(Place.class);
            crit.add(Expression.eq("id", Place_id));
            List result = crit.list();
            tx.commit();
            
            return (Place) result.get(0);
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getPlaceById):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getPlaceById):" + e1.toString(), Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
        }
        return null;
    }

    /**
     * Deletes using a new Place that carries only the id, so the row is not read before the
     * delete.
     */
    public void deletePlace(long id) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Place thePlace = new Place();

            thePlace.setId(id);

            session.delete(thePlace);
            tx.commit();

        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(deletePlace):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deletePlace):" + e1.toString(), Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
        }
    }

    /**
     * Writes a Place built entirely from the arguments under the given id. Each field takes the
     * value passed in rather than keeping what was stored, so callers must supply every field, not
     * only the ones that change.
     */
    public void updatePlace(long id, String place_name, String place_description, String place_remark, double place_price_from, double place_price_to, String kosher_type, int place_type, String email_address, String contact_person, String phone_1, String phone_2, String place_address, String website_address, String fax) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Place thePlace = new Place();
            thePlace.setId(id);
            
            thePlace.setPlace_type(place_type);
            thePlace.setPlace_name(place_name);
            thePlace.setEmail_address(email_address);
            thePlace.setContact_person(contact_person);

            thePlace.setPhone_1(phone_1);
            thePlace.setPhone_2(phone_2);

            thePlace.setPlace_address(place_address);
            thePlace.setWebsite_address(website_address);

            thePlace.setPlace_description(place_description);
            thePlace.setPlace_price_from(place_price_from);
            thePlace.setPlace_price_to(place_price_to);

            thePlace.setPlace_remark(place_remark);

            thePlace.setPlace_description(place_description);

            thePlace.setKosher_type(kosher_type);
            thePlace.setFax(fax);


            // update treats the new object as the existing row with this id; the write is made
            // final by the commit that follows.
            session.update(thePlace);
            tx.commit();

        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(updatePlace):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updatePlace):" + e1.toString(), Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
        }
    }

}
