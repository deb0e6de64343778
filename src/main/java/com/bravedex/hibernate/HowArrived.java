/*
 * Holds a numeric id and an arrive_name string, read and written through plain getters and setters
 * with no checks.
 */
package com.bravedex.hibernate;

public class HowArrived {
	// how_arrive
	private long id;
	private String arrive_name;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getArrive_name() {
		return arrive_name;
	}

	public void setArrive_name(String arrive_name) {
		this.arrive_name = arrive_name;
	}
}
