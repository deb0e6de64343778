/*
 * Links one SystemUsers record to one Events record and gives the link a long id and an integer
 * status. Each setter stores its argument unchanged and each getter returns it.
 */
package com.bravedex.hibernate;

public class EmployeInEvent {

	private long id;
	private SystemUsers SystemUsers;
	private Events events;
	private int istatus;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public SystemUsers getSystemUsers() {
		return SystemUsers;
	}
	public void setSystemUsers(SystemUsers systemUsers) {
		SystemUsers = systemUsers;
	}
	public Events getEvents() {
		return events;
	}
	public void setEvents(Events events) {
		this.events = events;
	}
	public int getIstatus() {
		return istatus;
	}
	public void setIstatus(int istatus) {
		this.istatus = istatus;
	}
	    

	
}
