/*
 * Holds one contact person of an event as plain fields with a getter and setter each. The event is
 * linked by its id number alone, not by an object.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * A contact person of an event.
 */
public class ConnectionPersons implements Serializable {

	private long id;
	private String first_name;
	private String last_name;
	private String address;
	/**
	 * The two cell numbers and the home phone are separate strings, so each can be null on its
	 * own, and none is checked for format.
	 */
	private String cell_number_1;
	private String cell_number_2;
	private String email;
	private String home_phone_number;
	/**
	 * A primitive long, so a person with no event set reads event_id 0 rather than null.
	 */
	private long event_id;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getFirst_name() {
		return first_name;
	}
	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}
	public String getLast_name() {
		return last_name;
	}
	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCell_number_1() {
		return cell_number_1;
	}
	public void setCell_number_1(String cell_number_1) {
		this.cell_number_1 = cell_number_1;
	}
	public String getCell_number_2() {
		return cell_number_2;
	}
	public void setCell_number_2(String cell_number_2) {
		this.cell_number_2 = cell_number_2;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getHome_phone_number() {
		return home_phone_number;
	}
	public void setHome_phone_number(String home_phone_number) {
		this.home_phone_number = home_phone_number;
	}
	public long getEvent_id() {
		return event_id;
	}
	public void setEvent_id(long event_id) {
		this.event_id = event_id;
	}
}
