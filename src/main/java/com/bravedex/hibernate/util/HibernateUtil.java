package com.bravedex.hibernate.util;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * The single SessionFactory, built from hibernate.cfg.xml; its current session is bound to the
 * thread, so getCurrentSession, beginTransaction and commit go together in each manager call.
 */
public class HibernateUtil {

	private static final SessionFactory sessionFactory = new Configuration().configure().buildSessionFactory();

	public static SessionFactory getSessionFactory() {
		return sessionFactory;
	}
}
