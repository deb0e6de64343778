/*
 * Serializable pairing of one Pages object with one Profile object, held in fields exposed by
 * getters and setters.
 */
package com.bravedex.hibernate;

import java.io.Serializable;

public class ProfilePages implements Serializable {

	  private Pages Pages;
	  private Profile Profile;
	  
	public Pages getPages() {
		return Pages;
	}
	public void setPages(Pages pages) {
		Pages = pages;
	}
	public Profile getProfile() {
		return Profile;
	}
	public void setProfile(Profile profile) {
		Profile = profile;
	}
}
