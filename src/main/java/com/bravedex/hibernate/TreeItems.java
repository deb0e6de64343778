/*
 * Holds one item of a tree item. The parent is a bare long id and the item an Items object, while
 * discount and quntity are stored as given.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * An item of a tree (package) item, with its quantity and discount.
 */
public class TreeItems implements Serializable {

	private long id;
	private long tree_item_father;
	/**
	 * The field shares the Items type's name, so in setItems the bare name on the left is the
	 * field.
	 */
	private Items Items;
	private double discount;
	private int quntity;
	private String description;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getTree_item_father() {
		return tree_item_father;
	}
	public void setTree_item_father(long tree_item_father) {
		this.tree_item_father = tree_item_father;
	}
	public Items getItems() {
		return Items;
	}
	public void setItems(Items items) {
		Items = items;
	}
	public double getDiscount() {
		return discount;
	}
	public void setDiscount(double discount) {
		this.discount = discount;
	}
	public int getQuntity() {
		return quntity;
	}
	public void setQuntity(int quntity) {
		this.quntity = quntity;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
