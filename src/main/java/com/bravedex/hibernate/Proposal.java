/*
 * Holds one proposal of an event as plain fields. The event is an Events object, the money fields
 * are doubles stored as given, and status is an int whose value is not checked.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * A price proposal for an event; the contract is the proposal in contract status.
 */
public class Proposal implements Serializable {

	private long id;
	/**
	 * The field shares the Events type's name. In setEvents the lower-case parameter makes the
	 * bare name on the left the field.
	 */
	private Events Events;
	private long proposal_num;
	private int status;
	private String remarks;
	private long date;
	private double discount;
	private double tax_amount;
	private double total_amount;
	/**
	 * A primitive long, so a proposal with no invoice number set reads 0.
	 */
	private long invoice_num;

	/**
	 * As in PeopleInEvent, the id accessors are getid and setid, with a lower-case i.
	 */
	public long getid() {
		return id;
	}
	public void setid(long id) {
		this.id = id;
	}
	public Events getEvents() {
		return Events;
	}
	public void setEvents(Events events) {
		Events = events;
	}
	public long getProposal_num() {
		return proposal_num;
	}
	public void setProposal_num(long proposal_num) {
		this.proposal_num = proposal_num;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public double getDiscount() {
		return discount;
	}
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	public double getTax_amount() {
		return tax_amount;
	}
	public void setTax_amount(double tax_amount) {
		this.tax_amount = tax_amount;
	}
	public double getTotal_amount() {
		return total_amount;
	}
	public void setTotal_amount(double total_amount) {
		this.total_amount = total_amount;
	}
	public long getInvoice_num() {
		return invoice_num;
	}
	public void setInvoice_num(long invoice_num) {
		this.invoice_num = invoice_num;
	}
}
