/*
 * Holds one activity status: an id, a display name, a numeric code and a reserved flag, each set
 * and read directly with no validation. It is Serializable, so instances can be written with Java
 * object streams.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class ActivityStatus implements Serializable {
	private long id;
	private String activity_status_name;
	private long activity_status_code;
	/**
	 * Because this is a boolean field, its getter uses the is-prefix form, isReserved_ind, rather
	 * than get.
	 */
	private boolean reserved_ind;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getActivity_status_name() {
		return activity_status_name;
	}

	public void setActivity_status_name(String activity_status_name) {
		this.activity_status_name = activity_status_name;
	}

	public long getActivity_status_code() {
		return activity_status_code;
	}

	public void setActivity_status_code(long activity_status_code) {
		this.activity_status_code = activity_status_code;
	}

	/**
	 * @return the reserved_ind
	 */
	public boolean isReserved_ind() {
		return reserved_ind;
	}

	/**
	 * @param reserved_ind
	 *            the reserved_ind to set
	 */
	public void setReserved_ind(boolean reserved_ind) {
		this.reserved_ind = reserved_ind;
	}
}
