/*
 * Records one link between two activity statuses by their ids, from status_from_id to
 * status_to_id. Nothing here checks that the ids exist or differ, and nothing blocks duplicates.
 */
package com.bravedex.hibernate;

public class ActivityStatusRelationship {
	private long id;
	private long status_from_id;
	private long status_to_id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getStatus_from_id() {
		return status_from_id;
	}

	public void setStatus_from_id(long status_from_id) {
		this.status_from_id = status_from_id;
	}

	public long getStatus_to_id() {
		return status_to_id;
	}

	public void setStatus_to_id(long status_to_id) {
		this.status_to_id = status_to_id;
	}
}
