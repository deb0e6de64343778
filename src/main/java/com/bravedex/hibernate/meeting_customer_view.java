/*
 * Flat record holding a schedule id, date and purpose as numbers, alongside the purpose name and a
 * user name as strings. It has plain accessors and, unlike EventSchedule, is not Serializable.
 */
package com.bravedex.hibernate;

public class meeting_customer_view 
{
private long id;
private long schedule_date;
/**
 * The purpose is a bare long here, whereas EventSchedule holds a MeetingPurpose object; the
 * purpose name is its own field beside it.
 */
private long schedule_purpose;
private String meeting_purpose_name;
private String system_user_name;
public long getId() {
	return id;
}
public void setId(long id) {
	this.id = id;
}
public long getSchedule_date() {
	return schedule_date;
}
public void setSchedule_date(long schedule_date) {
	this.schedule_date = schedule_date;
}
public long getSchedule_purpose() {
	return schedule_purpose;
}
public void setSchedule_purpose(long schedule_purpose) {
	this.schedule_purpose = schedule_purpose;
}
public String getMeeting_purpose_name() {
	return meeting_purpose_name;
}
public void setMeeting_purpose_name(String meeting_purpose_name) {
	this.meeting_purpose_name = meeting_purpose_name;
}
public String getSystem_user_name() {
	return system_user_name;
}
public void setSystem_user_name(String system_user_name) {
	this.system_user_name = system_user_name;
}

}
