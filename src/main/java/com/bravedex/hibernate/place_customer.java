/*
 * Links a Customer, a Place and an Events object with a price range, three int flags and an update
 * date, each held in a plain field with a getter and setter. Nothing is checked, so price_from may
 * exceed price_to.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * A place offered to a customer for an event.
 */
public class place_customer implements Serializable {

	private long id;
	/**
	 * Each link field shares its type's name. The setters' lower-case parameters let the bare
	 * names on the left be the fields.
	 */
	private Customer Customer;
	private Place Place;
	private Events Events;
	private double price_from;
	private double price_to;
	private String remark;
	/**
	 * send_to_customer, send_to_place and selectedPlace are ints, not booleans, so any number can
	 * be stored and a new instance reads 0 for each.
	 */
	private int send_to_customer;
	private int send_to_place;
	private int selectedPlace;
	private long date_updated;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Customer getCustomer() {
		return Customer;
	}
	public void setCustomer(Customer customer) {
		Customer = customer;
	}
	public Place getPlace() {
		return Place;
	}
	public void setPlace(Place place) {
		Place = place;
	}
	public Events getEvents() {
		return Events;
	}
	public void setEvents(Events events) {
		Events = events;
	}
	public double getPrice_from() {
		return price_from;
	}
	public void setPrice_from(double price_from) {
		this.price_from = price_from;
	}
	public double getPrice_to() {
		return price_to;
	}
	public void setPrice_to(double price_to) {
		this.price_to = price_to;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getSend_to_customer() {
		return send_to_customer;
	}
	public void setSend_to_customer(int send_to_customer) {
		this.send_to_customer = send_to_customer;
	}
	public int getSend_to_place() {
		return send_to_place;
	}
	public void setSend_to_place(int send_to_place) {
		this.send_to_place = send_to_place;
	}
	public int getSelectedPlace() {
		return selectedPlace;
	}
	public void setSelectedPlace(int selectedPlace) {
		this.selectedPlace = selectedPlace;
	}
	public long getDate_updated() {
		return date_updated;
	}
	public void setDate_updated(long date_updated) {
		this.date_updated = date_updated;
	}
}
