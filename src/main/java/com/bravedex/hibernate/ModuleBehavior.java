/*
 * Links a Module to a Profile with an int behavior that is stored as given, with no check.
 */
package com.bravedex.hibernate;

/**
 * A behaviour (1 create to 8 supervisor) of a module given to a profile.
 */
public class ModuleBehavior {

	private long id;
	/**
	 * Both link fields share their types' names, so in this class's expressions Module and Profile
	 * mean the fields.
	 */
	private Module Module;
	private Profile Profile;
	private int behavior;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Module getModule() {
		return Module;
	}
	public void setModule(Module module) {
		Module = module;
	}
	public Profile getProfile() {
		return Profile;
	}
	public void setProfile(Profile profile) {
		Profile = profile;
	}
	public int getBehavior() {
		return behavior;
	}
	public void setBehavior(int behavior) {
		this.behavior = behavior;
	}
}
