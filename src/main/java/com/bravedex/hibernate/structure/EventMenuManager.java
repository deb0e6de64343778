/*
 * Writes, bulk-deletes and reads EventMenu rows keyed by event, menu group and menu item. Each of
 * the three methods gets the current session from the factory held by HibernateUtil, runs its work
 * in one transaction of its own and commits. On a RuntimeException each one rolls back only while
 * the transaction is active, logs at FATAL level through OMSLogger and rethrows the same
 * exception, so callers see every failure. The methods share no state.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.EventMenu;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class EventMenuManager {
	
    /**
     * Persists one new EventMenu built from the caller's ids and name; nothing is returned, so
     * success shows only as the absence of an exception.
     */
    public void createAndStoreItem(long event_menu_group_id,long event_menu_item_id,
    		String event_menu_item_name,long event_id) {
    	Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            EventMenu theEventMenu = new EventMenu();
            theEventMenu.setEvent_id(event_id);
            theEventMenu.setEvent_menu_group_id(event_menu_group_id);
            theEventMenu.setEvent_menu_item_id(event_menu_item_id);
            theEventMenu.setEvent_menu_item_name(event_menu_item_name);
            session.save(theEventMenu);
            tx.commit();
        } catch (RuntimeException e) {
        	// The transaction is rolled back while it is still active, and the failure is rethrown
        	// either way.
        	if (tx!=null&&tx.isActive() ) {
        		// The rollback has its own try so that a failing rollback is logged as a second
        		// failure rather than replacing e, which is still thrown afterwards.
        		try {
        			tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreItem<-eventMenu):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreItem<-eventMenu):"+e2.toString(), Level.FATAL);
				}
        		
        	}
        	throw e;
        }
    }
    
    /**
     * Removes every EventMenu row for the event with a single HQL bulk delete run by
     * executeUpdate, so no rows are loaded first; an event with no rows simply deletes nothing.
     */
    public void deleteMenuItems(long event_id) {
    	Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Query query = session.createQuery("delete from EventMenu where event_id = "+event_id);
            query.executeUpdate();
            tx.commit();
            
        } catch (RuntimeException e) {
        	if (tx!=null&&tx.isActive() ) {
        		try {
        			tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(deleteMenuItems):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteMenuItems):"+e2.toString(), Level.FATAL);
				}
        		
        		
        	}
        	throw e;
                
         }
    }
	
    /**
     * Returns the rows matching both the event and the menu group, or an empty list when none
     * match.
     */
    public List getSelectedEventMenu(long event_id,long menu_group) {
    	Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();           
            // The list is built inside the transaction and handed back after commit, with both ids
            // entering the HQL as numeric text.
            List result = session.createQuery("from EventMenu where event_id="+event_id+" and event_menu_group_id="+menu_group).list();
            tx.commit();
            return result;

        } catch (RuntimeException e) {
        	if (tx!=null&&tx.isActive() ) {
        		try {
        			tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getSelectedEventMenu):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getSelectedEventMenu):"+e2.toString(), Level.FATAL);
				}
            }
        	throw e;
        }
    }

}
