/*
 * Serializable entity for one invoice, tied to an Events object and a Proposal object. It keeps
 * its number, status and printed flag as numbers and its creation and deletion dates as long
 * values. Accessors set and return fields directly.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class Invoices implements Serializable {

	private long id;
	private Events Events;
	private Proposal Proposal;
	private long invoice_number;
	private int invoice_status;
	/**
	 * The printed field is an int rather than a boolean, so any integer is accepted.
	 */
	private int invoice_printed;
	private long invoice_created_date;
	/**
	 * A primitive long that reads 0 until set, so 0 is what a new invoice holds for its deletion
	 * date.
	 */
	private long invoice_deleted_date;
	public long getId() {
		return id;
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
	public Proposal getProposal() {
		return Proposal;
	}
	public void setProposal(Proposal proposal) {
		Proposal = proposal;
	}
	public long getInvoice_number() {
		return invoice_number;
	}
	public void setInvoice_number(long invoice_number) {
		this.invoice_number = invoice_number;
	}
	public int getInvoice_status() {
		return invoice_status;
	}
	public void setInvoice_status(int invoice_status) {
		this.invoice_status = invoice_status;
	}
	public int getInvoice_printed() {
		return invoice_printed;
	}
	public void setInvoice_printed(int invoice_printed) {
		this.invoice_printed = invoice_printed;
	}
	public long getInvoice_created_date() {
		return invoice_created_date;
	}
	public void setInvoice_created_date(long invoice_created_date) {
		this.invoice_created_date = invoice_created_date;
	}
	public long getInvoice_deleted_date() {
		return invoice_deleted_date;
	}
	public void setInvoice_deleted_date(long invoice_deleted_date) {
		this.invoice_deleted_date = invoice_deleted_date;
	}
	

	
	
	
}
