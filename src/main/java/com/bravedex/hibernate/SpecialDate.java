/*
 * Holds a name with a date as a primitive long, so a date that was never set reads 0. Nothing here
 * checks or converts it.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * A special date of the calendar.
 */
public class SpecialDate implements Serializable {

	private long id;
	private String name;
	private long date;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
}
