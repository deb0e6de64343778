/*
 * Stores, reads and updates the extra-detail record attached to one event through Hibernate's
 * current session. Each method opens its own transaction and does one save, query or update before
 * committing. On a runtime failure it rolls back if the transaction is still active, logs at FATAL
 * level and rethrows. The update method first reads the record through the lookup method, whose
 * transaction commits before the update's own transaction begins, then overwrites every field and
 * calls update. The event link is made by building an Events object that carries only its id.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.EventExtraDetails;
import com.bravedex.hibernate.Events;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class  EventExtraDetailsManager {
	
	/**
	 * Copies each argument into the matching setter of a new EventExtraDetails and saves it in one
	 * transaction. Nothing is returned, so the identifier assigned on save is not passed back to
	 * the caller.
	 */
	public void createAndStorgeEventExtraDetails(long event_id, String after_party, int buffet_number, String camera, String canopy,
			String design, String dinner_type, String dj, int espresso_bar, String event_eating_type, String event_manager,
			String food_service_provider, int koser_meals, String light, String number_start_dinners,	String rabi, String remarks,
			String preparation_photographer, String  second_photographer,	String  preparation_video, String video_photographer,
			String  flying_photographer, String  magnet_photographer)
	
	{
				Transaction tx = null;
				Session session = HibernateUtil.getSessionFactory().getCurrentSession();
				try
				{
					tx = session.beginTransaction();
					EventExtraDetails TheEventExtraDetails=new EventExtraDetails();
				
					// Only the id is set on this Events object, so the saved record refers to the
					// event with that id without the event being loaded.
					Events TheEvent=new Events();
					TheEvent.setId(event_id);
					TheEventExtraDetails.setEvents(TheEvent);
					TheEventExtraDetails.setAfter_party(after_party);
					TheEventExtraDetails.setBuffet_number(buffet_number);
					TheEventExtraDetails.setCamera(camera);
					TheEventExtraDetails.setCanopy(canopy);
					TheEventExtraDetails.setDesign(design);
					TheEventExtraDetails.setDinner_type(dinner_type);
					TheEventExtraDetails.setDj(dj);
					TheEventExtraDetails.setEspresso_bar(espresso_bar);
					TheEventExtraDetails.setEvent_eating_type(event_eating_type);
					TheEventExtraDetails.setEvent_manager(event_manager);
					TheEventExtraDetails.setFood_service_provider(food_service_provider);
					TheEventExtraDetails.setKoser_meals(koser_meals);
					TheEventExtraDetails.setLight(light);
					TheEventExtraDetails.setNumber_start_dinners(number_start_dinners);
					TheEventExtraDetails.setRabi(rabi);
					TheEventExtraDetails.setRemarks(remarks);	
					TheEventExtraDetails.setPreparation_photographer(preparation_photographer) ;
					TheEventExtraDetails.setSecond_photographer(second_photographer);
					TheEventExtraDetails.setPreparation_video(preparation_video);		
					TheEventExtraDetails.setVideo_photographer(video_photographer);
					TheEventExtraDetails.setFlying_photographer(flying_photographer);
					TheEventExtraDetails.setMagnet_photographer(magnet_photographer);
					
					// save assigns the identifier and schedules the insert, and commit flushes it.
					// A database error can therefore come from either call, and both are inside
					// the try.
					session.save(TheEventExtraDetails);
					tx.commit();
					
					
				}
				catch (RuntimeException e)
				{
					// The transaction is rolled back only when it was still active. If it failed
					// before begin or after commit, the exception is still rethrown.
					if (tx != null && tx.isActive())
					{
						try
						{
							tx.rollback();
							OMSLogger.WriteLog("Fail-> HibernateException(createAndStorgeEventExtraDetails):"+e.toString(),Level.FATAL);
						}
						catch (HibernateException e1)
						{
							
							// A rollback failure is logged on its own and swallowed, so the
							// exception rethrown below is still the original one.
							OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStorgeEventExtraDetails):"+e1.toString(),Level.FATAL);
						
						}
					}
					// Throw the exception up the chain
					throw e;
				}
			
			
	}
	
	/**
	 * Returns a new empty EventExtraDetails when no row matches, so a miss is not null.
	 */
	public EventExtraDetails getExtraDetails(long id)
	{
		EventExtraDetails TheExtraDetail=new EventExtraDetails();
		Transaction tx = null;
		List result;
		Session session=HibernateUtil.getSessionFactory().getCurrentSession();
		try
		{
			tx = session.beginTransaction();
			// Matches on the id of the linked event, not on the record's own id. The id is a long,
			// so concatenation puts only its digits into the query text.
			result = session.createQuery("from EventExtraDetails Where Events.id= "+id).list();
			tx.commit();
			// The list is read after commit. With several matches the first in list order is
			// returned, and the query sets no order.
			if(result.size()>0)
				TheExtraDetail=(EventExtraDetails) result.get(0);
			return TheExtraDetail;
		}
		catch (RuntimeException e)
		{
			if (tx !=null&& tx.isActive())
			{
				try
				{
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getExtraDetails):"+e.toString(),Level.FATAL);
				}
				catch (HibernateException e1)
				{
					
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getExtraDetails):"+e1.toString(),Level.FATAL);
				}
			}
			// Throw the exception up the chain
			throw e;
				
		}
				
		
	}
	/**
	 * Overwrites every field of a record and saves it with update. The record is fetched through
	 * getExtraDetails using the first argument. When that finds nothing, the new empty object it
	 * returns is given the passed id below, so update is aimed at the row with that id.
	 */
	public void updateEventExtraDetails(long EventExtraDetails_id,long event_id, String after_party, int buffet_number, String camera, String canopy,
			String design, String dinner_type, String dj, int espresso_bar, String event_eating_type, String event_manager,
			String food_service_provider, int koser_meals, String light, String number_start_dinners,
			String rabi, String remarks,
			String preparation_photographer, String  second_photographer,
			String  preparation_video, String video_photographer,
			String  flying_photographer, String  magnet_photographer)
	{
		// The lookup begins and commits its own transaction before the one begun below. The object
		// is therefore read in an earlier transaction than the one that updates it.
		EventExtraDetailsManager exmng=new EventExtraDetailsManager();
		EventExtraDetails TheEventExtraDetails=exmng.getExtraDetails(EventExtraDetails_id);
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try
		{
			tx = session.beginTransaction();
			
		
			Events TheEvent=new Events();
			TheEvent.setId(event_id);
			// Setting the id here makes update act on this id even when the lookup returned a new
			// empty object.
			TheEventExtraDetails.setId(EventExtraDetails_id);
			TheEventExtraDetails.setEvents(TheEvent);
			TheEventExtraDetails.setAfter_party(after_party);
			TheEventExtraDetails.setBuffet_number(buffet_number);
			TheEventExtraDetails.setCamera(camera);
			TheEventExtraDetails.setCanopy(canopy);
			TheEventExtraDetails.setDesign(design);
			TheEventExtraDetails.setDinner_type(dinner_type);
			TheEventExtraDetails.setDj(dj);
			TheEventExtraDetails.setEspresso_bar(espresso_bar);
			TheEventExtraDetails.setEvent_eating_type(event_eating_type);
			TheEventExtraDetails.setEvent_manager(event_manager);
			TheEventExtraDetails.setFood_service_provider(food_service_provider);
			TheEventExtraDetails.setKoser_meals(koser_meals);
			TheEventExtraDetails.setLight(light);
			TheEventExtraDetails.setNumber_start_dinners(number_start_dinners);
			TheEventExtraDetails.setRabi(rabi);
			TheEventExtraDetails.setRemarks(remarks);	
			TheEventExtraDetails.setPreparation_photographer(preparation_photographer) ;
			TheEventExtraDetails.setSecond_photographer(second_photographer);
			TheEventExtraDetails.setPreparation_video(preparation_video);		
			TheEventExtraDetails.setVideo_photographer(video_photographer);
			TheEventExtraDetails.setFlying_photographer(flying_photographer);
			TheEventExtraDetails.setMagnet_photographer(magnet_photographer);
			// update takes the detached object and schedules a write of all its fields, which
			// commit then flushes.
			session.update(TheEventExtraDetails);
			tx.commit();

		}
		catch (RuntimeException e)
		{
			if (tx !=null&& tx.isActive())
			{
				try
				{
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(updateEventExtraDetails):"+e.toString(),Level.FATAL);
				}
				catch (HibernateException e1)
				{
					
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateEventExtraDetails):"+e1.toString(),Level.FATAL);
				}
			}
			// Throw the exception up the chain
			throw e;
		}
	}

}
