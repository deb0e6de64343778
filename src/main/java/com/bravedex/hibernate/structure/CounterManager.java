package com.bravedex.hibernate.structure;

import com.bravedex.hibernate.Counters;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.hibernate.LockOptions;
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
	 * stored value. Each number method reads row 1 locked (SELECT ... FOR UPDATE) in the
	 * transaction that stores it, so two callers at once wait for each other and get different
	 * numbers.
	 */
	public long getProposalNumber(){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
		Counters TheCounter = (Counters)session.get(Counters.class, 1L, LockOptions.UPGRADE);
		long proposal_number = TheCounter.getProposal_num();
		TheCounter.setProposal_num(proposal_number+1);
	    session.update(TheCounter);
	    session.getTransaction().commit();
		return proposal_number;
	}

	public long getInvoiceNumber(){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
		Counters TheCounter = (Counters)session.get(Counters.class, 1L, LockOptions.UPGRADE);
		long invoice_number = TheCounter.getInvoice_num();
		TheCounter.setInvoice_num(invoice_number+1);
	    session.update(TheCounter);
	    session.getTransaction().commit();
		return invoice_number;
	}

	public long getContractNumber(){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
		Counters TheCounter = (Counters)session.get(Counters.class, 1L, LockOptions.UPGRADE);
		long contract_number = TheCounter.getContract_num();
		TheCounter.setContract_num(contract_number+1);
	    session.update(TheCounter);
	    session.getTransaction().commit();
		return contract_number;
	}
	
	/**
	 * Unlike the other counters, it pre-increments: a stored 5 is saved as 6 and 6 is returned.
	 */
	public long getReceiptNumber(){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
		Counters TheCounter = (Counters)session.get(Counters.class, 1L, LockOptions.UPGRADE);
		long receipt_number = TheCounter.getReceipt_num();
		TheCounter.setReceipt_num(++receipt_number);
	    session.update(TheCounter);
	    session.getTransaction().commit();
		return receipt_number;
	}

	/**
	 * Always reads the row with counter_id 1, to look at the counters; the number methods read and
	 * lock it themselves.
	 */
	public Counters getCounter(){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    List result = session.createQuery("from Counters Where counter_id=1").list();
	    session.getTransaction().commit();
	    // Throws IndexOutOfBoundsException if that counter row does not exist.
	    Counters theCounter = (Counters)result.get(0);
	    return theCounter;
	}
}
