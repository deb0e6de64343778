/*
 * Creates, reads, updates and deletes EventSchedule rows, each tied to an Events row and a
 * MeetingPurpose by id, and finds schedules or reminder alerts within a time range. Every database
 * method obtains the current session from the factory held by HibernateUtil, runs one transaction
 * of its own and commits; on a RuntimeException it rolls back while active, logs at FATAL level
 * through OMSLogger and rethrows. Create and full update compute the stored alert time from the
 * schedule date, the start time and a reminder count through Util. Alert update and delete first
 * load the row through a lookup method, and that lookup's transaction commits before theirs
 * begins, so the two steps run as separate transactions.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.EventSchedule;
import com.bravedex.hibernate.Events;
import com.bravedex.hibernate.MeetingPurpose;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import javax.servlet.jsp.JspException;

import org.apache.log4j.Level;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

public class EventScheduleManager {
     	
    public EventScheduleManager() {}

    /**
     * Static entry point that builds a throwaway manager to reach the private listEvents; it
     * returns every schedule row, unfiltered and in no set order.
     */
    public static List getAllEventScedules() {
        EventScheduleManager mgr = new EventScheduleManager();
        List eventscedules = mgr.listEvents();
        return eventscedules;
    }
    
    /**
     * Inserts one new schedule; event_id and schedule_purpose become new Events and MeetingPurpose
     * objects that carry only an id, so the schedule refers to those rows by key.
     */
    public void createAndStoreEvent(long event_id,int schedule_purpose,long schedule_date,String start_time,
    		String end_time,int system_user_id,String remark,int related_activty_id,int reminder_meeting) {
    	
    	// Stays 0 when reminder_meeting is 0 or negative, so a schedule without a reminder is
    	// stored with alert_date 0.
    	long Lalert=0;
    	Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            EventSchedule theEventSchedule = new EventSchedule();
            Events TheEvent = new Events();
            TheEvent.setId(event_id);
            theEventSchedule.setEvents(TheEvent);
            MeetingPurpose TheMeetingPurpose = new MeetingPurpose();
            TheMeetingPurpose.setId(schedule_purpose);
            theEventSchedule.setMeetingPurpose(TheMeetingPurpose);
            theEventSchedule.setSchedule_date(schedule_date);
            if (reminder_meeting>0){
            	// The schedule date is turned to text by Util.formatD, joined with a space to
            	// start_time and parsed against dd/MM/yyyy HH:mm, so start_time is expected in
            	// HH:mm form, e.g. 09:30; formatL then yields a long, which GetDateReduceElement
            	// adjusts using reminder_meeting in its sixth argument.
            	Lalert = Util.formatL("L",Util.formatT("dd/MM/yyyy HH:mm",Util.formatD("D",schedule_date)+" "+start_time));
            	Lalert = Util.GetDateReduceElement(Lalert,0,0,0,0,reminder_meeting,0);       
            }
            theEventSchedule.setAlert_date(Lalert);          
            theEventSchedule.setStart_time(start_time);
            theEventSchedule.setEnd_time(end_time);
            theEventSchedule.setSystem_user_id(system_user_id);
            theEventSchedule.setRemark(remark);
            theEventSchedule.setRelated_activty_id(related_activty_id);
            session.save(theEventSchedule);
            tx.commit();
        } catch (RuntimeException e) {
        	if (tx!=null&&tx.isActive() ) {
        		try {
        			tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEvent<-event schedule):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEvent<-evvent schedule):"+e2.toString(), Level.FATAL);
				}
        		
                    
        	}
        	throw e;
                
        }
    }

    /**
     * Loads every EventSchedule row in one query; being private, it is reached only through
     * getAllEventScedules.
     */
    private List listEvents() {
    	Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            List result = session.createQuery("from EventSchedule").list();
            tx.commit();
            return result;

        } catch (RuntimeException e) {
        	if (tx!=null&&tx.isActive() ) {
        		try {
        			tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(listEvents<-event schedule):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(listEvents<-event schedule):"+e2.toString(), Level.FATAL);
				}
        		
        		
        	}
        	throw e;
        }
    }
    
    /**
     * Static lookup of all schedules for one event, latest schedule date first; an event with none
     * gives an empty list. It needs no instance because it reads no instance state.
     */
    public static List getEventSchedue(long event_id) {
    	Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            List result = session.createQuery("from EventSchedule where event_id = " +event_id + " order by Schedule_date DESC").list();
            tx.commit();
            return result;

        } catch (RuntimeException e) {
        	if (tx!=null&&tx.isActive() ) {
        		try {
        			tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getEventSchedue):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEventSchedue):"+e2.toString(), Level.FATAL);
				}
        		
        		
        	}
        	throw e;
        }
    }
    
    /**
     * Loads one schedule by primary key through an HQL list query and returns its first element
     * cast to EventSchedule.
     */
    public EventSchedule getEventSchedueByid(long id) {
    	Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            List result = session.createQuery("from EventSchedule where id = " +id).list();
            tx.commit();
            // With no matching row, get(0) throws after commit. The transaction is no longer
            // active, so the catch only rethrows.
            return (EventSchedule) result.get(0);
        } catch (RuntimeException e) {
        	if (tx!=null&&tx.isActive() ) {
        		try {
        			tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getEventSchedueByid):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEventSchedueByid):"+e2.toString(), Level.FATAL);
				}
        		
        		
        	}
        	throw e;
        }
    }
    
    /**
     * Overwrites the whole row with the given id using a new object filled from the arguments, so
     * every column, alert_date included, takes the passed values and nothing is read from the
     * stored row first. It returns true on success; any failure is thrown, so false is never
     * returned.
     */
    public boolean updateEventSchedues(long id, long event_id,int schedule_purpose,long schedule_date,String start_time,
    		String end_time,int system_user_id,String remark,int related_activty_id,int reminder_meeting)throws Exception {
    	Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            EventSchedule theEventSchedule = new EventSchedule();
            // Setting the id is what makes update target the existing row instead of creating a
            // new one.
            theEventSchedule.setId(id);
            Events TheEvent = new Events();
            TheEvent.setId(event_id);
            theEventSchedule.setEvents(TheEvent);
            MeetingPurpose TheMeetingPurpose = new MeetingPurpose();
            TheMeetingPurpose.setId(schedule_purpose);
            theEventSchedule.setMeetingPurpose(TheMeetingPurpose);
            theEventSchedule.setSchedule_date(schedule_date);
            theEventSchedule.setStart_time(start_time);
            theEventSchedule.setEnd_time(end_time);
            theEventSchedule.setSystem_user_id(system_user_id);
            theEventSchedule.setRemark(remark);
            theEventSchedule.setRelated_activty_id(related_activty_id);
            long Lalert = 0;
            // Recomputed exactly as in createAndStoreEvent, so passing 0 for reminder_meeting on
            // update resets an existing alert to 0.
            if (reminder_meeting>0){
            	Lalert = Util.formatL("L",Util.formatT("dd/MM/yyyy HH:mm",Util.formatD("D",schedule_date)+" "+start_time));
            	Lalert = Util.GetDateReduceElement(Lalert,0,0,0,0,reminder_meeting,0);
            }
            theEventSchedule.setAlert_date(Lalert);	
            session.update(theEventSchedule);
            tx.commit();
            return true;
        } catch (RuntimeException e) {
        	if (tx!=null&&tx.isActive() ) {
        		try {
        			tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(updateEventSchedues):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateEventSchedues):"+e2.toString(), Level.FATAL);
				}
        		
                    
        	}
        	throw e;
        }
    }
    
    /**
     * Changes only the alert time of an existing schedule and keeps its other fields as loaded,
     * unlike updateEventSchedues, which rewrites all of them from its arguments.
     */
    public boolean updateAlertScheduleMeeting(long id,long alert_date) {
    	
    	// The row is read in its own transaction, which is committed before the update transaction
    	// below begins. When the id is missing, the lookup throws before this transaction begins.
    	EventScheduleManager scmng = new EventScheduleManager();
    	EventSchedule TheEventSchedule = scmng.getEventSchedueByid(id);
    	TheEventSchedule.setAlert_date(alert_date);
    	Transaction tx = null;
    	Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // The object loaded earlier is attached to this new session by update, which writes
            // its state, including the new alert_date, on commit.
            session.update(TheEventSchedule);
            tx.commit();
            return true;
        } catch (RuntimeException e) {
        	if (tx!=null&&tx.isActive() ) {
        		try {
        			tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(updateAlertScheduleMeeting):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateAlertScheduleMeeting):"+e2.toString(), Level.FATAL);
				}
        		
                    
        	}
        	throw e;
        }
    }
    
    /**
     * Returns schedules whose date lies between startDate and endDate, both ends included as with
     * SQL BETWEEN, sorted by start time ascending.
     */
    public List getEventScheduesBetweenDates(long startDate,long endDate,long System_user_id)throws Exception {
    	Transaction tx = null;
    	Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Criteria crit = session.createCriteria(EventSchedule.class);
            crit.add(Expression.between("Schedule_date", startDate,endDate));
            // A positive id limits results to that user; 0 or below adds no filter, so for example
            // System_user_id 0 lists every user's schedules in the range.
            if (System_user_id>0)
            	crit.add( Expression.eq("System_user_id", System_user_id) );
            crit.addOrder(Order.asc("Start_time"));
            List result = crit.list();
            tx.commit();
            return result;
            
        }
        catch (RuntimeException e) {
        	if (tx!=null&&tx.isActive() ) {
        		try {
        			tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getEventScheduesBetweenDates):"+e.toString(), Level.FATAL);
				} catch (HibernateException e2) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEventScheduesBetweenDates):"+e2.toString(), Level.FATAL);
				}
        		
                    
        	}
        	throw e;
        }
    }
   /**
    * Same lookup as getEventSchedueByid, but the result comes back as Object, so callers such as
    * deleteScheduleEvent cast it themselves.
    */
   public Object getEventSchedule(long event_schedule_id) {
	   Transaction tx = null;
       Session session = HibernateUtil.getSessionFactory().getCurrentSession();
       try {
           tx = session.beginTransaction();
           List result = session.createQuery("from EventSchedule where id = "+ event_schedule_id).list();
           tx.commit();
           // Same as getEventSchedueByid: a missing row throws IndexOutOfBoundsException,
           // because get(0) fails after commit.
           return result.get(0);
       } catch (RuntimeException e) {
    	   if (tx!=null&&tx.isActive() ) {
       		try {
       			tx.rollback();
				OMSLogger.WriteLog("Fail-> HibernateException(getEventSchedule):"+e.toString(), Level.FATAL);
			} catch (HibernateException e2) {
				OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEventSchedule):"+e2.toString(), Level.FATAL);
			}
       		
                   
       	}
    	   throw e;
       }
   }
   /**
    * Deletes one schedule by id and returns true once the delete commits. The row is loaded first
    * through getEventSchedule and then deleted in a second transaction; errors in the delete step
    * come out as JspException, while lookup errors keep their own RuntimeException type.
    */
   public boolean deleteScheduleEvent(long schedule_id) throws JspException {
	   Transaction tx = null;
       try {
           EventScheduleManager evemng=new EventScheduleManager();
           // The lookup runs and commits in its own transaction first. An error there reaches the
           // outer catch while tx is still null, which rethrows it.
           EventSchedule theEventSchedule=(EventSchedule)evemng.getEventSchedule(schedule_id);
           Session session = HibernateUtil.getSessionFactory().getCurrentSession();
           try{
        	   tx = session.beginTransaction();
        	   session.delete(theEventSchedule);
               tx.commit();
               return true;
           }
           catch(Exception EX){
        	   // Any failure in begin, delete or commit rolls back the transaction while it is
        	   // active and is wrapped in JspException. JspException is not a RuntimeException, so
        	   // the outer handler does not log these failures.
        	   if (tx!=null&&tx.isActive()) tx.rollback();
        	   throw new JspException(EX.toString());
           }
           
       } 
       catch (RuntimeException e) {
    	   if (tx!=null&&tx.isActive() ) {
       		try {
       			tx.rollback();
				OMSLogger.WriteLog("Fail-> HibernateException(deleteScheduleEvent):"+e.toString(), Level.FATAL);
			} catch (HibernateException e2) {
				OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteScheduleEvent):"+e2.toString(), Level.FATAL);
			}
       		
                   
       	}
    	   throw e;
       }
  }
   
   /**
    * Finds schedules whose alert_date falls in the range, both ends included, limited to one user
    * when sysuser_id is above 0; results have no set order. Schedules saved without a reminder
    * hold alert_date 0, so they match only when the range includes 0, e.g. startDate 0 and endDate
    * 100 would return them.
    */
   public List getSysUserEventAlertScheduleInPeriodTime(long startDate, long endDate, long sysuser_id) {
	   Transaction tx = null;
       Session session = HibernateUtil.getSessionFactory().getCurrentSession();
       try {
           tx = session.beginTransaction();
           Criteria crit = session.createCriteria(EventSchedule.class);
           crit.add(Expression.between("alert_date", startDate,endDate));
           if (sysuser_id>0)
            	crit.add( Expression.eq("System_user_id", sysuser_id) );
           List result = crit.list();
           tx.commit();
           return result;
       } catch (RuntimeException e) {
    	   if (tx!=null&&tx.isActive() ) {
       		try {
       			tx.rollback();
				OMSLogger.WriteLog("Fail-> HibernateException(getSysUserEventAlertScheduleInPeriodTime):"+e.toString(), Level.FATAL);
			} catch (HibernateException e2) {
				OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getSysUserEventAlertScheduleInPeriodTime):"+e2.toString(), Level.FATAL);
			}
       		
                   
       	}
    	   throw e;
          }
   }
   
   /**
    * Same range and user filter as getEventScheduesBetweenDates, applied to the schedule date, but
    * with no ordering, so rows come back in whatever order the database gives.
    */
   public List getSysUserEventScheduleInPeriodTime(long startDate, long endDate, long sysuser_id) {
	   Transaction tx = null;
       Session session = HibernateUtil.getSessionFactory().getCurrentSession();
       try {
           tx = session.beginTransaction();
           Criteria crit = session.createCriteria(EventSchedule.class);
           crit.add(Expression.between("Schedule_date", startDate,endDate));
           if (sysuser_id>0)
            	crit.add( Expression.eq("System_user_id", sysuser_id) );
           List result = crit.list();
           tx.commit();
           return result;
       } catch (RuntimeException e) {
    	   if (tx!=null&&tx.isActive() ) {
       		try {
       			tx.rollback();
				OMSLogger.WriteLog("Fail-> HibernateException(getSysUserEventScheduleInPeriodTime):"+e.toString(), Level.FATAL);
			} catch (HibernateException e2) {
				OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getSysUserEventScheduleInPeriodTime):"+e2.toString(), Level.FATAL);
			}
       		
                   
       	}
    	   throw e;
          }
   }
}
