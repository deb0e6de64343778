/*
 * Creates activities and lists them by event or by customer, each method opening a transaction on
 * the current Hibernate session and committing it before returning. Creation links the activity to
 * its category and status by id alone, and on a runtime failure it rolls back and rethrows so the
 * caller sees the error.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.hibernate.Activity;
import com.bravedex.hibernate.ActivityCategory;
import com.bravedex.hibernate.ActivityStatus;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class ActivityManager {
	
	public void createAndStoreActivity(long event_id,long activity_category_id,long activity_status_id,	
			 						   int assigned_to_group,long assigned_to_id,long creation_date,
			 						   long creator_system_user_id,long related_customer_id,long sub_category_id,
			 						   String subject, String description,String cell_number,String email_address){
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try{
		    tx = session.beginTransaction();
	        session.beginTransaction();
	   	    // The category and status objects carry only an id, so saving the activity references
	   	    // existing rows by key without loading them first.
	   	    ActivityCategory TheActivityCategory = new ActivityCategory(); 
		    TheActivityCategory.setId(activity_category_id);	    
		    ActivityStatus TheActivityStatus = new ActivityStatus();
		    TheActivityStatus.setId(activity_status_id);
		    Activity TheActivity = new Activity(); 
		    TheActivity.setEvent_id(event_id);
		    TheActivity.setActivityCategory(TheActivityCategory);
		    TheActivity.setActivityStatus(TheActivityStatus);
		    TheActivity.setAssigned_to_group(assigned_to_group);
		    TheActivity.setAssigned_to_id(assigned_to_id);
		    TheActivity.setCreation_date(creation_date);
		    TheActivity.setCreator_system_user_id(creator_system_user_id);
		    TheActivity.setRelated_customer_id(related_customer_id);
		    TheActivity.setSub_category_id(sub_category_id);
		    TheActivity.setSubject(subject);
		    TheActivity.setDescription(description);
		    TheActivity.setEmail_address(email_address);
		    TheActivity.setCell_number(cell_number);
		    session.save(TheActivity);
		    session.getTransaction().commit();
		}catch(RuntimeException e){
			// Undoes the unfinished transaction, then rethrows the original exception unchanged
			// for the caller.
			tx.rollback();
			throw e;
		}
	}
	
	public List getActivitiesPerEvent(long event_id){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    // event_id is concatenated into the query, so 42 gives "event_id = 42"; the list holds
	    // every activity of that event and is empty if there are none.
	    List result = session.createQuery("from Activity Where event_id = "+event_id).list();
	    session.getTransaction().commit();
	    return result;
	}
	
	public List getActivitiesPerCustomer(long cust_id){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    // Same pattern as above, keyed on related_customer_id.
	    List result = session.createQuery("from Activity Where related_customer_id = "+cust_id).list();
	    session.getTransaction().commit();
	    return result;
	}
}
