package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Pages;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class PageManager {

	public void createAndStorePage(String PageName, String PagePath,
			String PageDescription) {
		
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();

		try {
			tx = session.beginTransaction();

			Pages thePages = new Pages();
			thePages.setPage_name(PageName);
			thePages.setPage_path(PagePath);
			thePages.setPage_description(PageDescription);
			session.save(thePages);
			tx.commit();
		} catch (RuntimeException e) {

			if (tx != null && tx.isActive()) {
				try {
					// Second try catch as the rollback could fail as well
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(createAndStorePage):"+e.toString(),Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStorePage):"+e1.toString(),Level.FATAL);
				}
			}
			// throw again the first exception
			throw e;
		}
	}
	public void updatePage(long Page_id,String PageName, String PagePath,
			String PageDescription) {
		
		// The lookup commits its own transaction, which closes its session, so this one begins
		// after it.
		PageManager pmng=new PageManager();
		Pages thePages = (Pages)pmng.getPage(Page_id);
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();

		try {
			tx = session.beginTransaction();

			thePages.setPage_name(PageName);
			thePages.setPage_path(PagePath);
			thePages.setPage_description(PageDescription);
			// update reattaches the loaded instance, which already has an id, with the new name,
			// path and description.
			session.update(thePages);
			tx.commit();
		} catch (RuntimeException e) {

			if (tx != null && tx.isActive()) {
				try {
					// Second try catch as the rollback could fail as well
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(updatePage):"+e.toString(),Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updatePage):"+e1.toString(),Level.FATAL);
				}
			}
			// throw again the first exception
			throw e;
		}
	}
	public Object getPage(long Page_id){
		Transaction tx = null;
		List result = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			result = session.createQuery(
					"from Page Where page_id=" + Page_id).list();
			tx.commit();
			// An empty result makes get(0) throw after commit, which is rethrown, so a missing id
			// never yields null here. When several rows match, only the first is returned.
			return result.get(0);
		} catch (RuntimeException e) {

			if (tx != null && tx.isActive()) {
				try {
					// Second try catch as the rollback could fail as well
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getPage):"+e.toString(),Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getPage):"+e1.toString(),Level.FATAL);
				}
			}
			// throw again the first exception
			throw e;
		}
	}
	public List getPages() {
		Transaction tx = null;
		List result = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			result = session.createQuery(
					"from Pages").list();
			tx.commit();
			return result;
		} catch (RuntimeException e) {

			if (tx != null && tx.isActive()) {
				try {
					// Second try catch as the rollback could fail as well
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getPages):"+e.toString(),Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getPages):"+e1.toString(),Level.FATAL);
				}
			}
			// throw again the first exception
			throw e;
		}
	}
}
