/*
 * Holds a follower's name and follow date, both kept as plain strings with no parsing.
 */
package com.melvavik.demo.models;

public class Follower {
	
	public String mFollowerDate;
	public String mFollowerName;
	
	
	public String getFollowerDate() {
		return mFollowerDate;
	}
	
	public String getFollowerName() {
		return mFollowerName;
	}
	
	public void setFollowerDate(String followerDate) {
		this.mFollowerDate = followerDate;
	}
	
	public void setFollowerName(String followerName) {
		this.mFollowerName = followerName;
	}

}
