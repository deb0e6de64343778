/*
 * Creates, reads, updates and deletes Module entities through Hibernate. Each method takes the
 * current-context session from HibernateUtil's factory, begins a transaction, performs one
 * operation and commits.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.hibernate.Module;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.hibernate.Session;

public class ModuleManager {
	
	public void createAndStoreModule(String ModuleName) {
		
        Session session = HibernateUtil.getSessionFactory()
				.getCurrentSession();
        
        session.beginTransaction();
        Module theModule = new Module();
        theModule.setModule_name(ModuleName);
        session.save(theModule);      
        session.getTransaction().commit();
    }
    
	public void updateModule(long Module_id, String ModuleName){
		
		Session session = HibernateUtil.getSessionFactory()
				.getCurrentSession();
		session.beginTransaction();
		// Builds a detached instance holding only the id and name rather than loading the row
		// first, so update writes this object's state to the row with that id.
		Module theModule = new Module();
		theModule.setModule_name(ModuleName);
		theModule.setId(Module_id);
		session.update(theModule);
		session.getTransaction().commit();
	}
	
	public Object getModule(long Module_id){
		
		Session session = HibernateUtil.getSessionFactory()
				.getCurrentSession();
		session.beginTransaction();
		List result = session.createQuery("from Module Where Module_id="+Module_id).list();
		session.getTransaction().commit();
		// Returns the first match; if no row matches, the empty list makes get(0) throw
		// IndexOutOfBoundsException.
		return result.get(0);
	}
	
	public List getModules(){
		
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// Loads every Module row into a raw, untyped List.
		List result = session.createQuery("from Module").list();
		session.getTransaction().commit();
		return result;
	}
	
	public void deleteModule(long id){
		
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// Only the id is set, which is enough for delete to target the row without loading it.
		Module theModule=new Module();
		theModule.setId(id);
		session.delete(theModule);
		session.getTransaction().commit();
	
	}
}
