/*
 * Stores activity categories and reads them back by parent, each method running its own
 * transaction on the current Hibernate session and committing it before returning. A parent id of
 * 0 marks a top-level category.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.hibernate.ActivityCategory;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.hibernate.Session;

public class ActivityCategoryManager {
	public void createAndStoreActivityCategory(String activity_category_name, 
												long father_category_id, 
												int  activity_reserve){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    ActivityCategory TheActivityCategory = new ActivityCategory();
	    TheActivityCategory.setActivity_category_reserve(activity_reserve);
	    TheActivityCategory.setActivity_category_name(activity_category_name);
	    TheActivityCategory.setFather_category_id(father_category_id);
	    session.save(TheActivityCategory);
	    session.getTransaction().commit();
	}
	public List getActivityCategory(){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    // Only rows stored with father id 0 come back here, such as a category that
	    // createAndStoreActivityCategory was given 0 as its parent.
	    List result = session.createQuery("from ActivityCategory Where father_category_id=0" ).list();
	    session.getTransaction().commit();
	    return result;
	}
	
	public List getActivitySubCategory(long category_id){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    // The id is concatenated into the query text, so category_id 7 yields
	    // "father_category_id=7", which selects the children of category 7.
	    List result = session.createQuery("from ActivityCategory Where father_category_id="+category_id).list();
	    session.getTransaction().commit();
	    return result;
	}
}
