package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.MeetingPurpose;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class MeetingPurposeManager
{
  private static void getMeetingPurpose () {
        MeetingPurposeManager mgr = new MeetingPurposeManager();
        mgr.listEvents();
     
    }
  /**
	 * Gets List of Meeting Purposes .
	 * 
	 * @return  a List of MeetingPurpose
	 */
  public static List getmeetingpurpose () {
      // Static entry point that builds a throwaway manager, because listEvents is an instance
      // method.
      MeetingPurposeManager mgr = new MeetingPurposeManager();
      List meetingpurpose = mgr.listEvents();
      return  meetingpurpose;
   
  }
  /**
   * Create Meeting Purposes record .
   * 
   * @param meeting_purpose_name
   *            the Meeting Purpose name
   * @param meeting_purpose_color
   *            the Meeting Purpose color
   */
      public void createAndStoreEvent(String meeting_purpose_name,String meeting_purpose_color) {
          Transaction tx=null;
      
          // The current session is bound by the session factory, so every method here shares it
          // with any caller already working on the same context.
          Session session = HibernateUtil.getSessionFactory().getCurrentSession();

          try {
              tx = session.beginTransaction();

              MeetingPurpose theMeetingPurpose = new MeetingPurpose();
              theMeetingPurpose.setMeeting_purpose_name(meeting_purpose_name);
              theMeetingPurpose.setMeeting_purpose_color(meeting_purpose_color);
              session.save(theMeetingPurpose);

              tx.commit();
          } 
          catch (RuntimeException e) {
          
              // Rollback is attempted only while the transaction is still active. If
              // beginTransaction itself threw, tx is null and the exception is only rethrown.
              if (tx != null && tx.isActive()) {
                  try {
                      // Second try catch as the rollback could fail as well
                      tx.rollback();
                      // The original failure is logged only after a successful rollback. If the
                      // rollback fails, only the rollback error is logged, and the first exception
                      // is still rethrown below.
                      OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEvent<-Meeting Purpose):"+e.toString(),Level.FATAL);
                  } catch (HibernateException e1) {
                	  OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEvent<- Meeting Purpose):"+e1.toString(),Level.FATAL);
                  }
              }
              // throw again the first exception
              throw e;
          }

      }
      /**
       * Gets List of Meeting Purposes .
       * 
       * @return  a List of MeetingPurpose
       */
      private List listEvents() { 
          Transaction tx=null;
      
          List result = null;
          Session session = HibernateUtil.getSessionFactory().getCurrentSession();
          try {
              tx = session.beginTransaction();
              // Returns every MeetingPurpose row unfiltered and unordered. An empty table gives an
              // empty list, not null.
              result = session.createQuery("from MeetingPurpose").list();
              tx.commit();
              return result;
          } 
          catch (RuntimeException e) {
          
              if (tx != null && tx.isActive()) {
                  try {
                      // Second try catch as the rollback could fail as well
                      tx.rollback();
                      OMSLogger.WriteLog("Fail-> HibernateException(listEvents<- Meeting purpose):"+e.toString(),Level.FATAL);
                  } catch (HibernateException e1) {
                	  OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(listEvents <- Metting purpose):"+e1.toString(),Level.FATAL);
                  }
              }
              // throw again the first exception
              throw e;
          }
      }
      /**
       * Delete Meeting Purposes record .
       * 
       * @param id
       *            the Meeting Purpose id
       */
      public void deleteMeeting(long id) {
          Transaction tx=null;
      
          Session session = HibernateUtil.getSessionFactory().getCurrentSession();
          try {
              tx = session.beginTransaction();

              // A new instance carrying only the id is enough for delete, because Hibernate
              // deletes the row by identifier. No load happens first, so a missing id surfaces as
              // an exception at commit.
              MeetingPurpose theMeetingPurpose = new MeetingPurpose();
              theMeetingPurpose.setId(id);
              session.delete(theMeetingPurpose);
              tx.commit();
          } 
          catch (RuntimeException e) {
          
              if (tx != null && tx.isActive()) {
                  try {
                      // Second try catch as the rollback could fail as well
                      tx.rollback();
                      OMSLogger.WriteLog("Fail-> HibernateException(deleteMeeting):"+e.toString(),Level.FATAL);
                  } catch (HibernateException e1) {
                	  OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteMeeting):"+e1.toString(),Level.FATAL);
                  }
              }
              // throw again the first exception
              throw e;
          }
      }
      /**
       * Update Meeting Purposes record .
       * 
       * @param id
       *            the Meeting Purpose id
       * @param meeting_purpose_color
       *            the Meeting Purpose color
       * @param meeting_purpose_name
       *            the Meeting Purpose name
       */
      public void updateMeeting(long id, String meeting_purpose_name, String meeting_purpose_color) {
          Transaction tx=null;
      
          Session session = HibernateUtil.getSessionFactory().getCurrentSession();
          try {
              tx = session.beginTransaction();
              // The object passed to update carries only the id, name and color set here. Every
              // other mapped property is written from this fresh instance rather than from the
              // stored row.
              MeetingPurpose theMeetingPurpose = new MeetingPurpose();
              theMeetingPurpose.setId(id);
              theMeetingPurpose.setMeeting_purpose_name(meeting_purpose_name);
              theMeetingPurpose.setMeeting_purpose_color(meeting_purpose_color);
              session.update(theMeetingPurpose);
              tx.commit();
          } 
          catch (RuntimeException e) {
          
              if (tx != null && tx.isActive()) {
                  try {
                      // Second try catch as the rollback could fail as well
                      tx.rollback();
                      OMSLogger.WriteLog("Fail-> HibernateException(updateMeeting):"+e.toString(),Level.FATAL);
                  } catch (HibernateException e1) {
                	  OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateMeeting):"+e1.toString(),Level.FATAL);
                  }
              }
              // throw again the first exception
              throw e;
          }
      }

}
