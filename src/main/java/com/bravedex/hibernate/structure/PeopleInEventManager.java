/*
 * Reads, adds and deletes PeopleInEvent rows through Hibernate. Every method opens its own
 * transaction on the session from HibernateUtil's factory (getCurrentSession) and commits it
 * before returning. Queries filter by proposal_id, either to list rows or to sum total_amount and
 * number_of_people, and a null sum becomes 0. On a RuntimeException each method rolls back if the
 * transaction is still active, logs at FATAL through OMSLogger and then rethrows the original
 * exception, so every failure reaches the caller. The class has no fields, so getPeopleInEvents
 * reaches the private listEvents through a fresh instance without sharing any state.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.PeopleInEvent;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class PeopleInEventManager {

    /**
     * Runs listEvents on a new instance and discards the list, so its only lasting effect is the
     * transaction that listEvents opens and commits.
     */
    private static void getPeopleInEventManager() {

        PeopleInEventManager mgr = new PeopleInEventManager();

        mgr.listEvents();

    }

    /**
     * Goes through a new manager instance, so the result is the same list that listEvents returns.
     */
    public List getPeopleInEvents() {
        PeopleInEventManager mgr = new PeopleInEventManager();

        List peopleinevents = mgr.listEvents();

        return peopleinevents;
    }

    /**
     * Returns every row of one proposal, or an empty list when none match.
     */
    public List getPeopleInEvent(long proposal_id) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();

        try {
            tx = session.beginTransaction();
            // The numeric id is concatenated into the HQL, so proposal_id 42 produces the query
            // from PeopleInEvent where proposal_id = 42.
            List result = session.createQuery("from PeopleInEvent where proposal_id =  " + proposal_id).list();

            // The list is returned only after commit succeeds; a failure in commit also goes to
            // the catch below and is rethrown.
            tx.commit();
            return result;
        } catch (RuntimeException e) {
            // The rollback only happens while the transaction is still active; the exception is
            // rethrown either way.
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getPeopleInEvent):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getPeopleInEvent):" + e1.toString(), Level.FATAL);
                }
            }
            // throw again the first exception
            throw e;
        }
    }

    /**
     * Stores one new PeopleInEvent built from the arguments and returns nothing, so the caller
     * gets no id for the new row.
     */
    public void createAndStoreEvent(long proposal_id, int number_of_people, int price, double discount, long date, String remark, double total_amount) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();

        try {
            tx = session.beginTransaction();

            PeopleInEvent thePeopleInEvnet = new PeopleInEvent();

            thePeopleInEvnet.setProposal_id(proposal_id);
            thePeopleInEvnet.setTotal_amount(total_amount);
            thePeopleInEvnet.setNumber_of_people(number_of_people);
            thePeopleInEvnet.setPrice(price);
            thePeopleInEvnet.setDiscount(discount);
            thePeopleInEvnet.setDate(date);
            thePeopleInEvnet.setRemark(remark);

            // The row becomes permanent only when commit succeeds; a failure in save or in commit
            // is rolled back, logged and rethrown by the catch below.
            session.save(thePeopleInEvnet);

            tx.commit();
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEvent<-peopleEvent):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEvent<-PeopleEvent):" + e1.toString(), Level.FATAL);
                }
            }
            // throw again the first exception
            throw e;
        }
    }

    /**
     * Sums total_amount over all rows of one proposal and passes the text form of the sum to
     * Util.formatDB. For example, rows holding 100.0 and 50.5 give the string 150.5 to be
     * formatted.
     */
    public double getTotalAmountOfPeopleInEvent(long proposal_id) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // SQL SUM returns one row holding null when nothing matches: no rows give 0, as in
            // getTotalPeopleInEvent.
            Object TotalAmount = session.createQuery("select sum(total_amount) as Total_amount from PeopleInEvent Where proposal_id=" + proposal_id).list().get(0);
            tx.commit();
            if (TotalAmount == null) {
                return 0;
            }
            return Util.formatDB("DB", TotalAmount.toString());
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getTotalAmountOfPeopleInEvent):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getTotalAmountOfPeopleInEvent):" + e1.toString(), Level.FATAL);
                }
            }
            // throw again the first exception
            throw e;
        }
    }

    /**
     * Works like getTotalAmountOfPeopleInEvent but sums number_of_people and returns a long
     * through Util.formatL; rows with 3 and 5 people pass the string 8.
     */
    public long getTotalPeopleInEvent(long proposal_id) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Object TotalPeople = session.createQuery("select sum(number_of_people) as number_p from PeopleInEvent Where proposal_id=" + proposal_id).list().get(0);
            tx.commit();
            // No matching rows gives 0.
            if (TotalPeople == null) {
                return 0;
            }
            return Util.formatL("L", TotalPeople.toString());
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    // The log text names getTotalAmountOfPeopleInEvent, so failures from this
                    // method appear under that name in the log.
                    OMSLogger.WriteLog("Fail-> HibernateException(getTotalAmountOfPeopleInEvent):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getTotalAmountOfPeopleInEvent):" + e1.toString(), Level.FATAL);
                }
            }
            // throw again the first exception
            throw e;
        }
    }

    /**
     * Loads every PeopleInEvent row, with no filter and no ordering.
     */
    private List listEvents() {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            List result = session.createQuery("from PeopleInEvent").list();
            tx.commit();
            return result;
        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(listEvents):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(listEvents):" + e1.toString(), Level.FATAL);
                }
            }
            // throw again the first exception
            throw e;
        }
    }

    /**
     * Deletes by handing Hibernate a new instance that carries only the id, so the row is not read
     * before the delete.
     */
    public void deleteInvite(long id) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();

            PeopleInEvent thePeopleInEvnet = new PeopleInEvent();

            thePeopleInEvnet.setid(id);

            session.delete(thePeopleInEvnet);
            tx.commit();

        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    // Second try catch as the rollback could fail as well
                    tx.rollback();

                    OMSLogger.WriteLog("Fail-> HibernateException(deleteInvite):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteInvite):" + e1.toString(), Level.FATAL);
                }
            }
            // throw again the first exception
            throw e;
        }
    }
    
}
