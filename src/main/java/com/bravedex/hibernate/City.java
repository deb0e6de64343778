/*
 * Pairs an id with a city name. Customer refers to a City object, while CustomerEvent carries only
 * the name as a string.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * A city of the lookup list.
 */
public class City implements Serializable {

	private long id;
	private String city_name;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getCity_name() {
		return city_name;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
}
