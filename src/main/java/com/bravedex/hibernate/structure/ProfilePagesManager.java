/*
 * Links pages to profiles by saving ProfilePages rows, and reads back the links for one profile,
 * with each call in its own Hibernate transaction on the current-context session. Both methods
 * roll back an active transaction on a RuntimeException, log the failure and any rollback failure
 * at FATAL through OMSLogger, and always rethrow the original exception to the caller.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Pages;
import com.bravedex.hibernate.Profile;
import com.bravedex.hibernate.ProfilePages;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class ProfilePagesManager {
    public void createAndStoreProlePages(long page_id,long profile_id)
    {        
    Transaction   tx = null;
    Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();           
            ProfilePages theProfilePages = new ProfilePages();
            
            // The Pages and Profile objects carry only their ids, so save() records the
            // association by key without reading either row; whether those ids exist is left to
            // the mapping and the database.
            Pages ThePages = new Pages();
            ThePages.setId(page_id);
            theProfilePages.setPages (ThePages);
            
            Profile TheProfile = new Profile();
            TheProfile.setId(profile_id);
            theProfilePages.setProfile (TheProfile);
            
            session.save(theProfilePages);
            
           
            tx.commit();
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
            try {
                tx.rollback();
                OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreProlePages):" + e.toString(), Level.FATAL);
                } catch (HibernateException ee) {
                OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreProlePages):" + ee.toString(), Level.FATAL);
            }
            }
            // Sits outside the rollback check, so the error reaches the caller even when the
            // transaction was already inactive or the rollback failed.
            throw e;
        }  
    }
    
    /**
     * return ProfilePages List!
     */
    @SuppressWarnings("unchecked")
    public List getPagesPerProfile(final long profile_id ) {
        Transaction   tx = null;
        final Session session =
                HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // The profile id is written into the HQL as a literal, so 7 gives "from ProfilePages
            // Where profile_id=7"; each element of the list is a ProfilePages, and a profile with
            // no links gives an empty list.
            final List result = session.createQuery("from ProfilePages Where profile_id=" + profile_id).list();
            
            tx.commit();
            return result;
        } catch (final RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getPagesPerProfile):" + e.toString(), Level.FATAL);
                } catch (final HibernateException ee) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getPagesPerProfile):" + ee.toString(), Level.FATAL);
                }
            }
            // remember that to throw this exception up !!
            throw e;
        }
    }
} // end of ProfilePagesManager class
