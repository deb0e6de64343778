package com.bravedex.hibernate;

/**
 * A module of the system, whose behaviours a profile is given.
 */
public class Module {

	/**
	 * Not Serializable, unlike most classes here. ModuleBehavior, which holds it, is not either.
	 */
	private long id;
	private String module_name;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getModule_name() {
		return module_name;
	}
	public void setModule_name(String module_name) {
		this.module_name = module_name;
	}
}
