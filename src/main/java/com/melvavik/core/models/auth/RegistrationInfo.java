/*
 * Keeps registration form values as a map from field key to value and carries that map across
 * Android parcels. The parcel form is the entry count followed by each key and value in the map's
 * iteration order, and the parcel constructor reads them back in that same order into the map.
 */
package com.melvavik.core.models.auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class RegistrationInfo implements Parcelable {
	/**
	 * <Field, value>
	 */
	public Map<String, Object> fields = new HashMap<String, Object>();

	public RegistrationInfo() {
	}

	public Map<String, Object> getFields() {
		return fields;
	}

	public void setFields(Map<String, Object> fields) {
		this.fields = fields;
	}

	public void putField(String key, Object value) {
		fields.put(key, value);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RegistrationInfo [fields=");
		builder.append(fields);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The count goes first so readFromParcel knows how many key and value pairs follow.
		dest.writeInt(fields.size());
		for (Map.Entry<String, Object> entry : fields.entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeValue(entry.getValue());
		}
	}

	private void readFromParcel(Parcel in) {
		int count = in.readInt();
		for (int i = 0; i < count; ++i) {
			String key = in.readString();
			// Values are rebuilt with this class's class loader; if a key appeared twice in the
			// parcel, the later value would replace the earlier one.
			Object value = in.readValue(RegistrationInfo.class.getClassLoader());
			fields.put(key, value);
		}
	}

	public static final Parcelable.Creator<RegistrationInfo> CREATOR = new Parcelable.Creator<RegistrationInfo>() {
		@Override
		public RegistrationInfo createFromParcel(Parcel in) {
			return new RegistrationInfo(in);
		}

		@Override
		public RegistrationInfo[] newArray(int size) {
			return new RegistrationInfo[size];
		}
	};

	public RegistrationInfo(Parcel src) {
		this();
		readFromParcel(src);
	}
}
