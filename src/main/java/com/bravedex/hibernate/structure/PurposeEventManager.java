/*
 * Lists, creates, deletes and renames Purpose_event rows through Hibernate, with each call wrapped
 * in its own transaction on the current-context session from HibernateUtil. The static
 * getPurposeEvents is the read entry point: it builds a new instance and delegates to the private
 * listEvents, which works because the class holds no state. Every method rolls back an active
 * transaction on a RuntimeException and logs the failure and any rollback failure at FATAL through
 * OMSLogger. It then rethrows the original exception, so a failed call never returns normally.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Purpose_event;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class PurposeEventManager {
    /**
     * Static, so callers need no instance; the new manager exists only to reach the instance
     * method listEvents.
     */
    public static List getPurposeEvents( )
    {
     PurposeEventManager mgr = new PurposeEventManager();
     List purposeevent=mgr.listEvents();
     return  purposeevent;
    }
    
  
    private  List listEvents( ) {
        Transaction   tx = null;
        Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // Loads all Purpose_event rows unfiltered; the list is empty when the table is.
            List result = session.createQuery("from Purpose_event").list();
            tx.commit();
            return result;
        } catch (RuntimeException e) {
            // A rollback is tried only while the transaction is active; once commit has completed
            // there is nothing to roll back.
            if ((tx != null) && (tx.isActive())) {
            try {
                tx.rollback();
                OMSLogger.WriteLog("Fail-> HibernateException(listEvents<-PurposeEvent):" + e.toString(), Level.FATAL);
                } catch (HibernateException ee) {
                OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(listEvents<-PurposeEvent):" + ee.toString(), Level.FATAL);
            }
            }
            // remember that to throw this exception up !!
            throw e;
        }  
        
    
    }
    
     public void createAndStoreEvent(String purpose_name) {
        Transaction   tx = null;
        Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();          
            // The name is the only field set; save() assigns the id as the Purpose_event mapping
            // specifies.
            Purpose_event ThePurpose = new Purpose_event();      
            ThePurpose.setPurpose_event_name(purpose_name);
            session.save(ThePurpose);
            tx.commit();
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
            try {
                tx.rollback();
                OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEvent<-PurposeEventM):" + e.toString(), Level.FATAL);
                } catch (HibernateException ee) {
                OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEvent<-PurposeEventM):" + ee.toString(), Level.FATAL);
            }        
            }
        // Placed after the rollback check, so the exception propagates whether or not a rollback
        // was attempted or succeeded.
        throw e;
        }  
        
    }
     
     public void deleteEvent(long id) {
        Transaction   tx = null;
        Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();           
           
            // A bare object holding only the id is enough for delete(), which removes the row by
            // identifier.
            Purpose_event ThePurpose = new Purpose_event();
           ThePurpose.setId(id);
           
            session.delete(ThePurpose);
                
           
            tx.commit();
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
            try {
                tx.rollback();
                OMSLogger.WriteLog("Fail-> HibernateException(deleteEvent<-PurposeEventM):" + e.toString(), Level.FATAL);
                } catch (HibernateException ee) {
                OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteEvent<-PurposeEventM):" + ee.toString(), Level.FATAL);
            }
     
            }
        throw e;
        }  
    }      
     
    public void updateEvent(long id, String purpose_event_name) {
        Transaction   tx = null;
        Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();           
           
            // The fresh object becomes the stored state for this id on update(), so the row takes
            // this name, and any other mapped field is written from the new object's unset values.
            Purpose_event ThePurpose = new Purpose_event();
             ThePurpose.setId(id);
            ThePurpose.setPurpose_event_name(purpose_event_name);     
            session.update(ThePurpose);
           
            tx.commit();
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
            try {
                tx.rollback();
                OMSLogger.WriteLog("Fail-> HibernateException(updateEvent<-PurposeEventM):" + e.toString(), Level.FATAL);
                } catch (HibernateException ee) {
                OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateEvent<-PurposeEventM):" + ee.toString(), Level.FATAL);
            }
     
            }
        // Rethrown for every caught exception, including those raised after the transaction became
        // inactive.
        throw e;
        }  
    
    }
} // end class
