/*
 * Models one small group with nested Leader, Focus, Type and Location records, and turns its raw
 * string fields into display text. getMeetingDates reformats the start and end timestamps,
 * getDayTime combines the day with a 12-hour meeting time, and Location builds address lines.
 * miles and kilometers stay 0 until they are set.
 */
package com.melvavik.core.models.groups;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class Group {
	
	public int id;
	public String title;
	public String description;
	public String created;
	public String updated;
	public String start;
	public String end;
	public String instructions;
	public String image;
	public String website;
	public String time;
	public String day;
	public String frequency;
	public String age;
	public String childcare;
	
	public Location location;
	
	public ArrayList<Leader> leaders;
	public ArrayList<Focus> focuses;
	public ArrayList<Type> types;
	
	public double miles     = 0;
	public double kilometers = 0;
	
	public class Leader {
		public String firstName;
		public String lastName;
		public String email;
		public String phone;
		
		public CharSequence getFullName() {
			// Both names must be non-null because their lengths size the builder; the result is
			// the first and last name joined by one space.
			StringBuilder builder = new StringBuilder(firstName.length() + lastName.length() + 1);
			builder.append(firstName);
			builder.append(' ');
			builder.append(lastName);
			return builder;
		}
	}
	
	public class Focus {
		public int id;
		public String focus;
	}
	
	public class Type {
		public int id;
		public String type;
	}
	
	public class Location {
		public String name;
		public String street;
		public String additional;
		public String city;
		public String state;
		public String zip;
		public String phone;
		public double latitude;
		public double longitude;
		
		public CharSequence getCityStateZip() {
			StringBuilder address = new StringBuilder(city)
					.append(", ")
					.append(state)
					.append(' ')
					.append(zip);
			return address;
		}
		
		public CharSequence getFullAddress() {
			StringBuilder address;
			// A null reference or the literal text "null" counts as no additional line. Any other
			// value, including an empty string, is appended between street and city.
			if (additional != null && !"null".equals(additional)) {
				address = new StringBuilder(street)
						.append(' ')
						.append(additional)
						.append(' ')
						.append(city)
						.append(", ")
						.append(state)
						.append(' ')
						.append(zip);
			} else {
				address = new StringBuilder(street)
						.append(' ')
						.append(city)
						.append(", ")
						.append(state)
						.append(' ')
						.append(zip);
			}
			return address;
		}
	}
	
	/**
	 * Appends ", " after every entry including the last, so focuses A and B give "A, B, ". An
	 * empty list gives "", and focuses must not be null.
	 */
	public String getFocuses() {
		StringBuilder string = new StringBuilder();
		for (int i = 0; i < focuses.size(); i++) {
			string.append(focuses.get(i).focus)
					.append(", ");
		}
		return string.toString();
	}
	
	/**
	 * Truncates toward zero, so 3.9 miles gives 3.
	 */
	public int getDistance() {
		return (int) miles;
	}
	
	public CharSequence getMeetingDates() {
		
		// Both start and end must match this pattern. If either fails to parse, the stack trace is
		// printed and "" is returned; otherwise the result is two English dates in "MMMM dd, yyyy"
		// form joined by " - ".
		SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		try {
			StringBuilder builder = new StringBuilder(new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(parser.parse(start)))
					.append(" - ").append(new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(parser.parse(end)));
			return builder;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return "";
		
	}
	
	public CharSequence getDayTime() {
		SimpleDateFormat timeParser = new SimpleDateFormat("HH:mm:ss", Locale.US);
		// Parser and formatter both use UTC, so the clock time passes through unshifted:
		// "14:30:00" gives "2:30pm".
		timeParser.setTimeZone(TimeZone.getTimeZone("UTC"));
		SimpleDateFormat timeFormatter = new SimpleDateFormat("h:mma", Locale.US);
		timeFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		String parsedTime = "";
		try {
			parsedTime = timeFormatter.format(timeParser.parse(time)).toString()
					.replace("AM", "am")
					.replace("PM", "pm"); 
		} catch (ParseException e) {			
			// An unparseable time becomes "", which drops the " @ " part below.
			parsedTime = "";
		}		
		
		// A null day, the text "null" or an empty day returns the time alone. Otherwise the first
		// letter is capitalized, so "tuesday" with "2:30pm" gives "Tuesday @ 2:30pm".
		if (day==null || "null".equals(day) || day.length()==0) {
			return parsedTime;
		} else {
			StringBuilder builder = new StringBuilder(day.substring(0,1).toUpperCase())
					.append(day.substring(1)); 
			if (parsedTime.length() > 0) {
				builder.append(" @ ")
						.append(parsedTime);
			}
			return builder;
		}
	}
}
