/*
 * Carries one person's summary as Gson maps it from JSON, binding each field to a capitalized key
 * such as IndvId or PictureUrl through @SerializedName. Two constructors build it: one copies
 * every field from another Individual, and the other takes each value by position. The remaining
 * methods each read or replace a single field.
 */
package com.melvavik.demo.models.members;

import com.google.gson.annotations.SerializedName;

public class Individual {
    /**
     * The JSON key differs from the field name, so the field can be renamed freely, but changing
     * the annotation changes which key Gson reads.
     */
    @SerializedName("IndvId")
    public int indId;

    @SerializedName("FamId")
    public int famId;

    @SerializedName("FamilyPosition")
    public String familyPosition;

    @SerializedName("Title")
    public String title;

    @SerializedName("FirstName")
    public String firstName;

    @SerializedName("LastName")
    public String lastName;

    @SerializedName("MiddleName")
    public String middleName;

    @SerializedName("GoesByName")
    public String goesByName;

    @SerializedName("Suffix")
    public String suffix;

    @SerializedName("PictureUrl")
    public String pictureUrl;

    /**
     * Copies each field from the given instance. The strings are immutable, so later setter calls
     * on either object do not affect the other.
     */
    public Individual(Individual individual) {
        indId = individual.indId;
        famId = individual.famId;
        familyPosition = individual.familyPosition;
        title = individual.title;
        firstName = individual.firstName;
        lastName = individual.lastName;
        middleName = individual.middleName;
        goesByName = individual.goesByName;
        suffix = individual.suffix;
        pictureUrl = individual.pictureUrl;
    }

    /**
     * Arguments follow the field order, and eight of them are strings, so swapping two positional
     * values such as firstName and lastName compiles silently.
     */
    public Individual(int indId, int famId, String familyPosition, String title,
                      String firstName, String lastName, String middleName, String goesByName,
                      String suffix, String pictureUrl) {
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
}
