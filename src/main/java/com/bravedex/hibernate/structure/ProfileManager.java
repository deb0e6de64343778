/*
 * Creates, updates, reads, lists and deletes Profile rows through Hibernate, with one transaction
 * per call. Each method takes the current-context session from HibernateUtil's session factory,
 * begins a transaction, performs a single save, update, query or delete, and commits. On a
 * RuntimeException it rolls back only if the transaction is still active, logs the failure and any
 * rollback failure at FATAL through OMSLogger, and rethrows only in that case. Otherwise the error
 * is not rethrown, and the method returns normally or returns null. The methods share no fields,
 * so calls may come in any order.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Profile;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class ProfileManager {
    /**
     * A new Profile with only the name and flag set is saved, so assigning the id is left to
     * save() and the Profile mapping.
     */
    public void createAndStoreProfile(String ProfileName,int iShow_only_in_manage_event)
    {        
    Transaction   tx = null;
    Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();           
                
            Profile theProflie = new Profile();
            theProflie.setProfile_name(ProfileName);
            theProflie.setIshow_only_in_manage_event(iShow_only_in_manage_event);
            session.save(theProflie);
          
            tx.commit();
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
            try {
                tx.rollback();
                OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreProfile):" + e.toString(), Level.FATAL);
                } catch (HibernateException ee) {
                OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreProfile):" + ee.toString(), Level.FATAL);
            }
            // Rethrown even when the rollback itself failed, because it follows the inner
            // try/catch.
            throw e;
            }
        }  
    }
    
    public void updateProfile(long Profile_id,String ProfileName,int iShow_only_in_manage_event)
    {
    Transaction   tx = null;
    Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();           
                
            // Only the id, name and flag are set on a fresh object; update() takes it as the state
            // for that id, so the row is written from these values rather than from what was
            // stored.
            Profile theProflie = new Profile();
            theProflie.setProfile_name(ProfileName);
            theProflie.setId(Profile_id);
            theProflie.setIshow_only_in_manage_event(iShow_only_in_manage_event);
            session.update(theProflie);
          
            tx.commit();
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
            try {
                tx.rollback();
                OMSLogger.WriteLog("Fail-> HibernateException(updateProfile):" + e.toString(), Level.FATAL);
                } catch (HibernateException ee) {
                OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateProfile):" + ee.toString(), Level.FATAL);
            }
        throw e;
            }
        }  
    }
    
    public Object getProfile(long Profile_id )
    {
    Transaction   tx = null;
    Session session =
            HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // The id is written into the HQL as a decimal literal, so id 42 gives "from Profile
            // Where profile_id=42".
            List result = session.createQuery("from Profile Where profile_id="+Profile_id).list();
           
            tx.commit();
            // On an empty result, get(0) throws IndexOutOfBoundsException after the commit; the
            // catch then finds the transaction inactive and returns null, so null covers both a
            // missing id and a caught error.
            return result.get(0); // return object
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
            try {
                tx.rollback();
                OMSLogger.WriteLog("Fail-> HibernateException(getProfile):" + e.toString(), Level.FATAL);
                } catch (HibernateException ee) {
                OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getProfile):" + ee.toString(), Level.FATAL);
            }
            // remember that to throw this exception up !!
            throw e;
            }
            // Reached only when the caught exception was not rethrown because the transaction was
            // no longer active.
            return null;
        }  
    
    }
    
    public List getProfiles()
    {
    Transaction   tx = null;
    Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // Loads every Profile row with no filter or ordering; an empty table gives an empty
            // list.
            List result = session.createQuery("from Profile").list();
           
            tx.commit();
            return result; 
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
            try {
                tx.rollback();
                OMSLogger.WriteLog("Fail-> HibernateException(getProfiles):" + e.toString(), Level.FATAL);
                } catch (HibernateException ee) {
                OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getProfiles):" + ee.toString(), Level.FATAL);
            }
            // remember that to throw this exception up !!
            throw e;
            }
            return null;
        } 
        
    }
    
    public void deleteProfile(long id)
    {
     Transaction   tx = null;
     Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();                       
           
            // delete() works from the identifier, so a Profile holding just the id stands for the
            // row to remove.
            Profile theProflie = new Profile();
           
           theProflie.setId(id);
           
            session.delete(theProflie);                    
           
            tx.commit();
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
            try {
                tx.rollback();
                OMSLogger.WriteLog("Fail-> HibernateException(deleteProfile):" + e.toString(), Level.FATAL);
                } catch (HibernateException ee) {
                OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteProfile):" + ee.toString(), Level.FATAL);
            }
        throw e;
            }
        }  
    }
}
