/*
 * Reads and writes the application's settings, held in row id 1 of EosConfig (tax, company details
 * and document header and footer texts) and row id 1 of EosExtConfig (mail and SMS settings).
 * Getters run an HQL query for that row in their own transaction and return the first result. Each
 * updater first calls the matching getter, which reads and commits in one transaction, then sets
 * the id to 1, overwrites its chosen fields and passes the detached object to session.update in a
 * second transaction. Failures roll back an active transaction, are logged at FATAL level and
 * rethrown, except in getEosConfig.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.EosConfig;
import com.bravedex.hibernate.EosExtConfig;
import com.bravedex.hibernate.util.HibernateUtil;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class EosConfigManager {

	public void setTax(double tax) {

		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			// Id 1 is the row that every getter in this class queries. It is loaded, so only
			// its tax changes when the transaction commits.
			EosConfig TheEos = (EosConfig) session.get(EosConfig.class, 1L);
			
			// If row 1 is missing, get returns null and this line throws NullPointerException,
			// which is rolled back and rethrown.
			TheEos.setTax(tax);

			tx.commit();
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(setTax):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(setTax):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}

	}

	/**
	 * Declared to throw Exception, but only the RuntimeException rethrown below leaves the method.
	 */
	public double getTax() throws Exception {
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			
			// get(0) throws IndexOutOfBoundsException when row 1 is missing; as a RuntimeException
			// it goes through the rollback path and reaches the caller.
			Object result = session.createQuery("from EosConfig where id=1").list().get(0);
			
			tx.commit();
			
			EosConfig TheEos = (EosConfig)result;	

			return TheEos.getTax();

		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getTax):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getTax):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}
	}

	public EosConfig getEosConfig() {
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			
			Object result = session.createQuery("from EosConfig where id=1").list().get(0);
			
			tx.commit();
			
			EosConfig TheEos = new EosConfig();			
			TheEos = (EosConfig)result;	
			return TheEos;			

		} catch (RuntimeException e) {
			// Here the rethrow sits inside this check: when tx is null or no longer active, the
			// exception is dropped and the method returns null, and the update methods below then
			// throw NullPointerException at setId.
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getEosConfig):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEosConfig):" + e1.toString(), Level.FATAL);
				}
				throw e;
			}
		}
		return null;
	}


	/**
	 * 
	 * 
	 * @param tax
	 * @param company_name
	 * @param company_address
	 * @param comapny_busniess_number
	 * @param comany_tik_nikoi_number
	 * @param company_manager
	 * @param company_phone_number
	 * @param company_fax_number
	 * @param company_web_site
	 * @param company_email
	 * @param company_logo_path
	 *            not like the other normal images, this is the location of the file.
	 * @param tax_start_date
	 * @param tax_end_date
	 */
	public void updateEosConfig(double tax, String company_name, String company_address, String comapny_busniess_number, long comany_tik_nikoi_number, String company_manager, String company_phone_number,
			String company_fax_number, String company_web_site, String company_email, String company_logo_path, long tax_start_date, long tax_end_date, int round_agorot, int price_include_tax) {

		EosConfigManager emng = new EosConfigManager();
		// The row is read and committed in a separate transaction before this one begins, so the
		// object is detached when session.update reattaches it.
		EosConfig TheEosConfig = emng.getEosConfig();

		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			// Pins the update to row 1, the only row the getters read.
			TheEosConfig.setId(1L);
			
			TheEosConfig.setComany_tik_nikoi_number(comany_tik_nikoi_number);
			TheEosConfig.setComapny_busniess_number(comapny_busniess_number);
			TheEosConfig.setCompany_address(company_address);
			TheEosConfig.setCompany_email(company_email);
			TheEosConfig.setCompany_fax_number(company_fax_number);
			TheEosConfig.setCompany_logo_path(company_logo_path);
			TheEosConfig.setCompany_manager(company_manager);
			TheEosConfig.setCompany_name(company_name);
			TheEosConfig.setCompany_phone_number(company_phone_number);
			TheEosConfig.setCompany_web_site(company_web_site);
			TheEosConfig.setRound_agorot(round_agorot);
			TheEosConfig.setTax(tax);
			TheEosConfig.setTax_start_date(tax_start_date);
			TheEosConfig.setTax_end_date(tax_end_date);
			TheEosConfig.setPrice_include_tax(price_include_tax);
			
			// Every field set above is replaced from the arguments; none of them keeps its stored
			// value.
			session.update(TheEosConfig);

			tx.commit();
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(updateEosConfig):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateEosConfig):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}
	}
	
	
	/**
	 * 
	 * @param contract_header_text
	 * @param contract_footer_text
	 * @param receipt_header_text
	 * @param receipt_footer_text
	 * @param proposal_head_text
	 * @param proposal_footer_text
	 * @param menu_header_text
	 * @param menu_footer
	 */
	public void updateEosConfigMessage(String contract_header_text,
			String contract_footer_text, String receipt_header_text,
			String receipt_footer_text, String proposal_head_text,
			String proposal_footer_text, String menu_header_text,
			String menu_footer) {

		EosConfigManager emng = new EosConfigManager();
		EosConfig TheEosConfig = emng.getEosConfig();

		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory()
				.getCurrentSession();
		try {
			tx = session.beginTransaction();
			// Only the eight text fields change below; every other field goes to update with the
			// value just read by getEosConfig.
			TheEosConfig.setId(1L);

			TheEosConfig.setProposal_head_text(proposal_head_text);
			TheEosConfig.setProposal_footer_text(proposal_footer_text);
			TheEosConfig.setContract_header_text(contract_header_text);
			TheEosConfig.setContract_footer_text(contract_footer_text);
			TheEosConfig.setReceipt_header_text(receipt_header_text);
			TheEosConfig.setReceipt_footer_text(receipt_footer_text);
			TheEosConfig.setMenu_head_text(menu_header_text);
			TheEosConfig.setMenu_footer_text(menu_footer);

			session.update(TheEosConfig);

			tx.commit();
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger
							.WriteLog(
									"Fail-> HibernateException(updateEosConfigMessage):"
											+ e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger
							.WriteLog(
									"Fail-> second fail, rollback -HibernateException(updateEosConfigMessage):"
											+ e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}
	}

	/**
	 * 
	 * 
	 * @param company_email
	 */

	public static void updateMail(String company_email) {

		// Static, so it builds an instance to reach the non-static getEosConfig; only the email
		// changes, the rest keeps the values just read.
		EosConfigManager emng = new EosConfigManager();
		EosConfig TheEosConfig = emng.getEosConfig();

		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			TheEosConfig.setId(1L);
			TheEosConfig.setCompany_email(company_email);
			session.update(TheEosConfig);

			tx.commit();
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(updateMail):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateMail):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}
	}

	public EosExtConfig getEosExtConfig() {
		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			
			// Row 1 must exist, or get(0) throws IndexOutOfBoundsException and the rollback path
			// runs.
			Object result = session.createQuery("from EosExtConfig where id=1").list().get(0);
			
			tx.commit();
			
			return (EosExtConfig) result;

		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(getEosExtConfig):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEosExtConfig):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}
	}	


	/**
	 * 
	 * 
	 * @param mail_from
	 * @param mail_host
	 * @param mail_host_port
	 * @param mail_user_name
	 * @param mail_user_password
	 * @param sms_Api
	 * @param sms_user_name
	 * @param sms_user_password
	 * @param doc_type
	 */
	public static void updateEosExtConfig(String mail_from, String mail_host, String mail_host_port, String mail_user_name, String mail_user_password, String sms_Api, String sms_user_name,
			String sms_user_password, int doc_type) {


		EosConfigManager emng = new EosConfigManager();
		// Read in its own transaction first and reattached by update below; every mail and SMS
		// field and doc_type is replaced from the arguments.
		EosExtConfig theEosExtConfig = emng.getEosExtConfig();

		Transaction tx = null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();	
			
			theEosExtConfig.setId(1);
			theEosExtConfig.setMail_from(mail_from);
			theEosExtConfig.setMail_host(mail_host);
			theEosExtConfig.setMail_host_port(mail_host_port);
			theEosExtConfig.setMail_user_name(mail_user_name);
			theEosExtConfig.setMail_user_password(mail_user_password);
			theEosExtConfig.setSms_Api(sms_Api);
			theEosExtConfig.setSms_user_name(sms_user_name);
			theEosExtConfig.setSms_user_password(sms_user_password);
			theEosExtConfig.setDoc_type(doc_type);

			session.update(theEosExtConfig);

			tx.commit();
		} catch (RuntimeException e) {
			if (tx != null && tx.isActive()) {
				try {
					tx.rollback();
					OMSLogger.WriteLog("Fail-> HibernateException(updateEosExtConfig):" + e.toString(), Level.FATAL);
				} catch (HibernateException e1) {
					OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateEosExtConfig):" + e1.toString(), Level.FATAL);
				}
			}
			throw e;
		}
	}

}
