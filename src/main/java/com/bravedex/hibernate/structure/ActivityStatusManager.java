/*
 * Saves activity statuses and lists all of them, each call running and committing its own
 * transaction on the current Hibernate session.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.hibernate.ActivityStatus;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.hibernate.Session;

public class ActivityStatusManager {
	public void createAndStoreActivityStatus(long activity_status_code,String activity_status_name,boolean reserved_ind){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    ActivityStatus TheActivityStatus = new ActivityStatus();
	    TheActivityStatus.setActivity_status_code(activity_status_code);
	    TheActivityStatus.setActivity_status_name(activity_status_name);
	    TheActivityStatus.setReserved_ind(reserved_ind);
	    // save makes the new object persistent, and the row is written no later than the commit
	    // below.
	    session.save(TheActivityStatus);
	    session.getTransaction().commit();
	}
	public List getActivityStatusList(){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    // There is no filter or ordering, so every stored status is returned in whatever order the
	    // database yields.
	    List result = session.createQuery("from ActivityStatus").list();
	    session.getTransaction().commit();
	    return result;
	}
}
