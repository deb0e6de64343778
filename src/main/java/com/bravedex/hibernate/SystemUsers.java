/*
 * Holds one system user as plain fields with a getter and setter each, linked to a Profile object.
 * Every string is stored and returned as set, with no checking or transformation.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * A user of the system, with its permission profile.
 */
public class SystemUsers implements Serializable {

	private long id;
	private String system_user_name;
	/**
	 * password and email_password are plain strings like the other fields, and their getters
	 * return the value their setters received.
	 */
	private String password;
	private String address;
	private String phone_number;
	/**
	 * An int, not a boolean, so it reads 0 for a new user.
	 */
	private int all_inbox_meeting;
	private String signature;
	private String email_address;
	private String email_password;
	/**
	 * The field shares the Profile type's name. In setProfile the lower-case parameter makes the
	 * bare name on the left the field.
	 */
	private Profile Profile;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getSystem_user_name() {
		return system_user_name;
	}
	public void setSystem_user_name(String system_user_name) {
		this.system_user_name = system_user_name;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone_number() {
		return phone_number;
	}
	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}
	public int getAll_inbox_meeting() {
		return all_inbox_meeting;
	}
	public void setAll_inbox_meeting(int all_inbox_meeting) {
		this.all_inbox_meeting = all_inbox_meeting;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getEmail_address() {
		return email_address;
	}
	public void setEmail_address(String email_address) {
		this.email_address = email_address;
	}
	public String getEmail_password() {
		return email_password;
	}
	public void setEmail_password(String email_password) {
		this.email_password = email_password;
	}
	public Profile getProfile() {
		return Profile;
	}
	public void setProfile(Profile profile) {
		Profile = profile;
	}
}
