/*
 * Describes one giving payment: its amount, an offering or tithe type, a card or check method, and
 * three maps holding fields, details and designation amounts. As a Parcelable, writeToParcel
 * flattens all of this in a fixed order. readFromParcel, reached through the Parcel constructor
 * and CREATOR, rebuilds it in that same order. getAmountString formats the amount as a dollar
 * string for display.
 */
package com.melvavik.core.models.give;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class Payment implements Parcelable {

	public static final String DOLLAR_SIGN = "$";

	public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {

		public Payment createFromParcel(Parcel in) {
			return new Payment(in);
		}

		public Payment[] newArray(int size) {
			return new Payment[size];
		}

	};

	public double amount;

	public Method method;

	/**
	 * Starts as an empty map so a new Payment can take entries at once, while details and
	 * designations start as null.
	 */
	public Map<String, Object> fields = new HashMap<String, Object>();

	// designation ids mapped to amounts
	public Map<Integer, Double> designations;

	public Type type;

	public Map<String, Object> details;

	public enum Method {
		CARD, CHECK
	}

	public enum Type {
		OFFERING, TITHE
	}

	/*
	 * Constructors
	 */
	public Payment(Parcel in) {
		this();
		readFromParcel(in);
	}

	public Payment() {
	}

	/**
	 * Order is amount, type name, method name, fields, details, designations, matching
	 * writeToParcel. A null method is written as a null string and read back as null.
	 */
	private void readFromParcel(Parcel in) {
		amount = in.readDouble();
		String typeName = in.readString();
		if (typeName != null) {
			// valueOf throws IllegalArgumentException for any name other than OFFERING or TITHE.
			// The writer stores type.toString(), which for this enum is the constant name.
			type = Type.valueOf(typeName);
		} else {
			type = null;
		}
		String methodName = in.readString();
		method = methodName != null ? Method.valueOf(methodName) : null;
		// Each map is rebuilt as a fresh HashMap, so a map that was null when written comes back
		// empty rather than null.
		fields = new HashMap<String, Object>();
		// The count comes first, then that many key and value pairs; readValue uses this class's
		// loader to resolve value types.
		int fieldSize = in.readInt();
		for (int i = 0; i < fieldSize; i++) {
			String key = in.readString();
			Object value = in.readValue(Payment.class.getClassLoader());
			fields.put(key, value);
		}
		details = new HashMap<String, Object>();
		fieldSize = in.readInt();
		for (int i = 0; i < fieldSize; i++) {
			String key = in.readString();
			Object value = in.readValue(Payment.class.getClassLoader());
			details.put(key, value);
		}
		designations = new HashMap<Integer, Double>();
		fieldSize = in.readInt();
		for (int i = 0; i < fieldSize; i++) {
			Integer key = in.readInt();
			Double value = in.readDouble();
			designations.put(key, value);
		}
	}

	public double getAmount() {
		return amount;
	}

	/**
	 * Whole amounts drop the cents: 12.0 gives "$12", 12.5 gives "$12.50". Fractions that round to
	 * under one cent count as whole, so 12.004 gives "$12". 12.999 has a fraction of 0.999, so it uses "%.2f" and
	 * gives "$13.00". String.format uses the default locale, so the decimal separator can differ.
	 */
	public String getAmountString() {
		StringBuilder builder = new StringBuilder();
		builder.append(DOLLAR_SIGN);
		// Only the fractional part chooses the format. For example, 7.25 has a fraction of 0.25,
		// which is 25 cents, so "%.2f" gives "$7.25". For -3.5, floor is -4 and the fraction is
		// 0.5, so the result is "$-3.50".
		double decimals = amount - Math.floor(amount);
		String format = "%.0f";
		if (Math.round(decimals * 100) >= 1) {
			format = "%.2f";
		}
		builder.append(String.format(format, amount));
		return builder.toString();
	}

	public Map<Integer, Double> getDesignations() {
		return designations;
	}

	public Map<String, Object> getDetails() {
		return details;
	}

	public Map<String, Object> getFields() {
		return fields;
	}

	public Method getMethod() {
		return method;
	}

	public Type getType() {
		return type;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setDesignations(Map<Integer, Double> designations) {
		this.designations = designations;
	}

	public void setDetails(Map<String, Object> details) {
		this.details = details;
	}

	public void setFields(Map<String, Object> fields) {
		this.fields = fields;
	}

	public void setMethod(Method method) {
		this.method = method;
	}

	public void setType(Type type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeDouble(amount);
		out.writeString(type != null ? type.toString() : null);
		out.writeString(method != null ? method.name() : null);
		// A null map is written as size 0 so the reader still finds a count at this position.
		if (fields == null) {
			out.writeInt(0);
		} else {
			out.writeInt(fields.size());
			Set<Entry<String, Object>> fieldSet = fields.entrySet();
			Iterator<Entry<String, Object>> iterator = fieldSet.iterator();
			Entry<String, Object> entry;
			while (iterator.hasNext()) {
				entry = iterator.next();
				out.writeString(entry.getKey());
				// writeValue tags each value with its type so readValue can restore it, and the
				// value must be of a type Parcel supports.
				out.writeValue(entry.getValue());
			}
		}
		if (this.details == null) {
			out.writeInt(0);
		} else {
			out.writeInt(details.size());
			Set<Entry<String, Object>> fieldSet = details.entrySet();
			Iterator<Entry<String, Object>> iterator = fieldSet.iterator();
			Entry<String, Object> entry;
			while (iterator.hasNext()) {
				entry = iterator.next();
				out.writeString(entry.getKey());
				out.writeValue(entry.getValue());
			}
		}
		if (this.designations == null) {
			out.writeInt(0);
		} else {
			out.writeInt(designations.size());
			Set<Entry<Integer, Double>> fieldSet = designations.entrySet();
			Iterator<Entry<Integer, Double>> iterator = fieldSet.iterator();
			Entry<Integer, Double> entry;
			while (iterator.hasNext()) {
				entry = iterator.next();
				// Keys and values are unboxed here, matching the readInt and readDouble pair on
				// the read side.
				out.writeInt(entry.getKey());
				out.writeDouble(entry.getValue());
			}
		}
	}
	
}
