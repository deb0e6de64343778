/*
 * Creates, lists, filters, reads, updates and deletes ItemsGroup rows through Hibernate. Every
 * method begins a transaction on the current session, runs one query or write, and commits. On a
 * RuntimeException it rolls back if the transaction is still active, logs at FATAL, and rethrows
 * the original exception. The menu flag written by createAndStoreEvent and updateGroups decides
 * which of the two filtered lists a group appears in. updateGroups reads the group in one
 * transaction and writes it in a second.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.ItemsGroup;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class ItemsGroupManager {

	 private static void getItemsGroup() {
		ItemsGroupManager mgr = new ItemsGroupManager();
		mgr.listEvents();
	}
	 
	 public static List getGroupItemsManager() {
		  Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        // Only groups whose Item_group_menu is 0 are returned here, and
		        // getGroupMenuManager returns those with 1, so a group stored with any other value
		        // appears in neither list.
		        List itemGroups = session.createQuery("from ItemsGroup where Item_group_menu=0").list();
		        tx.commit();
		        return itemGroups;
		    }catch (RuntimeException e) {
		        // The rethrow below sits outside this check, so the caller gets the original
		        // exception whether or not a rollback was attempted, and a HibernateException from
		        // the rollback itself is only logged.
		        if ( tx != null && tx.isActive() ) {
		            try {
		                // Second try catch as the rollback could fail as well
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(getGroupItemsManager):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getGroupItemsManager):" + e1.toString(),Level.FATAL);
		            }
		        }
		        // Throw the exception up to the caller
		        throw e;
		    }
		}
	 
	 public static List getGroupMenuManager() {
		  Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        List menuGroups = session.createQuery("from ItemsGroup where Item_group_menu=1").list();
		        tx.commit();
		        return menuGroups;
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                // Second try catch as the rollback could fail as well
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(getGroupMenuManager):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getGroupMenuManager):" + e1.toString(),Level.FATAL);
		            }
		        }
		        // Throw the exception up to the caller
		        throw e;
		    }
		}
	/**
	 * This static entry point builds an instance to reach the private listEvents and returns every
	 * group, whatever its menu flag.
	 */
	public static List getGroupManager() {
		ItemsGroupManager mgr = new ItemsGroupManager();
		List groups =mgr.listEvents();
		return groups;
	}

	/**
	 * iMenuItem becomes the Item_group_menu flag: 0 puts the new group in getGroupItemsManager's
	 * list and 1 puts it in getGroupMenuManager's list.
	 */
	public void createAndStoreEvent(String item_group_name,int iMenuItem) {
		  Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        ItemsGroup theItmeGroup = new ItemsGroup();
		        theItmeGroup.setItem_group_name(item_group_name);
		        theItmeGroup.setItem_group_menu(iMenuItem);
		        session.save(theItmeGroup);
		        tx.commit();
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                tx.rollback();
		                // Failures in this method are logged under the getGroupManager label, so
		                // that is the name to search for in the log.
		                OMSLogger.WriteLog("Fail-> HibernateException(getGroupManager):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getGroupManager):" + e1.toString(),Level.FATAL);
		            }
		        }
		        // Throw the exception up to the caller
		        throw e;
		    }
		    
		}

	private List listEvents() {
	  Transaction tx = null;
	  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	  try{
	        tx = session.beginTransaction();
	        // The query has no filter, so groups with either menu flag are included.
	        List groups = session.createQuery("from ItemsGroup").list();
	        tx.commit();
	        return groups;
	    }catch (RuntimeException e) {
	        if ( tx != null && tx.isActive() ) {
	            try {
	                tx.rollback();
	                OMSLogger.WriteLog("Fail-> HibernateException(listEvents<-ItemGroup):" + e.toString(),Level.FATAL);
	            } catch (HibernateException e1) {
	            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(listEvents<-ItemGroup):" + e1.toString(),Level.FATAL);
	            }
	        }
	        // Throw the exception up to the caller
	        throw e;
	    }
	}

	public void deleteGroups(long id) {
		  Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        // A fresh object carrying only the id is passed to delete, so the group is removed
		        // by key without being loaded first.
		        ItemsGroup theItmeGroup = new ItemsGroup();
		        theItmeGroup.setId(id);
		        session.delete(theItmeGroup);
		        tx.commit();
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                // Second try catch as the rollback could fail as well
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(deleteGroups):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteGroups):" + e1.toString(),Level.FATAL);
		            }
		        }
		        // Throw the exception up to the caller
		        throw e;
		    }
	}
	
	/**
	 * Returns the group with this id. A missing id makes get(0) throw after the commit, and the
	 * error goes back to the caller.
	 */
	public ItemsGroup getItemGroup(long id){
		  Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        
		        // The long id is concatenated into the HQL, so 7 gives "from ItemsGroup Where
		        // id=7".
		        List item_group_obj = session.createQuery("from ItemsGroup Where id="+id).list();
		        
		    	tx.commit();
		        return (ItemsGroup)item_group_obj.get(0);
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                // Second try catch as the rollback could fail as well
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(getItemGroup):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getItemGroup):" + e1.toString(),Level.FATAL);
		            }
		        }
		        // Throw the exception up to the caller
		        throw e;
		    }

	}
	
	/**
	 * This runs the same query as getItemGroup but returns the whole list, so a missing id gives
	 * an empty list instead of an exception.
	 */
	public List getItemGroupL(long id){
		  Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        
		        List item_group_obj = session.createQuery("from ItemsGroup Where id="+id).list();
		        
		    	tx.commit();
		        return item_group_obj;
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                // Second try catch as the rollback could fail as well
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(getItemGroupL):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getItemGroupL):" + e1.toString(),Level.FATAL);
		            }
		        }
		        // Throw the exception up to the caller
		        throw e;
		    }

	}

	public void updateGroups(long id,String item_group_name,int iMenuItem) {
		ItemsGroupManager imng = new ItemsGroupManager();
		// The group is loaded and committed in its own transaction before this one begins. A
		// missing id therefore throws here, before tx is assigned, and nothing is rolled back.
		ItemsGroup theItmeGroup = imng.getItemGroup(id);
		Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        theItmeGroup.setItem_group_name(item_group_name);
		        theItmeGroup.setItem_group_menu(iMenuItem);
		        // update reattaches the object loaded earlier, so the fields not set above are
		        // written back with the values getItemGroup read.
		        session.update(theItmeGroup);
		        tx.commit();
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                // Second try catch as the rollback could fail as well
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(updateGroups):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateGroups):" + e1.toString(),Level.FATAL);
		            }
		        }
		        // Throw the exception up to the caller
		        throw e;
		    }
		
	}
	
	
}
