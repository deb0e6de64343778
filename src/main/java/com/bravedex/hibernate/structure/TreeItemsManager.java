/*
 * Stores and reads TreeItems, rows that place an Items entry under a tree_item_father id with a
 * discount, quantity and description, and lists the Items flagged with btree_item. Every method
 * runs one Hibernate transaction on the current session of the shared session factory. It commits
 * on success; on a runtime failure it rolls back if the transaction is still active, logs at FATAL
 * level and rethrows. Create and update first resolve the child Items through
 * ItemsManager.getItem, and update also reloads the existing row with getTreeItem, before opening
 * their own transaction.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Items;
import com.bravedex.hibernate.TreeItems;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class TreeItemsManager
{

    /**
     * tree_item_id is the id of the Items entry to attach, not of a tree item. It is looked up
     * before the transaction begins, so a failure there propagates without this method's rollback
     * or logging.
     */
    public void createAndStoreTreeItems(long tree_item_father, long tree_item_id, double discount, int quntity, String description)
    {
        ItemsManager itmng = new ItemsManager();
        Items TheItems = itmng.getItem(tree_item_id);
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
            TreeItems TheTreeItem = new TreeItems();
            // The parent is kept as a plain long rather than an association, so nothing here
            // checks that it exists.
            TheTreeItem.setTree_item_father(tree_item_father);
            TheTreeItem.setItems(TheItems);
            TheTreeItem.setDiscount(discount);
            TheTreeItem.setQuntity(quntity);
            TheTreeItem.setDescription(description);
            session.save(TheTreeItem);
            tx.commit();
        }
        catch (RuntimeException e)
        {
            if (tx != null && tx.isActive())
            {
                try
                {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreTreeItems):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreTreeItems):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }

    }
    /**
     * id selects the TreeItems row to change, and tree_item_id the Items entry it will point to.
     * Both lookups run in their own transactions before this one, and a missing id fails in
     * getTreeItem before the try is entered.
     */
    public void updateTreeItem(long id,long tree_item_father, long tree_item_id, double discount, int quntity, String description)
    {
        TreeItemsManager trmng=new TreeItemsManager();
        TreeItems TheTreeItem=trmng.getTreeItem(id);
        ItemsManager itmng = new ItemsManager();
        Items TheItems = itmng.getItem(tree_item_id);
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
            TheTreeItem.setTree_item_father(tree_item_father);
            TheTreeItem.setItems(TheItems);
            TheTreeItem.setDiscount(discount);
            TheTreeItem.setQuntity(quntity);
            TheTreeItem.setDescription(description);
            // The loaded row is updated in place, so every field, including the parent id, is
            // overwritten with the arguments.
            session.update(TheTreeItem);
            tx.commit();
        }
        catch (RuntimeException e)
        {
            if (tx != null && tx.isActive())
            {
                try
                {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(updateTreeItem):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateTreeItem):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }
    }
    
    /**
     * Deletes by identifier using a TreeItems that carries only the id, without loading the row
     * first.
     */
    public void deleteTreeItem(long id)
    {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
            TreeItems TheTreeItem = new TreeItems();
            TheTreeItem.setId(id);
            session.delete(TheTreeItem);
            tx.commit();
        }
        catch (RuntimeException e)
        {
            if (tx != null && tx.isActive())
            {
                try
                {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(deleteTreeItem):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteTreeItem):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }

    }
    
    /**
     * Returns the TreeItems whose tree_item_father equals the given id, meaning the children of
     * one parent; an id with no children gives an empty list.
     */
    public List getTreeItems(long TreeItemFather_id)
    {
        Transaction tx = null;
        List result = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
            result = session.createQuery("from TreeItems Where tree_item_father=" + TreeItemFather_id).list();
            tx.commit();
        }
        catch (RuntimeException e)
        {
            if (tx != null && tx.isActive())
            {
                try
                {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getTreeItems):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getTreeItems):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }
        return result;

    }
     /**
      * Returns the TreeItems with this id by taking the first row of the result. A missing id
      * makes get(0) throw IndexOutOfBoundsException after the commit, so no rollback is attempted
      * and the exception is rethrown; the log text reuses the getTreeItems label.
      */
     public TreeItems getTreeItem(long TreeItem_id)
    {
        Transaction tx = null;
        List result = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
            result = session.createQuery("from TreeItems Where id=" + TreeItem_id).list();
            tx.commit();
            return (TreeItems)result.get(0);
        }
        catch (RuntimeException e)
        {
            if (tx != null && tx.isActive())
            {
                try
                {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getTreeItems):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getTreeItems):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }

    }

   
    /**
     * Returns Items entities rather than TreeItems, limited to those whose btree_item flag is
     * true; the list is built inside the transaction and returned after the commit.
     */
    public List getTreeItemsFather()
    {
        Transaction tx = null;
        List result = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
            result = session.createQuery("from Items Where btree_item=true").list();
            tx.commit();
        }
        catch (RuntimeException e)
        {
            if (tx != null && tx.isActive())
            {
                try
                {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getTreeItemsFather):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getTreeItemsFather):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }
        return result;

    }
}
