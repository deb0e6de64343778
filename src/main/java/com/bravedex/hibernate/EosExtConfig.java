/*
 * Holds mail server and SMS gateway settings plus a doc_type number, each stored and returned as
 * given with no checks. The id is an int, unlike the long ids of most sibling classes, and the
 * class is not Serializable.
 */
package com.bravedex.hibernate;

public class EosExtConfig {
	private int id;
	private String mail_user_name;
	private String mail_user_password;
	private String mail_host;
	private String mail_from;
	/**
	 * The port is kept as a String, so a caller that needs a number must parse it and handle a
	 * blank or non-numeric value.
	 */
	private String mail_host_port;
	private String Sms_Api;
	private String Sms_user_name;
	private String Sms_user_password;
	private int doc_type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMail_user_name() {
		return mail_user_name;
	}

	public void setMail_user_name(String mail_user_name) {
		this.mail_user_name = mail_user_name;
	}

	public String getMail_user_password() {
		return mail_user_password;
	}

	public void setMail_user_password(String mail_user_password) {
		this.mail_user_password = mail_user_password;
	}

	public String getMail_host() {
		return mail_host;
	}

	public void setMail_host(String mail_host) {
		this.mail_host = mail_host;
	}

	public String getMail_from() {
		return mail_from;
	}

	public void setMail_from(String mail_from) {
		this.mail_from = mail_from;
	}

	public String getMail_host_port() {
		return mail_host_port;
	}

	public void setMail_host_port(String mail_host_port) {
		this.mail_host_port = mail_host_port;
	}

	public String getSms_Api() {
		return Sms_Api;
	}

	public void setSms_Api(String sms_Api) {
		// The field Sms_Api and the parameter sms_Api differ only in case, which Java treats as
		// distinct names, so this line assigns the field. If the parameter were renamed to match
		// the field exactly, the assignment would need this. in front.
		Sms_Api = sms_Api;
	}

	public String getSms_user_name() {
		return Sms_user_name;
	}

	public void setSms_user_name(String sms_user_name) {
		Sms_user_name = sms_user_name;
	}

	public String getSms_user_password() {
		return Sms_user_password;
	}

	public void setSms_user_password(String sms_user_password) {
		Sms_user_password = sms_user_password;
	}

	/**
	 * @return the doc_type
	 */
	public int getDoc_type() {
		return doc_type;
	}

	/**
	 * @param doc_type
	 *            the doc_type to set
	 */
	public void setDoc_type(int doc_type) {
		this.doc_type = doc_type;
	}
}
