/*
 * Carries a total amount together with a breakdown by designation. Each Designation records an id,
 * a title, its own amount and a percentage value. At both levels the getters and setters only read
 * and write the public fields.
 */
package com.melvavik.core.models.give;

import java.util.List;

public class OfferingStatistics {
	
	public double amount;
	public List<Designation> designations;
	
	public double getAmount() {
		return amount;
	}
	
	public List<Designation> getDesignations() {
		return designations;
	}
	
	public void setAmount(double amount) {
		this.amount = amount;
	}
	
	public void setDesignations(List<Designation> designations) {
		this.designations = designations;
	}

	/**
	 * Static nested class, so instances can be created without an enclosing OfferingStatistics.
	 */
	public static class Designation {
		
		public int id;
		public String title;
		public double amount;
		public double percentage;
		
		public double getAmount() {
			return amount;
		}

		public int getId() {
			return id;
		}

		public double getPercentage() {
			return percentage;
		}

		public String getTitle() {
			return title;
		}

		public void setAmount(double amount) {
			this.amount = amount;
		}
		
		public void setId(int id) {
			this.id = id;
		}
		
		public void setPercentage(double percentage) {
			this.percentage = percentage;
		}
		
		public void setTitle(String title) {
			this.title = title;
		}
		
	}
	
}
