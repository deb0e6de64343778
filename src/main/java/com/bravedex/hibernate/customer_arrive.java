/*
 * Holds a registration date and an arrival-channel value, both as long values, with plain
 * accessors and no id field.
 */
package com.bravedex.hibernate;

public class customer_arrive {
	private long registration_date;
	private long how_arrive;
	public long getRegistration_date() {
		return registration_date;
	}
	public void setRegistration_date(long registration_date) {
		this.registration_date = registration_date;
	}
	public long getHow_arrive() {
		return how_arrive;
	}
	public void setHow_arrive(long how_arrive) {
		this.how_arrive = how_arrive;
	}
	
}
