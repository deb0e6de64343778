/*
 * Serializable holder for a purpose-event id and name.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class Purpose_event implements Serializable{
    
	/**
	 * This is a Long rather than a long, so the id stays null until it is set.
	 */
	private Long id;
    private String purpose_event_name;
    
    public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getPurpose_event_name() {
		return purpose_event_name;
	}
	public void setPurpose_event_name(String purpose_event_name) {
		this.purpose_event_name = purpose_event_name;
	}

}
