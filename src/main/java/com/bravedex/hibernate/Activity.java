/*
 * Holds one activity row as plain fields with a getter and setter each. Nothing is computed or
 * checked, so every value read back is the last one set, or the Java default (0 or null) for a new
 * instance.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * An activity of an event or a customer: a task with its category and status.
 */
public class Activity implements Serializable {

	/**
	 * The long and int fields are primitives and can't hold null, so an id or link that was never
	 * set reads as 0.
	 */
	private long id;
	private long event_id;
	/**
	 * This field has the same name as its type. Inside this class, the simple name
	 * ActivityCategory in an expression means the field, so a static member of the type would have
	 * to be reached by its full name.
	 */
	private ActivityCategory ActivityCategory;
	private ActivityStatus ActivityStatus;
	private int assigned_to_group;
	private long assigned_to_id;
	private long creation_date;
	private long creator_system_user_id;
	private long related_customer_id;
	private long sub_category_id;
	private String subject;
	private String description;
	private String cell_number;
	private String email_address;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getEvent_id() {
		return event_id;
	}
	public void setEvent_id(long event_id) {
		this.event_id = event_id;
	}
	public ActivityCategory getActivityCategory() {
		return ActivityCategory;
	}
	public void setActivityCategory(ActivityCategory activityCategory) {
		// The parameter is lower case, so the bare name on the left is the field and no this. is
		// needed. Renaming the parameter to match the field would make this line assign the
		// parameter to itself.
		ActivityCategory = activityCategory;
	}
	public ActivityStatus getActivityStatus() {
		return ActivityStatus;
	}
	public void setActivityStatus(ActivityStatus activityStatus) {
		ActivityStatus = activityStatus;
	}
	public int getAssigned_to_group() {
		return assigned_to_group;
	}
	public void setAssigned_to_group(int assigned_to_group) {
		this.assigned_to_group = assigned_to_group;
	}
	public long getAssigned_to_id() {
		return assigned_to_id;
	}
	public void setAssigned_to_id(long assigned_to_id) {
		this.assigned_to_id = assigned_to_id;
	}
	public long getCreation_date() {
		return creation_date;
	}
	public void setCreation_date(long creation_date) {
		this.creation_date = creation_date;
	}
	public long getCreator_system_user_id() {
		return creator_system_user_id;
	}
	public void setCreator_system_user_id(long creator_system_user_id) {
		this.creator_system_user_id = creator_system_user_id;
	}
	public long getRelated_customer_id() {
		return related_customer_id;
	}
	public void setRelated_customer_id(long related_customer_id) {
		this.related_customer_id = related_customer_id;
	}
	public long getSub_category_id() {
		return sub_category_id;
	}
	public void setSub_category_id(long sub_category_id) {
		this.sub_category_id = sub_category_id;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getCell_number() {
		return cell_number;
	}
	public void setCell_number(String cell_number) {
		this.cell_number = cell_number;
	}
	public String getEmail_address() {
		return email_address;
	}
	public void setEmail_address(String email_address) {
		this.email_address = email_address;
	}
}
