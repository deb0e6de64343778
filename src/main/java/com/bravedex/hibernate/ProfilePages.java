package com.bravedex.hibernate;

/**
 * Pairs one page with one profile; carries no id of its own.
 */
public class ProfilePages {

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
