/*
 * Stores and queries rows that bind a profile to a module with an integer behavior, addressed by
 * profile and module ids. Each method takes the factory's current session, runs its work in its
 * own transaction and commits before returning. deleteBehaviors first calls getBehaviors, so that
 * lookup commits before the delete transaction begins. On a RuntimeException a still-active
 * transaction is rolled back, logged and the exception rethrown. When no transaction began, or it
 * is no longer active, the exception is dropped and the method returns false, null or nothing.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Module;
import com.bravedex.hibernate.ModuleBehavior;
import com.bravedex.hibernate.Profile;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import javax.servlet.jsp.JspException;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class ModuleBehaviorManager {
	
	public boolean createAndStoreEvent(long profile_id,long module_id,int behavior) {
        Transaction tx=null;  	
   
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();

        try {
            tx = session.beginTransaction();
    
            // The Module and Profile carry only their ids, so the saved row references existing
            // module and profile records by key without loading them.
            ModuleBehavior TheBehavior=new ModuleBehavior();
            Module TheModule=new Module();
            TheModule.setId(module_id);  	
            Profile TheProfile=new Profile();
            TheProfile.setId(profile_id);  
            TheBehavior.setModule(TheModule);
            TheBehavior.setProfile(TheProfile);
            TheBehavior.setBehavior(behavior);
            session.save(TheBehavior);
            tx.commit();
            
            return true;
        } catch (RuntimeException e) {
        
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEvent<-ModuleBehavior):"+e.toString(),Level.FATAL);
                } catch (HibernateException e1) {
                	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEvent<-ModuleBehavior):"+e1.toString(),Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
        }
        // Reached only when the exception was caught with tx null, because beginTransaction threw,
        // or with tx no longer active; the exception is then not rethrown.
        return false;
    }
	
	public  List getBehaviors(long profile_id,long module_id) { 
        Transaction tx=null;  	
        List result = null;
        
        
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // Both ids are longs, so the concatenated filter is numeric; for profile 3 and module
            // 7 it reads Module.id=7 And Profile.id=3.
            result = session.createQuery("from ModuleBehavior Where Module.id="+module_id+" And Profile.id="+profile_id).list();
            tx.commit();
            return result;
        } 
        catch (RuntimeException e) {
        
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getBehaviors):"+e.toString(),Level.FATAL);
                } catch (HibernateException e1) {
                	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getBehaviors):"+e1.toString(),Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
            // Null reaches the caller only on the dropped-exception path; a query that matches
            // nothing returns an empty list instead.
            return null;
        }
    }
	
	public  void deleteBehaviors(long profile_id,long module_id) 
		throws 	JspException { 
        Transaction tx=null;  	
       
        List  behavior=null;
        ModuleBehaviorManager mng=new ModuleBehaviorManager();
        // This lookup runs in its own transaction and commits before the delete transaction below
        // begins, so the instances it returns are deleted in a later transaction.
        behavior=mng.getBehaviors(profile_id, module_id);
        
        ModuleBehavior TheBehavior;
        
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            
            // An empty list commits with nothing deleted. A null list from getBehaviors makes
            // size() throw inside the try, which rolls back the active transaction and rethrows.
            for (int i=0;i< behavior.size();i++)
            {
            	TheBehavior=(ModuleBehavior)behavior.get(i);
            	 session.delete(TheBehavior);
            }
                
            tx.commit();
            return;
        } 
        catch (RuntimeException e) {
        
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(deleteBehaviors):"+e.toString(),Level.FATAL);
                } catch (HibernateException e1) {
                	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteBehaviors):"+e1.toString(),Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
        }
    }
	public List getAvailableModules(long profile_id)
	{
		
		Transaction tx=null;
	  	
        List result = null;
        
        
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // Returns module id values rather than ModuleBehavior objects, with each module listed
            // once even when the profile has several behaviors for it.
            result = session.createQuery("select distinct Module.id as module_id from ModuleBehavior Where Profile.id="+profile_id).list();
            tx.commit();
            return result;
        } 
        catch (RuntimeException e) {
        
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getAvailableModules):"+e.toString(),Level.FATAL);
                } catch (HibernateException e1) {
                	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getAvailableModules):"+e1.toString(),Level.FATAL);
                }
                // throw again the first exception
                throw e;
            }
            return null;
        }
	}

}
