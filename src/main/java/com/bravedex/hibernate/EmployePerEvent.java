/*
 * Holds a profile with two counts, perGuest and quntity, and a remark. The counts are only stored;
 * this class does no division or multiplication with them.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * How many employees of a profile an event needs per guests.
 */
public class EmployePerEvent implements Serializable {

	private long id;
	private Profile Profile;
	private int perGuest;
	/**
	 * The misspelt name quntity is also in getQuntity and setQuntity, and TreeItems uses it too.
	 */
	private int quntity;
	private String remark;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Profile getProfile() {
		return Profile;
	}
	public void setProfile(Profile profile) {
		Profile = profile;
	}
	public int getPerGuest() {
		return perGuest;
	}
	public void setPerGuest(int perGuest) {
		this.perGuest = perGuest;
	}
	public int getQuntity() {
		return quntity;
	}
	public void setQuntity(int quntity) {
		this.quntity = quntity;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
