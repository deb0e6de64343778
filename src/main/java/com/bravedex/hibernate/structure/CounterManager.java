package com.bravedex.hibernate.structure;

import com.bravedex.hibernate.Counters;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.hibernate.Session;

public class CounterManager {
	/**
	 * Lazily created single instance; the check-then-create is unsynchronised.
	 */
	private static CounterManager _instance = null;
	
	public CounterManager(){
		
	}
	
	public static CounterManager instance(){
		if(_instance == null){
			_instance = new CounterManager();
		}
		return _instance;
	}
	
	/**
	 * Returns the current proposal number and stores it plus one, so the first caller gets the
	 * stored value.
	 */
	public long getProposalNumber(){
		// Reads through _instance, so instance() must have been called first or this throws
		// NullPointerException.
		Counters TheCounter = _instance.getCounter();
		long proposal_number = TheCounter.getProposal_num();
		TheCounter.setProposal_num(proposal_number+1);
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    session.update(TheCounter);
	    session.getTransaction().commit();
	    // Closes the whole session factory after each call, not just the session.
	    HibernateUtil.getSessionFactory().close();
		return proposal_number;
	}

	public long getInvoiceNumber(){
		Counters TheCounter = _instance.getCounter();
		long invoice_number = TheCounter.getInvoice_num();
		TheCounter.setInvoice_num(invoice_number+1);
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    session.update(TheCounter);
	    session.getTransaction().commit();
	    HibernateUtil.getSessionFactory().close();
		return invoice_number;
	}

	public long getContractNumber(){
		Counters TheCounter = _instance.getCounter();
		long contract_number = TheCounter.getContract_num();
		TheCounter.setContract_num(contract_number+1);
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    session.update(TheCounter);
	    session.getTransaction().commit();
	    HibernateUtil.getSessionFactory().close();
		return contract_number;
	}
	
	/**
	 * Unlike the other counters, it pre-increments: a stored 5 is saved as 6 and 6 is returned.
	 */
	public long getReceiptNumber(){
		Counters TheCounter = _instance.getCounter();
		long receipt_number = TheCounter.getReceipt_num();
		TheCounter.setReceipt_num(++receipt_number);
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    session.update(TheCounter);
	    session.getTransaction().commit();
	    HibernateUtil.getSessionFactory().close();
		return receipt_number;
	}

	/**
	 * Always reads the row with counter_id 1; read and update are separate transactions, so two
	 * concurrent callers can get the same number.
	 */
	public Counters getCounter(){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    List result = session.createQuery("from Counters Where counter_id=1").list();
	    session.getTransaction().commit();
	    HibernateUtil.getSessionFactory().close();
	    // Throws IndexOutOfBoundsException if that counter row does not exist.
	    Counters theCounter = (Counters)result.get(0);
	    return theCounter;
	}
}
