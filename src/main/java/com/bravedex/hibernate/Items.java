/*
 * Serializable entity for one item within an ItemsGroup. It has a name, a description, a double
 * amount, a boolean flag and an integer handling field, and its accessors pass values straight
 * through.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class Items implements Serializable {
	
	
	private long id;
	private ItemsGroup ItemsGroup;
	private String Item_name;
	/**
	 * A double, so sums of amounts can pick up binary rounding: for example, 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double amount;
	private String description;
	private boolean btree_item;
	private int ito_be_handle;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public ItemsGroup getItemsGroup() {
		return ItemsGroup;
	}
	public void setItemsGroup(ItemsGroup itemsGroup) {
		ItemsGroup = itemsGroup;
	}
	public String getItem_name() {
		return Item_name;
	}
	public void setItem_name(String item_name) {
		Item_name = item_name;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isBtree_item() {
		return btree_item;
	}
	public void setBtree_item(boolean btree_item) {
		this.btree_item = btree_item;
	}
	public int getIto_be_handle() {
		return ito_be_handle;
	}
	public void setIto_be_handle(int ito_be_handle) {
		this.ito_be_handle = ito_be_handle;
	}
	
	
}
