/*
 * Reads, creates and updates connection persons tied to an event, each step in its own transaction
 * on the current Hibernate session. Updating first loads the person by id through the
 * single-record lookup, then overwrites every field in a second transaction.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.hibernate.ConnectionPersons;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.hibernate.Session;

public class ConnectionPersonManager {
	public List getConnectionsPersonManager(long event_id){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    // Returns all persons whose event_id equals the argument, which is concatenated into the
	    // query; the list is empty when the event has none.
	    List result = session.createQuery("from ConnectionPersons Where event_id="+event_id).list();
	    session.getTransaction().commit();
	    return result;
	}

	public ConnectionPersons getConnectionPersonManager(long connection_person_id){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    List result = session.createQuery("from ConnectionPersons Where id="+connection_person_id).list();
	    session.getTransaction().commit();
	    // Takes the first match only; an id with no row leaves the list empty, and get(0) throws
	    // IndexOutOfBoundsException.
	    ConnectionPersons cons = (ConnectionPersons)result.get(0);
	    return cons;
	}
	
	
	public void createAndStoreConnectionPerson(String first_name,
											   String last_name,
											   String address,
											   String cell_number_1,	
											   String cell_number_2, 
											   String email,
											   long event_id,
											   String home_Phone_number){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    // A fresh object is filled from the arguments and saved as a new row in one transaction.
	    ConnectionPersons TheConnectionPerson = new ConnectionPersons();
	    TheConnectionPerson.setFirst_name(first_name);
	    TheConnectionPerson.setLast_name(last_name);
	    TheConnectionPerson.setAddress(address);
	    
	    TheConnectionPerson.setCell_number_1(cell_number_1);
	    TheConnectionPerson.setCell_number_2(cell_number_2);
	    TheConnectionPerson.setEmail(email);
	    TheConnectionPerson.setHome_phone_number(home_Phone_number);
	    TheConnectionPerson.setEvent_id(event_id);
	    session.save(TheConnectionPerson);
	    session.getTransaction().commit();
	}
	
	public void updateConnectionPerson(long connection_preson_id, String first_name,
			   String last_name,
			   String address,
			   String cell_number_1,	
			   String cell_number_2, 
			   String email,
			   long event_id,
			   String home_Phone_number){
	    // The lookup commits its own transaction, which closes its session, so this one begins
	    // after it.
	    ConnectionPersonManager cmng = new ConnectionPersonManager();
	    // Throws IndexOutOfBoundsException before any write if no person has this id.
	    ConnectionPersons TheConnectionPerson = cmng.getConnectionPersonManager(connection_preson_id); 
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
	    session.beginTransaction();
	    // Every field is overwritten, event_id included, so callers must pass current values for
	    // anything they mean to keep.
	    TheConnectionPerson.setFirst_name(first_name);
	    TheConnectionPerson.setLast_name(last_name);
	    TheConnectionPerson.setAddress(address);
	    
	    TheConnectionPerson.setCell_number_1(cell_number_1);
	    TheConnectionPerson.setCell_number_2(cell_number_2);
	    TheConnectionPerson.setEmail(email);
	    TheConnectionPerson.setHome_phone_number(home_Phone_number);
	    TheConnectionPerson.setEvent_id(event_id);
	    // update attaches the loaded object to this session so its changed fields are written when
	    // the transaction commits.
	    session.update(TheConnectionPerson);
	    session.getTransaction().commit();
	}
	
}
