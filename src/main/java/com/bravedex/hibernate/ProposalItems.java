/*
 * Holds one item line of a proposal as plain fields. The proposal is linked by id and the item as
 * an Items object, while amount, discount, quantity and total_amount are stored as given and never
 * recomputed from one another.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * A priced item of a proposal.
 */
public class ProposalItems implements Serializable {

	private long id;
	private long proposal_id;
	/**
	 * Held as a number, not an object, so it reads 0 when unset.
	 */
	private long treeItemfather;
	private Items items;
	private double amount;
	private double discount;
	private int quantity;
	private double total_amount;
	private String remark;
	/**
	 * A primitive boolean, so it reads false until set. Its getter is named getI_handle, not
	 * isI_handle.
	 */
	private boolean i_handle;
	/**
	 * Only stored; nothing here keeps the numbers of a proposal's items unique or in sequence.
	 */
	private int item_order_num;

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
	public long getTreeItemfather() {
		return treeItemfather;
	}
	public void setTreeItemfather(long treeItemfather) {
		this.treeItemfather = treeItemfather;
	}
	public Items getItems() {
		return items;
	}
	public void setItems(Items items) {
		this.items = items;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getDiscount() {
		return discount;
	}
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public double getTotal_amount() {
		return total_amount;
	}
	public void setTotal_amount(double total_amount) {
		this.total_amount = total_amount;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public boolean getI_handle() {
		return i_handle;
	}
	public void setI_handle(boolean i_handle) {
		this.i_handle = i_handle;
	}
	public int getItem_order_num() {
		return item_order_num;
	}
	public void setItem_order_num(int item_order_num) {
		this.item_order_num = item_order_num;
	}
}
