/*
 * Plain data holder for a page record: an id plus a path, a description and a name, each read and
 * written through its own getter and setter.
 */
package com.bravedex.hibernate;

public class Pages {
	
	private long id;
	private String Page_path;
	private String page_description;
	private String page_name;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getPage_path() {
		return Page_path;
	}
	public void setPage_path(String page_path) {
		// The parameter differs from the field only in case, so the bare name assigns the field.
		Page_path = page_path;
	}
	public String getPage_description() {
		return page_description;
	}
	public void setPage_description(String page_description) {
		this.page_description = page_description;
	}
	public String getPage_name() {
		return page_name;
	}
	public void setPage_name(String page_name) {
		this.page_name = page_name;
	}
	
}
