/*
 * Serializable entity that describes a place by type, name, address, phones, fax, contact person,
 * website, email, description, remark, price range and kosher type. The contact details are plain
 * strings with no format checks, and accessors pass values through unchanged.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class Place implements Serializable {
   
	private long id;
	/**
	 * An int code; this class gives its values no meaning.
	 */
	private int place_type;
	private String place_name;
	private String place_address;
	/**
	 * Phone and fax are strings, so leading zeros and a '+' sign are kept, unlike the long numbers
	 * in Payments.
	 */
	private String phone_1;
	private String phone_2;
	private String fax;
	private String contact_person;
	private String website_address;
	private String email_address;
	private String place_description;
	private String place_remark;
	/**
	 * The price range is two separate doubles; nothing here requires place_price_from to be at
	 * most place_price_to.
	 */
	private double place_price_from;
	private double place_price_to;
	/**
	 * Kept as a free string, not a code, so any text is accepted.
	 */
	private String kosher_type;
	

	public String getPlace_description() {
		return place_description;
	}
	public void setPlace_description(String place_description) {
		this.place_description = place_description;
	}
	public String getPlace_remark() {
		return place_remark;
	}
	public void setPlace_remark(String place_remark) {
		this.place_remark = place_remark;
	}
	
	public double getPlace_price_from() {
		return place_price_from;
	}
	public void setPlace_price_from(double place_price_from) {
		this.place_price_from = place_price_from;
	}
	public double getPlace_price_to() {
		return place_price_to;
	}
	public void setPlace_price_to(double place_price_to) {
		this.place_price_to = place_price_to;
	}
	public String getKosher_type() {
		return kosher_type;
	}
	public void setKosher_type(String kosher_type) {
		this.kosher_type = kosher_type;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getPlace_name() {
		return place_name;
	}
	public void setPlace_name(String place_name) {
		this.place_name = place_name;
	}
	public int getPlace_type() {
		return place_type;
	}
	public void setPlace_type(int place_type) {
		this.place_type = place_type;
	}
	public String getPlace_address() {
		return place_address;
	}
	public void setPlace_address(String place_address) {
		this.place_address = place_address;
	}
	public String getPhone_1() {
		return phone_1;
	}
	public void setPhone_1(String phone_1) {
		this.phone_1 = phone_1;
	}
	public String getPhone_2() {
		return phone_2;
	}
	public void setPhone_2(String phone_2) {
		this.phone_2 = phone_2;
	}
	public String getContact_person() {
		return contact_person;
	}
	public void setContact_person(String contact_person) {
		this.contact_person = contact_person;
	}
	public String getWebsite_address() {
		return website_address;
	}
	public void setWebsite_address(String website_address) {
		this.website_address = website_address;
	}
	public String getEmail_address() {
		return email_address;
	}
	public void setEmail_address(String email_address) {
		this.email_address = email_address;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	
	
	
}
