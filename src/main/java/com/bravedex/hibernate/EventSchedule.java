/*
 * Serializable entity for one scheduled entry of an event. It refers to its Events and
 * MeetingPurpose objects and keeps the schedule and alert dates as long values and the start and
 * end times as strings. Accessors only read and write their fields, with no checks or conversion.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class EventSchedule implements Serializable {

	private long id;
	private Events Events;
	private MeetingPurpose MeetingPurpose;
	private long Schedule_date;
	/**
	 * Start and end times are free strings; nothing here checks their format or that the end comes
	 * after the start.
	 */
	private String Start_time;
	private String End_time;
	/**
	 * The user is kept as a bare numeric id, unlike the event and the purpose, which are held as
	 * object references.
	 */
	private long System_user_id;
	private String remark;
	private int Related_activty_id;
	/**
	 * Like Schedule_date, this is a primitive long, so it reads 0 until it is set.
	 */
	private long alert_date; 
	
	public long getId() {
		return id;
	}
	public MeetingPurpose getMeetingPurpose() {
		return MeetingPurpose;
	}
	public void setMeetingPurpose(MeetingPurpose meetingPurpose) {
		MeetingPurpose = meetingPurpose;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Events getEvents() {
		return Events;
	}
	public void setEvents(Events events) {
		Events = events;
	}
	public long getSchedule_date() {
		return Schedule_date;
	}
	public void setSchedule_date(long schedule_date) {
		Schedule_date = schedule_date;
	}
	public String getStart_time() {
		return Start_time;
	}
	public void setStart_time(String start_time) {
		Start_time = start_time;
	}
	public String getEnd_time() {
		return End_time;
	}
	public void setEnd_time(String end_time) {
		End_time = end_time;
	}
	public long getSystem_user_id() {
		return System_user_id;
	}
	public void setSystem_user_id(long system_user_id) {
		System_user_id = system_user_id;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getRelated_activty_id() {
		return Related_activty_id;
	}
	public void setRelated_activty_id(int related_activty_id) {
		Related_activty_id = related_activty_id;
	}
	public long getAlert_date() {
		return alert_date;
	}
	public void setAlert_date(long alert_date) {
		this.alert_date = alert_date;
	}
	
	
	
}
