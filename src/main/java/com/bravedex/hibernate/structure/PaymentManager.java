/*
 * Reads, creates and updates Payments rows, and totals what an event's contracted proposals owe.
 * Each query or write runs in its own transaction on the factory's current session and commits
 * before returning. On a RuntimeException an active transaction is rolled back and logged, and the
 * exception is always rethrown. updatePayment first loads the row through getPayment, whose
 * transaction commits before the update transaction begins. The two totals methods open no
 * transaction here: they fetch the event's contract-status proposals through ProposalManager and
 * add per-proposal sums from it and from PeopleInEventManager.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Events;
import com.bravedex.hibernate.Payments;
import com.bravedex.hibernate.Proposal;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class PaymentManager {
/**
 * Returns every Payments row, with no filter or ordering applied.
 */
public List getPayments(){
	Transaction tx = null;
	List result = null;
	Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	try {
		tx = session.beginTransaction();
		result = session.createQuery("from Payments").list();
		tx.commit();
		return result;
	} catch (RuntimeException e) {
		// When commit itself failed and left the transaction inactive, nothing is rolled back or
		// logged here, but the exception still propagates.
		if (tx != null && tx.isActive()) {
			try {
				// Second try catch as the rollback could fail as well
				tx.rollback();
				OMSLogger.WriteLog("Fail-> HibernateException(getPayments):"+e.toString(),Level.FATAL);
			} catch (HibernateException e1) {
				OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getPayments):"+e1.toString(),Level.FATAL);
			}
		}
		// throw again the first exception
		throw e;
	}
}
public List getPaymentByEvent(long event_id){
	Transaction tx = null;
	List result = null;
	Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	try {
		tx = session.beginTransaction();
		// Filters on the id of the linked Events row; an event with no payments yields an empty
		// list.
		result = session.createQuery("from Payments Where Events.id = "+event_id).list();
		tx.commit();
		return result;
	} catch (RuntimeException e) {
		if (tx != null && tx.isActive()) {
			try {
				// Second try catch as the rollback could fail as well
				tx.rollback();
				OMSLogger.WriteLog("Fail-> HibernateException(getPaymentByEvent):"+e.toString(),Level.FATAL);
			} catch (HibernateException e1) {
				OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getPaymentByEvent):"+e1.toString(),Level.FATAL);
			}
		}
		// throw again the first exception
		throw e;
	}
}
public void createAndStorePayment(long proposal_id, long event_id,
		int payment_type,int pay_status, long due_date, long cheque_number,
		long bank_number, long bank_branch, double amount,
		double advance_payment, long invoice_number, long receipt_number,long account_number) {
	Transaction tx = null;
	Session session = HibernateUtil.getSessionFactory().getCurrentSession();

	try {
		tx = session.beginTransaction();
		Payments ThePayment = new Payments();
		ThePayment.setReceipt_number(receipt_number);
		ThePayment.setProposal_id(proposal_id);
		ThePayment.setPayment_type(payment_type);
		ThePayment.setPay_status(pay_status);
		ThePayment.setInvoice_id(invoice_number);
		// The Events instance carries only the id, so the payment is linked to an existing event
		// by key without loading it.
		Events TheEvent = new Events();
		TheEvent.setId(event_id);
		ThePayment.setEvents(TheEvent);
		ThePayment.setDue_date(due_date);
		ThePayment.setCheque_number(cheque_number);
		ThePayment.setBank_number(bank_number);
		ThePayment.setBank_branch(bank_branch);
		ThePayment.setAmount(amount);
		ThePayment.setAccount_number(account_number);
		ThePayment.setAdvance_payment(advance_payment);
		session.save(ThePayment);
		tx.commit();
	} catch (RuntimeException e) {

		if (tx != null && tx.isActive()) {
			try {
				// Second try catch as the rollback could fail as well
				tx.rollback();
				OMSLogger.WriteLog("Fail-> HibernateException(createAndStorePayment):"+e.toString(),Level.FATAL);
			} catch (HibernateException e1) {
				OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStorePayment):"+e1.toString(),Level.FATAL);
			}
		}
		// throw again the first exception
		throw e;
	}
}
public Payments getPayment(long payment_id){
	Transaction tx = null;
	List result = null;
	Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	try {
		tx = session.beginTransaction();
		result = session.createQuery(
				"from Payments Where payment_id = " + payment_id).list();
		tx.commit();
		// An empty result makes get(0) throw after the commit, and the error goes to the caller.
		// When several rows match, the first is returned.
		return (Payments) result.get(0);
	} catch (RuntimeException e) {

		if (tx != null && tx.isActive()) {
			try {
				// Second try catch as the rollback could fail as well
				tx.rollback();
				OMSLogger.WriteLog("Fail-> HibernateException(getPayment):"+e.toString(),Level.FATAL);
			} catch (HibernateException e1) {
				OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getPayment):"+e1.toString(),Level.FATAL);
			}
		}
		// throw again the first exception
		throw e;
	}
}
public double getTotalNeedToPayPerEvent(long event_id)
{
	double dTotalNeedToPay=0;
	ProposalManager promng=new ProposalManager();
	PeopleInEventManager emng=new PeopleInEventManager(); 
	// The contract status code is read from the message resources and converted to an int by
	// Util.formatN, so only the event's proposals in that status are summed.
	int  iStatusContract=Util.formatN("N", Util.getMsg("EVENT_PROPOSAL_STATUS_CONTRACT"));
	List ProposalinContractStatus=promng.getEventProposalByStatus(event_id,iStatusContract);
	Proposal TheProposal;
	// An event with no contracted proposals leaves the total at 0. For example, proposals with
	// item totals 100 and 50 and people totals 20 and 0 give 100+20+50+0 = 170.
	for (int i=0;i<ProposalinContractStatus.size();i++)
	{
		TheProposal=(Proposal)ProposalinContractStatus.get(i);
		
		dTotalNeedToPay+=promng.getTotalAmountOfItemPerProposal(TheProposal.getid());
		// The people total is looked up by the proposal id as well, so each proposal adds both its
		// item total and its people total.
		dTotalNeedToPay+=emng.getTotalAmountOfPeopleInEvent(TheProposal.getid());
		
	}
	
	return dTotalNeedToPay;
}

public double getTotalDiscountPerEvent(long event_id)
{
	double dDiscount=0;
	
	ProposalManager promng=new ProposalManager();
	int  iStatusContract=Util.formatN("N", Util.getMsg("EVENT_PROPOSAL_STATUS_CONTRACT"));
	List ProposalinContractStatus=promng.getEventProposalByStatus(event_id,iStatusContract);
	Proposal TheProposal;
	
	for (int i=0;i<ProposalinContractStatus.size();i++)
	{
		TheProposal=(Proposal)ProposalinContractStatus.get(i);
		
		// Only discount items are summed here; for proposals with discounts 10 and 5 the result is
		// 15, and 0 when there are none.
		dDiscount+=promng.getTotalAmountOfDiscountItemPerProposal(TheProposal.getid());
		
	}
	
	return dDiscount;
}
public List getReceiptInfo(long receipt_number,long event_id){
	Transaction tx = null;
	List result = null;
	Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	try {
		tx = session.beginTransaction();
		// Matches on both receipt number and event id, so every payment with that receipt number
		// in that event is returned, as a list that may be empty.
		result = session.createQuery(
				"from Payments Where receipt_number = " + receipt_number+" and Events.id="+event_id).list();
		tx.commit();
		return result;
	} catch (RuntimeException e) {

		if (tx != null && tx.isActive()) {
			try {
				// Second try catch as the rollback could fail as well
				tx.rollback();
				OMSLogger.WriteLog("Fail-> HibernateException(getReceiptInfo):"+e.toString(),Level.FATAL);
			} catch (HibernateException e1) {
				OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getReceiptInfo):"+e1.toString(),Level.FATAL);
			}
		}
		// throw again the first exception
		throw e;
	}
}
public void updatePayment(long proposal_id,long event_id,long payment_id,int payment_type,int pay_status, long due_date,long cheque_number,long bank_number,long bank_branch,double amount,double advance_payment,long invoice_id,long receipt_number) {
	
	PaymentManager pmng=new PaymentManager();
	// getPayment commits its own transaction before the update transaction begins. It throws when
	// no row has that id, so nothing is updated in that case.
	Payments ThePayment=pmng.getPayment(payment_id);
	Transaction tx=null;
	Session session = HibernateUtil.getSessionFactory().getCurrentSession();

	try {
	    tx = session.beginTransaction();
	    ThePayment.setReceipt_number(receipt_number);
	    ThePayment.setProposal_id(proposal_id);
	    ThePayment.setPayment_type(payment_type);
		ThePayment.setPay_status(pay_status);
		ThePayment.setInvoice_id(invoice_id);
		// The event link is replaced by an id-only Events instance, as in createAndStorePayment.
		Events TheEvent=new Events();
		TheEvent.setId(event_id);
		ThePayment.setEvents(TheEvent);
		ThePayment.setDue_date(due_date);
		ThePayment.setCheque_number(cheque_number);
		ThePayment.setBank_number(bank_number);
		ThePayment.setBank_branch(bank_branch);
		ThePayment.setAmount(amount);
		ThePayment.setAdvance_payment(advance_payment);
		// account_number is not among the parameters, so the value loaded by getPayment is written
		// back unchanged; the other fields set above come from the arguments.
		session.update(ThePayment);
	    tx.commit();
	} catch (RuntimeException e) {
	
	    if (tx != null && tx.isActive()) {
	        try {
	            // Second try catch as the rollback could fail as well
	            tx.rollback();
	            OMSLogger.WriteLog("Fail-> HibernateException(updatePayment):"+e.toString(),Level.FATAL);
	        } catch (HibernateException e1) {
	        	OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updatePayment):"+e1.toString(),Level.FATAL);
	        }
	    }
	    // throw again the first exception
	    throw e;
	}

}
}
