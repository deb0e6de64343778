/*
 * Serializable entity holding one event: references to its customer, purpose and arrival channel,
 * date and closing date as long values, and times and an optional date as strings. It also keeps
 * head counts, remarks, cancellation details and a related-files path. Every accessor reads or
 * writes its field directly, with no checks, conversion or defaults. The id is a boxed Long, so it
 * stays null until set, unlike the primitive long ids of the other entities in this package that
 * declare an id.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class Events implements Serializable{

	private Long id;
	private Customer Customer;
	private String event_number;
	/**
	 * A new instance starts with this flag false, because boolean fields default to false.
	 */
	private boolean Is_first_Arrival;
	/**
	 * The event date and closed_date are primitive longs and read 0 until set, while
	 * optional_event_date is held as a String.
	 */
	private long date;
	private Purpose_event purpose_event;
	private int status;
	private String place;
	private String optional_event_date;
	private long closed_date;
	private String event_start_time;
	private String event_end_time;
	/**
	 * number_of_people and extra_people are separate ints; nothing in this class adds them
	 * together.
	 */
	private int number_of_people;
	private int extra_people;
	private String remarks;
	/**
	 * Held as a HowArrived object here, whereas customer_arrive keeps its how_arrive as a long.
	 */
	private HowArrived how_arrive;
	private String Related_files_path;
	/**
	 * The user appears only as a numeric id, not as an object reference like Customer.
	 */
	private long System_user_id;
	/**
	 * Both cancellation fields are plain strings and stay null until set; this class does not tie
	 * them to status.
	 */
	private String cancel_move_to;
	private String cancel_reason;
	/**
	 * A free string with no format checks; its getter and setter are the first accessors in the
	 * class.
	 */
	private String customize_avl;
	
    
	public String getCustomize_avl() {
		return customize_avl;
	}
	public void setCustomize_avl(String customize_avl) {
		this.customize_avl = customize_avl;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Customer getCustomer() {
		return Customer;
	}
	public void setCustomer(Customer customer) {
		Customer = customer;
	}
	public boolean isIs_first_Arrival() {
		return Is_first_Arrival;
	}
	public void setIs_first_Arrival(boolean is_first_Arrival) {
		Is_first_Arrival = is_first_Arrival;
	}
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public Purpose_event getPurpose_event() {
		return purpose_event;
	}
	public void setPurpose_event(Purpose_event purpose_event) {
		this.purpose_event = purpose_event;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public String getOptional_event_date() {
		return optional_event_date;
	}
	public void setOptional_event_date(String optional_event_date) {
		this.optional_event_date = optional_event_date;
	}
	public long getClosed_date() {
		return closed_date;
	}
	public void setClosed_date(long closed_date) {
		this.closed_date = closed_date;
	}
	
	
	
	public String getEvent_start_time() {
		return event_start_time;
	}
	public void setEvent_start_time(String event_start_time) {
		this.event_start_time = event_start_time;
	}
	public String getEvent_end_time() {
		return event_end_time;
	}
	public void setEvent_end_time(String event_end_time) {
		this.event_end_time = event_end_time;
	}
	public int getNumber_of_people() {
		return number_of_people;
	}
	public void setNumber_of_people(int number_of_people) {
		this.number_of_people = number_of_people;
	}
	public int getExtra_people() {
		return extra_people;
	}
	public void setExtra_people(int extra_people) {
		this.extra_people = extra_people;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public HowArrived getHow_arrive() {
		return how_arrive;
	}
	public void setHow_arrive(HowArrived how_arrive) {
		this.how_arrive = how_arrive;
	}
	
	public String getRelated_files_path() {
		return Related_files_path;
	}
	public void setRelated_files_path(String related_files_path) {
		Related_files_path = related_files_path;
	}
	public long getSystem_user_id() {
		return System_user_id;
	}
	public void setSystem_user_id(long system_user_id) {
		System_user_id = system_user_id;
	}
	public String getCancel_move_to() {
		return cancel_move_to;
	}
	public void setCancel_move_to(String cancel_move_to) {
		this.cancel_move_to = cancel_move_to;
	}
	public String getCancel_reason() {
		return cancel_reason;
	}
	public void setCancel_reason(String cancel_reason) {
		this.cancel_reason = cancel_reason;
	}
	public String getEvent_number() {
		return event_number;
	}
	public void setEvent_number(String event_number) {
		this.event_number = event_number;
	}
}
