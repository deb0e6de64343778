/*
 * Holds extra customer details tied to one event by event_id: two names and two birthday values.
 * It is Serializable and has no logic beyond its getters and setters.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class CustomerExtraDetails implements Serializable {
	private long id;
	private long event_id;
	/**
	 * Both names start as empty strings, so a fresh instance returns "" rather than null unless a
	 * setter is given null.
	 */
	private String bride_name = "";
	/**
	 * The birthdays are bare longs that default to 0, and no unit or range is enforced here.
	 */
	private long bride_birthday;
	private String grome_name = "";
	private long grome_birthday;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getBride_name() {
		return bride_name;
	}

	public void setBride_name(String bride_name) {
		this.bride_name = bride_name;
	}

	public long getBride_birthday() {
		return bride_birthday;
	}

	public void setBride_birthday(long bride_birthday) {
		this.bride_birthday = bride_birthday;
	}

	public String getGrome_name() {
		return grome_name;
	}

	public void setGrome_name(String grome_name) {
		this.grome_name = grome_name;
	}

	public long getGrome_birthday() {
		return grome_birthday;
	}

	public void setGrome_birthday(long grome_birthday) {
		this.grome_birthday = grome_birthday;
	}

	public long getEvent_id() {
		return event_id;
	}

	public void setEvent_id(long event_id) {
		this.event_id = event_id;
	}
}
