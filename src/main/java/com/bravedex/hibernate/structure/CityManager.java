/*
 * Manages city rows (create, list, update and delete by id), each in its own committed transaction
 * on the current Hibernate session. The static helpers build a throwaway manager and go through
 * listEvents, the method that queries City.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.hibernate.City;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.hibernate.Session;

public class CityManager {
	/**
	 * Prints each city name from listEvents to standard output, one line per city.
	 */
	private static void getCity(){
		CityManager mgr = new CityManager();
		List cities = mgr.listEvents();
		for (int i = 0; i < cities.size(); i++) {
			City theCity = (City)cities.get(i);
            System.out.println("City: " + theCity.getCity_name());
		}
	}
	public static List getCities(){
		CityManager mgr = new CityManager();
		List cities = mgr.listEvents();
		return cities;
	}
	public void createAndStoreEvent(String city_name) {
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		City theCity = new City();
		theCity.setCity_name(city_name);
		session.save(theCity);
		session.getTransaction().commit();
	}
	public List listEvents() {
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
	    List result = session.createQuery("from City").list();
	    session.getTransaction().commit();
	    return result;
	 }
	public void deleteCity(long CityId) {
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// A new City holding only the id is enough for delete, which removes the row with that key
		// without loading it.
		City theCity = new City();
		theCity.setId(CityId);
		session.delete(theCity);
		session.getTransaction().commit();
	}
	public void updateCity(long CityId,String city_name) {
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// update writes the given name onto the row with that id without reading the row first.
		City theCity = new City();
		theCity.setId(CityId);
		theCity.setCity_name(city_name);
		session.update(theCity);
		session.getTransaction().commit();
	}	
}
