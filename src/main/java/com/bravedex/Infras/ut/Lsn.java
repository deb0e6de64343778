/*
 * Decides whether the trial period has ended. Init reads the stored trial start from the
 * configuration record; on first use it stamps that start with the current time and saves it, and
 * otherwise it sets the expiry flag that Auth.Authorization reads. nowDate and eos_start_trail are
 * shared static state that Init fills, so lsnExpDays gives meaningful results only after Init has
 * run.
 */
package com.bravedex.Infras.ut;

import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.security.Auth;
import com.bravedex.hibernate.EosConfig;
import com.bravedex.hibernate.structure.EosConfigManager;
import com.bravedex.hibernate.util.HibernateUtil;

import org.hibernate.Session;

public class Lsn {

	private static boolean btrail_version=true;
	private static boolean Bfirst_login=true;
	/**
	 * 86400 seconds × 30 = 2,592,000 seconds. The l suffix makes the value a long.
	 */
	private static long thirty_days=86400*30l;
	private static long nowDate=0;
	private static long eos_start_trail=0;
	
	public static void Init(){
		if (!btrail_version) return;
		EosConfigManager eosmng = new EosConfigManager();
		EosConfig TheEos = new EosConfig();
		TheEos=eosmng.getEosConfig();
		// Dividing the clock value by 1000 puts nowDate in the same units as thirty_days.
		nowDate=Util.setDate()/1000;
		eos_start_trail=TheEos.getTax_exp_date();
		// 99999 marks a trial that has not started yet
		if (eos_start_trail==99999){
			Bfirst_login=true;
			TheEos.setTax_exp_date(nowDate);
			updateDate(TheEos);
			eos_start_trail=nowDate;
		}
		else {
			// Example: a start 5 days before now gives (start + 2,592,000 - now) / 86400 = 25.
			// That is not above 30, so the else branch then checks for a zero start or more than
			// thirty days elapsed.
			if (lsnExpDays()>30){
				Auth.setTrail_pass_ind(true);
				eos_start_trail=eos_start_trail/1000;
			}
			else{
				if (eos_start_trail==0||(nowDate-eos_start_trail)>thirty_days){
					Auth.setTrail_pass_ind(true);
				}
			}
		}
			
	}
	/**
	 * The transaction begins before update and commits after it, so the new start date is written
	 * to the database.
	 */
	private static void updateDate(EosConfig TheEos){
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		session.update(TheEos);
		session.getTransaction().commit();
	}
	/**
	 * Before Init runs, both fields are 0 and the quotient is 2,592,000 / 86400 = 30.
	 */
	public static int lsnExpDays(){
		long ts_days=eos_start_trail+thirty_days-nowDate;
		int idays=Util.formatN("N",(ts_days /86400));
		return idays;
	}
	public static boolean isBfirst_login() {
		return Bfirst_login;
	}
	public static boolean isBtrail_version() {
		return btrail_version;
	}
	
	
	
	
	
	
}
