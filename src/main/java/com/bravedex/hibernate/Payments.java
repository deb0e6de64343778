/*
 * Serializable entity for one payment on an event: type and status codes, amount and advance
 * amount, due date, and cheque, account, bank, branch and receipt numbers. The proposal and the
 * invoice are held only as numeric ids, while the event is a full Events reference. Accessors
 * store and return values unchanged.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class Payments implements Serializable {

	
	private long id;
	/**
	 * A primitive long id that reads 0 until set; Invoice_id behaves the same way.
	 */
	private long proposal_id;
	private int payment_type;
	/**
	 * Amount and advance payment are separate doubles; nothing here checks that the advance is no
	 * larger than the amount.
	 */
	private double amount;
	/**
	 * The due date is a primitive long and reads 0 until set.
	 */
	private long due_date;
	private double advance_payment;
	private int pay_status;
	/**
	 * Cheque, account, bank and branch numbers are long values, so a leading zero is lost: 0123 is
	 * stored as 123.
	 */
	private long cheque_number;
	private long account_number;
	private long bank_number;
	private long bank_branch;
	private long receipt_number;
	private long Invoice_id;
	private Events Events;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getProposal_id() {
		return proposal_id;
	}
	public void setProposal_id(long proposal_id) {
		this.proposal_id = proposal_id;
	}
	public int getPayment_type() {
		return payment_type;
	}
	public void setPayment_type(int payment_type) {
		this.payment_type = payment_type;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public long getDue_date() {
		return due_date;
	}
	public void setDue_date(long due_date) {
		this.due_date = due_date;
	}
	public double getAdvance_payment() {
		return advance_payment;
	}
	public void setAdvance_payment(double advance_payment) {
		this.advance_payment = advance_payment;
	}
	public int getPay_status() {
		return pay_status;
	}
	public void setPay_status(int pay_status) {
		this.pay_status = pay_status;
	}
	public long getCheque_number() {
		return cheque_number;
	}
	public void setCheque_number(long cheque_number) {
		this.cheque_number = cheque_number;
	}
	public long getBank_number() {
		return bank_number;
	}
	public void setBank_number(long bank_number) {
		this.bank_number = bank_number;
	}
	public long getBank_branch() {
		return bank_branch;
	}
	public void setBank_branch(long bank_branch) {
		this.bank_branch = bank_branch;
	}
	public long getReceipt_number() {
		return receipt_number;
	}
	public void setReceipt_number(long receipt_number) {
		this.receipt_number = receipt_number;
	}
	public long getInvoice_id() {
		return Invoice_id;
	}
	public void setInvoice_id(long invoice_id) {
		Invoice_id = invoice_id;
	}
	public Events getEvents() {
		return Events;
	}
	public void setEvents(Events events) {
		Events = events;
	}
	public long getAccount_number() {
		return account_number;
	}
	public void setAccount_number(long account_number) {
		this.account_number = account_number;
	}
	
	
	
}
