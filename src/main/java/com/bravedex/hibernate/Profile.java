/*
 * Holds a profile's id, name and one int flag. SystemUsers, ModuleBehavior and EmployePerEvent
 * each point to a Profile object.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * A permission profile of system users.
 */
public class Profile implements Serializable {

	private long id;
	private String profile_name;
	/**
	 * An int rather than a boolean, so any number can be stored; a new profile reads 0.
	 */
	private int ishow_only_in_manage_event;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getProfile_name() {
		return profile_name;
	}
	public void setProfile_name(String profile_name) {
		this.profile_name = profile_name;
	}
	public int getIshow_only_in_manage_event() {
		return ishow_only_in_manage_event;
	}
	public void setIshow_only_in_manage_event(int ishow_only_in_manage_event) {
		this.ishow_only_in_manage_event = ishow_only_in_manage_event;
	}
}
