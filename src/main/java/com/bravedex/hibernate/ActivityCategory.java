/*
 * Holds one activity category as plain fields with getters and setters and no checks. The parent
 * is kept only as an id, so turning it into a category needs a lookup elsewhere.
 */
package com.bravedex.hibernate;

public class ActivityCategory {
	private long id;
	private String activity_category_name;
	/**
	 * This is a primitive long, so a category whose parent was never set reads 0, not null.
	 */
	private long father_category_id;
	private int activity_category_reserve;

	/**
	 * @return the activity_category_reserve
	 */
	public int getActivity_category_reserve() {
		return activity_category_reserve;
	}

	/**
	 * @param activity_category_reserve the activity_category_reserve to set
	 */
	public void setActivity_category_reserve(int activity_category_reserve) {
		this.activity_category_reserve = activity_category_reserve;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getActivity_category_name() {
		return activity_category_name;
	}

	public void setActivity_category_name(String activity_category_name) {
		this.activity_category_name = activity_category_name;
	}

	public long getFather_category_id() {
		return father_category_id;
	}

	public void setFather_category_id(long father_category_id) {
		this.father_category_id = father_category_id;
	}
}
