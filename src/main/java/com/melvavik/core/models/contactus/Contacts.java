/*
 * Plain data holder for one contact entry: text fields, an active flag, an organization id and a
 * location.
 */
package com.melvavik.core.models.contactus;

import com.melvavik.core.models.common.Location;

public class Contacts {
	
	public String title;
	public String color;
	public String email;
	public String phone;
	public String site;
	public boolean active;
	public int organizationId;
	public Location location;
	
}
