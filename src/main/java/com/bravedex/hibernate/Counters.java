/*
 * Holds one row of running document numbers, for proposals, contracts, invoices and receipts,
 * keyed by counter_id. The class only stores and returns the values. Reading a number, advancing
 * it and writing it back are all left to the caller.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class Counters implements Serializable {
	private long counter_id;
	private long proposal_num;
	private long contract_num;
	private long invoice_num;
	/**
	 * Each number is a primitive long, so every counter starts at 0 on a new instance.
	 */
	private long receipt_num;

	public long getCounter_id() {
		return counter_id;
	}

	public void setCounter_id(long counter_id) {
		this.counter_id = counter_id;
	}

	public long getProposal_num() {
		return proposal_num;
	}

	public void setProposal_num(long proposal_num) {
		this.proposal_num = proposal_num;
	}

	public long getInvoice_num() {
		return invoice_num;
	}

	public void setInvoice_num(long invoice_num) {
		this.invoice_num = invoice_num;
	}

	public long getReceipt_num() {
		return receipt_num;
	}

	public void setReceipt_num(long receipt_num) {
		this.receipt_num = receipt_num;
	}

	/**
	 * @return the contract_num
	 */
	public long getContract_num() {
		return contract_num;
	}

	/**
	 * @param contract_num
	 *            the contract_num to set
	 */
	public void setContract_num(long contract_num) {
		this.contract_num = contract_num;
	}
}
