/*
 * Holds a group of items as an id, a name and an int Item_group_menu value, all Serializable and
 * set without checks.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class ItemsGroup implements Serializable {
	private long id;
	private String Item_group_name;
	private int Item_group_menu;

	
	/**
	 * @return the item_group_menu
	 */
	public int getItem_group_menu() {
		return Item_group_menu;
	}
	/**
	 * @param item_group_menu the item_group_menu to set
	 */
	public void setItem_group_menu(int item_group_menu) {
		// The capitalised field and the lowercase parameter differ only by case, so this line
		// assigns the field without needing this.
		Item_group_menu = item_group_menu;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getItem_group_name() {
		return Item_group_name;
	}
	public void setItem_group_name(String item_group_name) {
		Item_group_name = item_group_name;
	}
}
