/*
 * Pairs a status id with its name. CustomerEvent carries a status number and a status_name side by
 * side, not a Status object.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

/**
 * An event status of the lookup list.
 */
public class Status implements Serializable {

	private long id;
	private String status_name;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getStatus_name() {
		return status_name;
	}
	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}
}
