/*
 * Maps each form field kind to an Android InputType bit mask, with EMAIL and PASSWORD ORing a text
 * variation into the text class.
 */
package com.melvavik.demo.models;

import android.text.InputType;

public enum FieldInputType {
	TEXT(InputType.TYPE_CLASS_TEXT),
	NUMBER(InputType.TYPE_CLASS_NUMBER),
	EMAIL(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
	PASSWORD(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

	public int getValue() {
		return value;
	}

	public int value;
	FieldInputType(int value) {
		this.value = value;
	}
}
