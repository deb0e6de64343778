/*
 * Carries one joined customer and event row, flattened into plain fields. The city, status and
 * purpose appear as their names and the customer and event as ids, with no object links, so no
 * other entity is reached from an instance.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * A row of customer_event_view: a customer with one of its events, the status name, city name, purpose name and place.
 */
public class CustomerEvent implements Serializable {

	/**
	 * There is no separate id field; event_id and cust_id are the identifiers this row holds.
	 */
	private long event_id;
	private long cust_id;
	private String first_name;
	private String last_name;
	private String partner_name;
	private String cell_number_1;
	private String cell_number_2;
	/**
	 * home_Phone_number keeps the capital P of Customer's field, so the accessor names match
	 * across the two classes.
	 */
	private String home_Phone_number;
	private String city_name;
	private String event_number;
	private String purpose_event_name;
	/**
	 * status holds the status number and status_name its text, side by side. Setting one does not
	 * change the other, so a caller filling them by hand must keep them in step.
	 */
	private long status;
	private String status_name;
	private String place;
	/**
	 * closed_date and registration_date are primitive longs, so a date that was never set reads 0
	 * rather than null.
	 */
	private long closed_date;
	private long registration_date;
	/**
	 * system_user_id is held as a bare number, not a SystemUsers object.
	 */
	private long system_user_id;

	public long getEvent_id() {
		return event_id;
	}
	public void setEvent_id(long event_id) {
		this.event_id = event_id;
	}
	public long getCust_id() {
		return cust_id;
	}
	public void setCust_id(long cust_id) {
		this.cust_id = cust_id;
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
	public String getPartner_name() {
		return partner_name;
	}
	public void setPartner_name(String partner_name) {
		this.partner_name = partner_name;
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
	public String getHome_Phone_number() {
		return home_Phone_number;
	}
	public void setHome_Phone_number(String home_Phone_number) {
		this.home_Phone_number = home_Phone_number;
	}
	public String getCity_name() {
		return city_name;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public String getEvent_number() {
		return event_number;
	}
	public void setEvent_number(String event_number) {
		this.event_number = event_number;
	}
	public String getPurpose_event_name() {
		return purpose_event_name;
	}
	public void setPurpose_event_name(String purpose_event_name) {
		this.purpose_event_name = purpose_event_name;
	}
	public long getStatus() {
		return status;
	}
	public void setStatus(long status) {
		this.status = status;
	}
	public String getStatus_name() {
		return status_name;
	}
	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public long getClosed_date() {
		return closed_date;
	}
	public void setClosed_date(long closed_date) {
		this.closed_date = closed_date;
	}
	public long getRegistration_date() {
		return registration_date;
	}
	public void setRegistration_date(long registration_date) {
		this.registration_date = registration_date;
	}
	public long getSystem_user_id() {
		return system_user_id;
	}
	public void setSystem_user_id(long system_user_id) {
		this.system_user_id = system_user_id;
	}
}
