/*
 * Holds one customer as plain fields with a getter and setter each. The city is held as a City
 * object, the other links and flags as numbers, and no value is checked or derived.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * A customer of the office, with contact details and its city.
 */
public class Customer implements Serializable {

	private long id;
	private String first_name;
	private String last_name;
	private String partner_name;
	private String cell_number_1;
	private String cell_number_2;
	/**
	 * The capital P in home_Phone_number carries into the accessor names getHome_Phone_number and
	 * setHome_Phone_number, which CustomerEvent spells the same way.
	 */
	private String home_Phone_number;
	private String email;
	private String street_name;
	private String street_number;
	/**
	 * The field shares the City type's name, so inside this class the simple name City in an
	 * expression means this field. In setCity the lower-case parameter lets the bare name on the
	 * left be the field.
	 */
	private City City;
	private String zip_code;
	private String Id_number;
	/**
	 * An int, not a boolean, so any int value can be stored; a new customer reads 0.
	 */
	private int is_privileged;
	private long registration_date;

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
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getStreet_name() {
		return street_name;
	}
	public void setStreet_name(String street_name) {
		this.street_name = street_name;
	}
	public String getStreet_number() {
		return street_number;
	}
	public void setStreet_number(String street_number) {
		this.street_number = street_number;
	}
	public City getCity() {
		return City;
	}
	public void setCity(City city) {
		City = city;
	}
	public String getZip_code() {
		return zip_code;
	}
	public void setZip_code(String zip_code) {
		this.zip_code = zip_code;
	}
	public String getId_number() {
		return Id_number;
	}
	public void setId_number(String id_number) {
		Id_number = id_number;
	}
	public int getIs_privileged() {
		return is_privileged;
	}
	public void setIs_privileged(int is_privileged) {
		this.is_privileged = is_privileged;
	}
	public long getRegistration_date() {
		return registration_date;
	}
	public void setRegistration_date(long registration_date) {
		this.registration_date = registration_date;
	}
}
