/*
 * Lists form field kinds, each tied to the string used for it in data, which toString() returns
 * instead of the constant name.
 */
package com.melvavik.demo.models;

public enum FieldType {
	TEXT("text"),
	PASSWORD("password"),
	DATE("date"),
	SELECT("select"),
	BUTTON("button"),
	MULTISELECT("multiselect"),
	CHECKBOX("checkbox"),
	ALPHALIST("alphalist"),
	BR("break"),
	NOTICE("notice"),
	SOCIAL("social");

	public String value;

	FieldType(String inp) {
		value = inp;
	}

	/**
	 * Matches that string linearly, so "break" gives BR. Null throws NullPointerException, and any
	 * unknown string throws IllegalArgumentException.
	 */
	public static FieldType fromValue(String value) {
		if (value == null) throw new NullPointerException();
		for (FieldType type : FieldType.values()) {
			if (type.value.equals(value)) return type;
		}
		throw new IllegalArgumentException("Unknown field type with value '" + value + "'");
	}

	@Override
	public String toString() {
		return value;
	}
}
