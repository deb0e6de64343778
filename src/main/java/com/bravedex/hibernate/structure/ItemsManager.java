package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Items;
import com.bravedex.hibernate.ItemsGroup;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import javax.servlet.jsp.JspException;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Items are split by btree_item. Items with false make up the regular list and the by-group list,
 * and items with true make up the tree list.
 */
public class ItemsManager {

	public List getItems() {
		ItemsManager mgr = new ItemsManager();
		List items =mgr.listEvents();
		return items;
	}

	/**
	 * Only items with btree_item false are returned, so tree items never appear in a group
	 * listing.
	 */
	public List getItemByGroup(long group_item) {
		  Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        List item_by_group = session.createQuery("from Items Where btree_item=false and ItemsGroup.id = "+ group_item).list();
		        tx.commit();
		        return item_by_group;
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                // Second try catch as the rollback could fail as well
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(getItemByGroup):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getItemByGroup):" + e1.toString(),Level.FATAL);
		            }
		        }
		        // Throw the exception up to the caller
		        throw e;
		    }
		}

	/**
	 * The group is linked by id only, so it must already exist. ito_be_handle is stored as given.
	 */
	public void createAndStoreEvent(long item_group_id,String item_name,double amount,String description,boolean btree_item,int ito_be_handle) {
		  Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        Items theItem = new Items();
		        ItemsGroup itemGroup = new ItemsGroup();
		        itemGroup.setId(item_group_id);
		        theItem.setItemsGroup(itemGroup);
		        theItem.setItem_name(item_name);
		        theItem.setAmount(amount);
		        theItem.setDescription(description);
		        theItem.setBtree_item(btree_item);
		        theItem.setIto_be_handle(ito_be_handle);
		        session.save(theItem);
		        tx.commit();
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                // Second try catch as the rollback could fail as well
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEvent):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEvent):" + e1.toString(),Level.FATAL);
		            }
		        }
		        // Throw the exception up to the caller
		        throw e;
		    }
		    
		}

	public List getTreeItems() {
		  Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        List treeItems = session.createQuery("from Items Where btree_item=true").list();
		        tx.commit();
		        return treeItems;
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(getTreeItems<-ItemManager):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getTreeItems<-ItemManager):" + e1.toString(),Level.FATAL);
		            }
		        }
		        // Throw the exception up to the caller
		        throw e;
		    }
	}

	/**
	 * Returns only the items with btree_item false. getItems exposes this list.
	 */
	private List listEvents() {
	  Transaction tx = null;
	  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	  try{
	        tx = session.beginTransaction();
	        List items = session.createQuery("from Items Where btree_item=false").list();
	        tx.commit();
	        return items;
	    }catch (RuntimeException e) {
	        if ( tx != null && tx.isActive() ) {
	            try {
	                tx.rollback();
	                OMSLogger.WriteLog("Fail-> HibernateException(listEvents<-ItemManager):" + e.toString(),Level.FATAL);
	            } catch (HibernateException e1) {
	            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(listEvents<-ItemManager):" + e1.toString(),Level.FATAL);
	            }
	        }
	        // Throw the exception up to the caller
	        throw e;
	    }
	}

	/**
	 * The item is loaded first, so a missing id fails inside getItem with that method's own error
	 * before any delete starts.
	 */
	public void deleteItem(long id) throws JspException {
		ItemsManager imng = new ItemsManager();
		Items theItem = imng.getItem(id);
		Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        session.delete(theItem);
		        tx.commit();
		    }catch (RuntimeException e) {
		        // Any failure during the delete, such as the item still being referenced, ends
		        // with a JspException carrying a fixed message. The original cause is logged but
		        // not passed on.
		        if ( tx != null && tx.isActive() ) {
		            try {
		                // Second try catch as the rollback could fail as well
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(deleteItem):" + e.toString(),Level.FATAL);
		            	// This throw comes after the rollback succeeds. The catch below gives the
		            	// same result when the rollback itself fails, and the line after the if
		            	// when the transaction is no longer active (a failed commit).
		            	throw new JspException("Can not delete. Item is in used");
		            } catch (HibernateException e1) {
		            	throw new JspException("Can not delete. Item is in used");
		            }
		        }
		        throw new JspException("Can not delete. Item is in used");
		    }
	}

	/**
	 * Returns the item with this id. A missing id makes get(0) throw after the commit, and the
	 * error goes back to the caller.
	 */
	public Items getItem(long id) {
		Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        List item_info = session.createQuery("from Items Where id="+id).list();    
		        tx.commit();
		        return (Items)item_info.get(0);
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                // Second try catch as the rollback could fail as well
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(getItem):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getItem):" + e1.toString(),Level.FATAL);
		            }
		        }
		        // Throw the exception up to the caller
		        throw e;
		    }
	}

	/**
	 * Every field is overwritten from the arguments, so callers must pass the current values of
	 * any field they do not mean to change.
	 */
	public void updateItem(
			long id,
			long item_group_id,
			String item_name,
			double amount,
			String description,
			boolean btree_item,
			int ito_be_handle) {
		ItemsManager imng = new ItemsManager();
		// The item is loaded and committed in its own transaction before this one begins.
		Items theItem = imng.getItem(id);
		Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		            			
				// The group is set by id only, so it must already exist.
				ItemsGroup itemGroup = new ItemsGroup();
				itemGroup.setId(item_group_id);
				theItem.setItemsGroup(itemGroup);
				theItem.setItem_name(item_name);
				theItem.setAmount(amount);
				theItem.setDescription(description);
				theItem.setBtree_item(btree_item);
				theItem.setIto_be_handle(ito_be_handle);		       

		        session.update(theItem);
		        tx.commit(); 
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                // Second try catch as the rollback could fail as well
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(updateItem):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateItem):" + e1.toString(),Level.FATAL);
		            }
		        }
		        // Throw the exception up to the caller
		        throw e;
		    }
		
	}
}
