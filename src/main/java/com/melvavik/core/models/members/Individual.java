/*
 * A plain record for one person, filled from JSON by Gson through the @SerializedName key on each
 * field. Its fields can be read either through the public fields or through the matching getters
 * and setters. There are two constructors: one takes every value by position, and the other copies
 * another Individual field by field. No field is checked, so any String may be null.
 */
package com.melvavik.core.models.members;

import com.google.gson.annotations.SerializedName;

/**
 * Description of a person
 */
public class Individual {
    
    /**
     * An individual ID
     */
    @SerializedName("IndvId")
    public int indId;
    
    /**
     * A family id of the individual
     */
    @SerializedName("FamId")
    public int famId;
    
    /**
     * A position within family
     */
    @SerializedName("FamilyPosition")
    public String familyPosition;
    
    /**
     * A prefix that goes before an individual's name
     */
    @SerializedName("Title")
    public String title;
    
    /**
     * A first name
     */
    @SerializedName("FirstName")
    public String firstName;
    
    /**
     * A last name
     */
    @SerializedName("LastName")
    public String lastName;
    
    /**
     * A middle name
     */
    @SerializedName("MiddleName")
    public String middleName;
    
    /**
     * Preferred name
     */
    @SerializedName("GoesByName")
    public String goesByName;
    
    /**
     * A suffix
     */
    @SerializedName("Suffix")
    public String suffix;

    /**
     * URL address of Individual's picture
     */
    @SerializedName("PictureUrl")
    public String pictureUrl;

    /**
     * All ten values are assigned by position. familyPosition through pictureUrl are all Strings,
     * so swapping two of those arguments still compiles and silently stores a value in the wrong
     * field.
     */
    public Individual(int indId, int famId, String familyPosition, String title, String firstName, String lastName, String middleName, String goesByName, String suffix, String pictureUrl) {
        this.indId = indId;
        this.famId = famId;
        this.familyPosition = familyPosition;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.goesByName = goesByName;
        this.suffix = suffix;
        this.pictureUrl = pictureUrl;
    }

    /**
     * Getters return the field as stored. An int field that is never set stays at the Java default
     * 0, and a String field stays null.
     */
    public int getFamId() {
        return famId;
    }

    public String getFamilyPosition() {
        return familyPosition;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGoesByName() {
        return goesByName;
    }

    public int getIndId() {
        return indId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters write straight to the public fields with no checks. Because the fields are public,
     * other code may also change them without going through these methods.
     */
    public void setFamId(int famId) {
        this.famId = famId;
    }

    public void setFamilyPosition(String familyPosition) {
        this.familyPosition = familyPosition;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGoesByName(String goesByName) {
        this.goesByName = goesByName;
    }

    public void setIndId(int indId) {
        this.indId = indId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Copies every field from other and throws NullPointerException if other is null. The two ints
     * are copied by value. The Strings share references with other, but Strings are immutable, so
     * later setter calls on either object never affect the other.
     */
    public Individual(Individual other) {
        this.indId = other.indId;
        this.famId = other.famId;
        this.familyPosition = other.familyPosition;
        this.title = other.title;
        this.firstName = other.firstName;
        this.lastName = other.lastName;
        this.middleName = other.middleName;
        this.goesByName = other.goesByName;
        this.suffix = other.suffix;
        this.pictureUrl = other.pictureUrl;
    }
}
