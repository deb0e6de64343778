package com.bravedex.hibernate.util;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * The single SessionFactory, built from hibernate.cfg.xml; its current session is bound to the
 * thread, so getCurrentSession, beginTransaction and commit go together in each manager call.
 * The settings of hibernate.cfg.xml (e.g. the connection's url, username and password) are kept
 * for the program's other uses of the database.
 */
public class HibernateUtil {

	/**
	 * configure() reads hibernate.cfg.xml from the classpath. A missing or invalid file fails
	 * class initialization, so the first use of HibernateUtil throws ExceptionInInitializerError.
	 */
	private static final Configuration configuration = new Configuration().configure();

	/**
	 * Must stay below configuration, because static fields initialize in text order.
	 */
	private static final SessionFactory sessionFactory = configuration.buildSessionFactory();

	public static SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public static String getProperty(String name) {
		return configuration.getProperty(name);
	}
}
