/*
 * Records one menu item chosen for one event as a set of ids, for the row, its menu group, the
 * item and the event, plus the item's name. It is Serializable and carries no logic.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

// Logic Class For Events Menu
public class EventMenu implements Serializable {
	private long event_menu_id;
	private long event_menu_group_id;
	private long event_menu_item_id;
	private long event_id;
	/**
	 * The name is a separate copy. Nothing here keeps it in step with event_menu_item_id, so
	 * changing one does not change the other.
	 */
	private String event_menu_item_name;

	public long getEvent_menu_id() {
		return event_menu_id;
	}

	public void setEvent_menu_id(long event_menu_id) {
		this.event_menu_id = event_menu_id;
	}

	public long getEvent_menu_group_id() {
		return event_menu_group_id;
	}

	public void setEvent_menu_group_id(long event_menu_group_id) {
		this.event_menu_group_id = event_menu_group_id;
	}

	public long getEvent_menu_item_id() {
		return event_menu_item_id;
	}

	public void setEvent_menu_item_id(long event_menu_item_id) {
		this.event_menu_item_id = event_menu_item_id;
	}

	public String getEvent_menu_item_name() {
		return event_menu_item_name;
	}

	public void setEvent_menu_item_name(String event_menu_item_name) {
		this.event_menu_item_name = event_menu_item_name;
	}

	public long getEvent_id() {
		return event_id;
	}

	public void setEvent_id(long event_id) {
		this.event_id = event_id;
	}
}
