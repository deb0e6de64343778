/*
 * Stores, updates and reads invoice rows through Hibernate. Each method begins a transaction on
 * the current session, runs one write or query, and commits before returning.
 * createAndStoreInvoice links a new invoice to an event and a proposal by id only, and
 * getInvoiceBetweenDates filters on the creation value that method stores. Failures roll back and
 * are logged at FATAL. The exception is rethrown only while the transaction is still active, so a
 * failure after commit is swallowed, and the readers then return null.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Events;
import com.bravedex.hibernate.Invoices;
import com.bravedex.hibernate.Proposal;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

public class InvoiceManager {

	
	/**
	 * Only the ids are set on the new Events and Proposal objects, so the saved invoice refers to
	 * those rows by key, and nothing here checks that they exist.
	 */
	public void createAndStoreInvoice(long event_id,long invoice_number,long proposal_id) {
		  Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		  
		        tx = session.beginTransaction();
		        Invoices TheInvoice = new Invoices();
		        Events TheEvent = new Events();
		        TheEvent.setId(event_id);
		        
		        TheInvoice.setEvents(TheEvent);
		        TheInvoice.setInvoice_number(invoice_number);
		        
		        Proposal TheProposal = new Proposal();
		        TheProposal.setid(proposal_id);
		        TheInvoice.setProposal(TheProposal);
		        
		        TheInvoice.setInvoice_status(1);
		        TheInvoice.setInvoice_printed(0);// not printed
		        // The created date is Util.setDate() divided by 1000, and getInvoiceBetweenDates
		        // compares its bounds against this stored value, so those bounds must be in the
		        // same unit.
		        TheInvoice.setInvoice_created_date(Util.setDate() / 1000);
		        session.save(TheInvoice);
		        
		        
		        tx.commit();
		    }catch (RuntimeException e) {
		        // The rethrow sits inside this check, so a RuntimeException raised once the
		        // transaction is no longer active, such as after commit, is dropped and the method
		        // returns normally.
		        if ( tx != null && tx.isActive() ) {
		            try {
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreInvoice):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreInvoice):" + e1.toString(),Level.FATAL);
		            }
		            // Throw the exception up to the caller
		            throw e;
		        }
		    }
		    
		}
	
	//Update Invoice
	public void updateInvoiceDetails(Invoices TheInvoice) {
		  Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        session.update(TheInvoice);
		        tx.commit();
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(updateInvoiceDetails):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateInvoiceDetails):" + e1.toString(),Level.FATAL);
		            }
		            // Throw the exception up to the caller
		            throw e;
		        }
		    }
		    
		}
	
	//Get the invoices of a proposal
	public List getInvoiceDetails(long proposal_id) {
		Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        
		        // The long id is appended into the HQL text, so 42 gives "from Invoices Where
		        // Proposal.id=42". A proposal with no invoices yields an empty list, not null.
		        List Invoice = session.createQuery("from Invoices Where Proposal.id="+proposal_id).list();
		        
		        tx.commit();
		        return Invoice;
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(getInvoiceDetails):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getInvoiceDetails):" + e1.toString(),Level.FATAL);
		            }
		            // Throw the exception up to the caller
		            throw e;
		        }
		    }
		// This line is reached only when a failure happened outside an active transaction and was
		// not rethrown.
		return null;
	}
	
	//Get Invoices
	public Invoices getInvoice(long invoice_num) {
		Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        
		        List Invoice = session.createQuery("from Invoices Where invoice_number="+invoice_num).list();
		        tx.commit();
		       
		        // get(0) runs after the commit. With no match it throws IndexOutOfBoundsException
		        // while the transaction is already inactive, so the catch does not rethrow and the
		        // method returns null. When several invoices share the number, only the first one
		        // listed is returned.
		        return (Invoices)Invoice.get(0);
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(getInvoice):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getInvoice):" + e1.toString(),Level.FATAL);
		            }
		            // Throw the exception up to the caller
		            throw e;
		        }
		    }
		return null;
	}
	
	//Get Invoices history
	public List getInvoiceBetweenDates(long start_date,long end_date) {
		Transaction tx = null;
		  Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		  try{
		        tx = session.beginTransaction();
		        
		        Criteria crit = session.createCriteria(Invoices.class);
				// between includes both ends, so with bounds 100 and 200, rows stored with exactly
				// 100 or 200 are returned.
				crit.add(Expression.between("invoice_created_date", start_date, end_date));
				List<Invoices> InvoiceList = crit.list();
				
		        tx.commit();
		        return  InvoiceList;
		    }catch (RuntimeException e) {
		        if ( tx != null && tx.isActive() ) {
		            try {
		                tx.rollback();
		                OMSLogger.WriteLog("Fail-> HibernateException(getInvoiceBetweenDates):" + e.toString(),Level.FATAL);
		            } catch (HibernateException e1) {
		            	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getInvoiceBetweenDates):" + e1.toString(),Level.FATAL);
		            }
		            // Throw the exception up to the caller
		            throw e;
		        }
		    }
		return null;
	}
}
