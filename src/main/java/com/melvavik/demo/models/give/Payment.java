/*
 * Describes a single payment: an amount, an offering or tithe type, a card or check method, two
 * string-keyed value maps, and an integer-to-double designation map. writeToParcel and
 * readFromParcel move every field through a Parcel in one fixed order, and CREATOR ties them
 * together for Android. getAmountString gives a dollar-prefixed display string that drops the
 * cents when they round to zero.
 */
package com.melvavik.demo.models.give;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class Payment implements Parcelable{

    public static final String DOLLAR_SIGN = "$";

    public enum Method {
        CARD, CHECK
    }

    public enum Type {
        OFFERING, TITHE
    }

    public double amount;
    public Map<String, Object> details;
    /**
     * Only fields starts as an empty map, while details and designations start null. After a
     * parcel round trip all three are non-null HashMaps, because null is written as a count of 0.
     */
    public Map<String, Object> fields = new HashMap<>();
    public Map<Integer, Double> designations;
    public Method method;
    public Type type;

    public double getAmount() {
        return amount;
    }

    /**
     * Shows cents only when the fractional part rounds to at least one cent. For example, 12.5 gives
     * "$12.50", 12.004 gives "$12", and 12.999 gives "$13.00" after rounding. String.format uses
     * the default locale, so the decimal separator can differ.
     */
    public String getAmountString() {
        // Math.floor keeps cents non-negative even for negative amounts. For example, -3.25 has a
        // floor of -4, giving cents of 0.75, which rounds to 75, so the result is "$-3.25".
        double cents = amount - Math.floor(amount);
        String s = Math.round(cents * 100) >= 1 ? "%.2f" : "%.0f";
        return DOLLAR_SIGN + String.format(s, amount);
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

    /**
     * Wire order is amount, type name, method name, fields, details, designations, with each map
     * written as a count followed by its entries. readFromParcel must follow the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        // Enum toString returns the constant name here, so Type.valueOf can read it back.
        dest.writeString(type != null ? type.toString() : null);
        dest.writeString(method != null ? method.name() : null);

        if (fields == null) {
            dest.writeInt(0);
        }else {
            dest.writeInt(fields.size());
            for (Map.Entry<String, Object> entry: fields.entrySet()) {
                dest.writeString(entry.getKey());
                // Parcel.writeValue throws a RuntimeException for value types it cannot write, so
                // map values must be Parcel-supported types.
                dest.writeValue(entry.getValue());
            }
        }

        if (details == null) {
            dest.writeInt(0);
        }else {
            dest.writeInt(details.size());
            for (Map.Entry<String, Object> entry: details.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeValue(entry.getValue());
            }
        }

        if (designations == null) {
            dest.writeInt(0);
        }else {
            dest.writeInt(designations.size());
            for (Map.Entry<Integer, Double> entry: designations.entrySet()) {
                // Unboxing means a null key or null value in designations throws a
                // NullPointerException here.
                dest.writeInt(entry.getKey());
                dest.writeDouble(entry.getValue());
            }
        }
    }

    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    public Payment() {

    }

    public Payment(Parcel in) {
        this();
        this.readFromParcel(in);
    }

    private void readFromParcel(Parcel in){
        this.amount = in.readDouble();

        String t = in.readString();
        if (t != null) {
            // Type.valueOf throws IllegalArgumentException if the string is not one of the enum
            // constant names.
            this.type = Type.valueOf(t);
        }else {
            this.type = null;
        }

        String m = in.readString();
        this.method = m != null ? Method.valueOf(m) : null;

        // Read fields
        this.fields = new HashMap<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            // The class loader is needed so that readValue can instantiate Parcelable or
            // Serializable values stored in the map.
            Object value = in.readValue(Payment.class.getClassLoader());
            this.fields.put(key, value);
        }

        // Read details
        this.details = new HashMap<>();
        size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            Object value = in.readValue(Payment.class.getClassLoader());
            this.details.put(key, value);
        }

        // Read designations
        this.designations = new HashMap<>();
        // Each entry is an int key followed by a double value, mirroring writeToParcel, and a
        // count of 0 leaves an empty map.
        size = in.readInt();
        for (int i = 0; i < size; i++) {
            Integer key = in.readInt();
            Double value = in.readDouble();
            this.designations.put(key, value);
        }
    }
}
