/*
 * Creates, queries and changes event records through Hibernate's current session, and lists
 * customers by delegating to CustomerManager. Each method opens its own transaction and runs one
 * save, HQL query, Criteria query or update before committing. On a runtime failure it rolls back
 * when the transaction is still active, logs at FATAL level and rethrows the original exception.
 * The single-field update methods first load the event with getEvent, which commits its own
 * transaction, then set the field and update the object in a second transaction. Lookups by id
 * call get(0) on the result, so a miss surfaces as IndexOutOfBoundsException rather than null.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Customer;
import com.bravedex.hibernate.Events;
import com.bravedex.hibernate.HowArrived;
import com.bravedex.hibernate.Purpose_event;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

public class EventManager{

	
	/**
	 * Inserts a new event and returns the identifier assigned on save. The customer, purpose and
	 * arrival references are objects that carry only an id, so they point at rows with those ids
	 * without loading them.
	 */
	public long createAndStoreEvent(long cust_id,
			boolean Is_first_Arrival,
			long date,
			long event_purpose,
			int status,
			String place,
			String optional_event_date,
			long closed_date,
			String event_start_time,
			String event_end_time,
			
			int number_of_people,
			int extra_people,
			String remarks,
			int how_arrive,
			String Related_files_path,
			int System_user_id
			)
			

	
	{
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try
		{
			tx = session.beginTransaction();
			
			Events theEvent =new Events();
			
			Customer TheCustomer =new Customer();
			TheCustomer.setId(cust_id);
			theEvent.setCustomer(TheCustomer);
			
			theEvent.setIs_first_Arrival(Is_first_Arrival);
			
			theEvent.setDate(date);
			
			Purpose_event TheEventPurpose =new Purpose_event();
			TheEventPurpose.setId(event_purpose);
			theEvent.setPurpose_event(TheEventPurpose);
			
			
			theEvent.setStatus(status);
			theEvent.setPlace(place);
			theEvent.setOptional_event_date(optional_event_date);
			theEvent.setClosed_date(closed_date);
			theEvent.setEvent_start_time(event_start_time);
			theEvent.setEvent_end_time(event_end_time);
			
			theEvent.setNumber_of_people(number_of_people);
			theEvent.setExtra_people(extra_people);
			theEvent.setRemarks(remarks);
			theEvent.setRelated_files_path(Related_files_path);
			
			HowArrived TheHowArrived=new HowArrived();
			TheHowArrived.setId(how_arrive);
			theEvent.setHow_arrive(TheHowArrived);
			

			theEvent.setSystem_user_id(System_user_id);

			session.save(theEvent);
			tx.commit();
			
			// getId is read after commit. save has already assigned the identifier to theEvent, so
			// this is the id of the inserted row.
			return theEvent.getId();
			
			
		}
		catch (RuntimeException e)
		{
			// Rollback runs only while the transaction is still active. A rollback failure is
			// logged separately and swallowed, and in every case the original exception is
			// rethrown.
			if (tx != null && tx.isActive())
			{
				try
				{
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEvent<-event):"+e.toString(),Level.FATAL);
				}
				catch (HibernateException e1)
				{
					
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEvent<-event):"+e1.toString(),Level.FATAL);
					
				}
			}
			// Throw the exception up the chain
			throw e;
		}
		
		
		
		
		
	}

	
/**
 * Delegates to the static CustomerManager.listCustomers and returns its list unchanged.
 */
public List getCustomers(){

	new CustomerManager();
	List customers=CustomerManager.listCustomers();
	
	return customers;

}
	
	/**
	 * Loads the event in getEvent's own transaction, then sets customize_avl and updates the
	 * object in a second transaction. The load happens before the try, so a failed load is handled
	 * only by getEvent's own rollback and logging.
	 */
	@SuppressWarnings("unused")
	public void updateCustomizeAVL(long event_id,String customize_avl)
	{
		EventManager emng=new EventManager();
		// getEvent throws IndexOutOfBoundsException when nothing matches.
		Events TheEvent=emng.getEvent(event_id);
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try
		{
			tx = session.beginTransaction();
			
			TheEvent.setCustomize_avl(customize_avl);
			
			session.update(TheEvent);
			tx.commit();

		}
		catch (RuntimeException e)
		{
			if (tx !=null&& tx.isActive())
			{
				try
				{
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(updateCustomizeAVL):"+e.toString(),Level.FATAL);
				}
				catch (HibernateException e1)
				{
					
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateCustomizeAVL):"+e1.toString(),Level.FATAL);
				}
			}
			// Throw the exception up the chain
			throw e;
		}
	}
	
	/**
	 * Returns the customer's event flagged as first arrival, typed as Object. If several events
	 * qualify, the first in list order is returned, and the query sets no order.
	 */
	public Object getEventCustomer(long cust_id){
		Transaction tx = null;
		List result;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try
		{
			
		tx = session.beginTransaction();
		// cust_id is a long, so concatenation adds only its digits to the HQL text.
		result= session.createQuery("from Events where Customer.id = " +cust_id + " and Is_first_Arrival=true").list();	
		tx.commit();
			
			// The list is read after commit, so an empty result throws an
			// IndexOutOfBoundsException with no active transaction, which is rethrown.
			return result.get(0);
		}
		
		catch (RuntimeException e)
		{
			if (tx !=null&& tx.isActive())
			{
				try
				{
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getEventCustomer):"+e.toString(),Level.FATAL);
				}
				catch (HibernateException e1)
				{
					
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEventCustomer):"+e1.toString(),Level.FATAL);
				}
			}
			// Throw the exception up the chain
			throw e;
		}
	}
	
	/**
	 * Returns every event whose status equals the contract status value, which Util.formatN builds
	 * from the EVENT_PROPOSAL_STATUS_CONTRACT message. The list is empty when none match.
	 */
	public List getCloseEvents(){

		Transaction tx = null;
		List result;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try{
			
		tx = session.beginTransaction();
		Criteria crit= session.createCriteria(Events.class);
		crit.add(Expression.eq("status", Util.formatN("N",Util.getMsg("EVENT_PROPOSAL_STATUS_CONTRACT"))));
		result= crit.list();
		tx.commit();
		return result;
		
		}
		
		catch (RuntimeException e)
		{
			if (tx !=null&& tx.isActive())
			{
				try
				{
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getCloseEvents):"+e.toString(),Level.FATAL);
				}
				catch (HibernateException e1)
				{
					
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getCloseEvents):"+e1.toString(),Level.FATAL);
				}
			}
			// Throw the exception up the chain
			throw e;
		}
		
		
		
	}
	
	/**
	 * Returns all events of one customer. Unlike getEventCustomer, an empty result is returned as
	 * an empty list and throws nothing.
	 */
	public List getEventsCustomer(long cust_id){
		Transaction tx = null;
		List result;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try{
			
		tx = session.beginTransaction();
		result= session.createQuery("from Events where Customer.id = " +cust_id ).list();	
		tx.commit();
		return result;
		}
		catch (RuntimeException e)
		{
			if (tx !=null&& tx.isActive())
			{
				try
				{
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getEventsCustomer):"+e.toString(),Level.FATAL);
				}
				catch (HibernateException e1)
				{
					
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEventsCustomer):"+e1.toString(),Level.FATAL);
				}
			}
			// Throw the exception up the chain
			throw e;
		}
	}
	
	
	/**
	 * The lookup and setStatus run before the try. A missing event throws the lookup's
	 * IndexOutOfBoundsException straight to the caller.
	 */
	public boolean updateEvnetStatus(long id, int status){
		
		EventManager mng=new EventManager();
		Events theEvent=mng.getEvent(id);
		theEvent.setStatus(status);
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try
		{
			tx = session.beginTransaction();
			
			session.update(theEvent);
			tx.commit();
			// Returns true only after a successful commit. Any failure is rethrown instead, so
			// false is never returned.
			return true;

		}
		catch (RuntimeException e)
		{
			if (tx !=null&& tx.isActive())
			{
				try
				{
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(updateEvnetStatus):"+e.toString(),Level.FATAL);
				}
				catch (HibernateException e1)
				{
					
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateEvnetStatus):"+e1.toString(),Level.FATAL);
				}
			}
			// Throw the exception up the chain
			throw e;
		}
		
	}
	
	
/**
 * Same load-then-update sequence as updateEvnetStatus, changing only the place. The lookup and
 * setPlace run before the try, and the method returns true or throws.
 */
public boolean updateEvnetPlace(long id, String PlaceName){
		
		EventManager mng=new EventManager();
		Events theEvent=mng.getEvent(id);
		theEvent.setPlace(PlaceName);
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try
		{
			tx = session.beginTransaction();
			
			session.update(theEvent);
			tx.commit();
			return true;

		}
		catch (RuntimeException e)
		{
			if (tx !=null&& tx.isActive())
			{
				try
				{
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(updateEvnetPlace):"+e.toString(),Level.FATAL);
				}
				catch (HibernateException e1)
				{
					
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateEvnetPlace):"+e1.toString(),Level.FATAL);
				}
			}
			// Throw the exception up the chain
			throw e;
		}
		
	}
	
/**
 * Sets closed_date, the field that getEventsBetweenDates and getEventsBySystemUserDateNStatus
 * filter on. Changing it can move the event into or out of their date ranges. Returns true or
 * throws.
 */
public boolean updateEventCloseDate(long event_id, long closed_date){
	
	EventManager mng=new EventManager();
	Events theEvent=mng.getEvent(event_id);
	theEvent.setClosed_date(closed_date);
	Transaction tx = null;
	Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	try
	{
		tx = session.beginTransaction();
		
		session.update(theEvent);
		tx.commit();
		return true;

	}
	catch (RuntimeException e)
	{
		if (tx !=null&& tx.isActive())
		{
			try
			{
				tx.rollback();
				OMSLogger.WriteLog("Fail-> HibernateException(updateEventCloseDate):"+e.toString(),Level.FATAL);
			}
			catch (HibernateException e1)
			{
				
				OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateEventCloseDate):"+e1.toString(),Level.FATAL);
			}
		}
		// Throw the exception up the chain
		throw e;
	}
	
}
	
	
	/**
	 * Matches on event_id. An empty result fails after commit with IndexOutOfBoundsException,
	 * which reaches the caller.
	 */
	public  Events getEvent(long event_id)
	{
		Transaction tx = null;
		List result;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try{
			
			tx = session.beginTransaction();
			// Filters on the event_id property. With several matches, the first in list order is
			// returned.
			result = session.createQuery("from Events Where event_id="+event_id).list();
			tx.commit();
			// The cast and get(0) run after commit. An empty list throws here with no active
			// transaction, so no rollback is attempted before the rethrow.
			return (Events) result.get(0);
			}
			catch (RuntimeException e)
			{
				if (tx !=null&& tx.isActive())
				{
					try
					{
						tx.rollback();
						OMSLogger.WriteLog("Fail-> HibernateException(getEvent):"+e.toString(),Level.FATAL);
					}
					catch (HibernateException e1)
					{
						
						OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEvent):"+e1.toString(),Level.FATAL);
					}
				}
				// Throw the exception up the chain
				throw e;
			}
		
		
	}
	
	
	
	/**
	 * Returns every Events row in one list, with no filter or order. Being static, it needs no
	 * instance.
	 */
	protected  static List listEvents() {
		
		Transaction tx = null;
		List result;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try
		{
			tx = session.beginTransaction();
			result = session.createQuery("from Events").list();
			tx.commit();
			return result;
			
			
		}
		
		catch (RuntimeException e)
		{
			if (tx !=null&& tx.isActive())
			{
				try
				{
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(listEvents):"+e.toString(),Level.FATAL);
				}
				catch (HibernateException e1)
				{
					
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(listEvents):"+e1.toString(),Level.FATAL);
				}
			}
			// Throw the exception up the chain
			throw e;
		}
		

		
	}
	
	/**
	 * Criteria between on closed_date includes both bounds. For example, startDate=100 and
	 * endDate=200 match closed dates 100, 150 and 200. When startDate is greater than endDate, the
	 * range matches nothing.
	 */
	public static List  getEventsBetweenDates(long startDate,long endDate) throws Exception {
		Transaction tx = null;
		List result;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try
		{
			tx = session.beginTransaction();
			Criteria crit= session.createCriteria(Events.class);
			crit.add(Expression.between("closed_date", startDate, endDate));
			result=crit.list();
			tx.commit();
			return result;
		}
		catch (RuntimeException e)
		{
			if (tx !=null&& tx.isActive())
			{
				try
				{
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getEventsBetweenDates):"+e.toString(),Level.FATAL);
				}
				catch (HibernateException e1)
				{
					
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEventsBetweenDates):"+e1.toString(),Level.FATAL);
				}
			}
			// Throw the exception up the chain
			throw e;
		}

}
	
	
	/**
	 * Status and cancel fields are set before the transaction. A missing event throws the lookup's
	 * IndexOutOfBoundsException to the caller.
	 */
	public void terminateEvent(long event_id, String cancel_move_to,String cancel_reason, int iStatus)
	{
		EventManager mng=new EventManager();
		Events TheEvent=mng.getEvent(event_id);
		TheEvent.setStatus(iStatus);
		TheEvent.setCancel_move_to(cancel_move_to);
		TheEvent.setCancel_reason(cancel_reason);
		
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try
		{
			tx = session.beginTransaction();
			
			session.update(TheEvent);
			tx.commit();

		}
		catch (RuntimeException e)
		{
			if (tx !=null&& tx.isActive())
			{
				try
				{
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(terminateEvent):"+e.toString(),Level.FATAL);
				}
				catch (HibernateException e1)
				{
					
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(terminateEvent):"+e1.toString(),Level.FATAL);
				}
			}
			// Throw the exception up the chain
			throw e;
		}
	
		
	}
	
	/**
	 * Filters events by the inclusive closed_date range, then narrows further. An isystemUser
	 * above zero restricts the result to that System_user_id. An istatus of 1 selects contract
	 * status, 2 optional status and 3 either one. Any other istatus adds no status filter.
	 */
	public static List  getEventsBySystemUserDateNStatus(long startDate,long endDate,int isystemUser,int istatus) throws Exception {
		Transaction tx = null;
		List result;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try
		{
			tx = session.beginTransaction();
			Criteria crit= session.createCriteria(Events.class);
			crit.add(Expression.between("closed_date", startDate, endDate));
			// The cast makes the compared value a Long rather than an Integer. A zero or negative
			// isystemUser skips this condition, so events of all users are returned.
			if (isystemUser>0)crit.add(Expression.eq("System_user_id",(long)isystemUser));
			if (istatus==1)crit.add(Expression.eq("status", Util.formatN("N",Util.getMsg("EVENT_PROPOSAL_STATUS_CONTRACT"))));
			if (istatus==2)crit.add(Expression.eq("status", Util.formatN("N",Util.getMsg("EVENT_PROPOSAL_STATUS_OPTIONAL"))));
			// Example: istatus=3 with isystemUser=0 yields closed_date between the bounds and
			// status equal to either contract or optional, with no user condition.
			if (istatus==3)crit.add(Expression.or(Expression.eq("status", Util.formatN("N",Util.getMsg("EVENT_PROPOSAL_STATUS_CONTRACT"))),
					Expression.eq("status", Util.formatN("N",Util.getMsg("EVENT_PROPOSAL_STATUS_OPTIONAL")))));
						
			
			
			// Criteria conditions added separately are joined with AND, so each added filter only
			// narrows the result.
			result=crit.list();
			tx.commit();
			return result;
		}
		catch (RuntimeException e)
		{
			if (tx !=null&& tx.isActive())
			{
				try
				{
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getEventsBySystemUserDateNStatus):"+e.toString(),Level.FATAL);
				}
				catch (HibernateException e1)
				{
					
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEventsBySystemUserDateNStatus):"+e1.toString(),Level.FATAL);
				}
			}
			// Throw the exception up the chain
			throw e;
		}
 
	}
	
	
}
