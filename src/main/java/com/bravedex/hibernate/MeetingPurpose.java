/*
 * Serializable lookup entity for a meeting purpose, with an id, a name and a colour string read
 * and written through plain accessors. EventSchedule holds a reference to it.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class MeetingPurpose implements Serializable {

	private long id;
	private String meeting_purpose_name;
	/**
	 * The colour is stored as an unchecked string.
	 */
	private String meeting_purpose_color;
	
	
	public String getMeeting_purpose_color() {
		return meeting_purpose_color;
	}
	public void setMeeting_purpose_color(String meeting_purpose_color) {
		this.meeting_purpose_color = meeting_purpose_color;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getMeeting_purpose_name() {
		return meeting_purpose_name;
	}
	public void setMeeting_purpose_name(String meeting_purpose_name) {
		this.meeting_purpose_name = meeting_purpose_name;
	}
	
	
	
}
