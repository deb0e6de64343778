/*
 * Holds the guest figures of a proposal as plain fields, with the proposal linked by id. price,
 * discount and total_amount are only stored, so total_amount is whatever the caller last set.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * The guests of a proposal: number of people, price per person and total.
 */
public class PeopleInEvent implements Serializable {

	private long id;
	private long proposal_id;
	private int number_of_people;
	private int price;
	private double discount;
	/**
	 * A primitive long, so a date that was never set reads 0.
	 */
	private long date;
	private String remark;
	private double total_amount;

	/**
	 * The accessors for id are getid and setid with a lower-case i, as in Proposal. Code calling
	 * getId will not compile against this class.
	 */
	public long getid() {
		return id;
	}
	public void setid(long id) {
		this.id = id;
	}
	public long getProposal_id() {
		return proposal_id;
	}
	public void setProposal_id(long proposal_id) {
		this.proposal_id = proposal_id;
	}
	public int getNumber_of_people() {
		return number_of_people;
	}
	public void setNumber_of_people(int number_of_people) {
		this.number_of_people = number_of_people;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public double getDiscount() {
		return discount;
	}
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public double getTotal_amount() {
		return total_amount;
	}
	public void setTotal_amount(double total_amount) {
		this.total_amount = total_amount;
	}
}
