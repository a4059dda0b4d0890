/*
 * Carries the full record for one person as Gson builds it from JSON. It holds the same name and
 * family fields as Individual, plus member status, a stored full name, a family picture, and lists
 * of addresses, emails, phones and family members. Family members reuse Individual. Addresses,
 * Email and Phone are inner classes, so each instance is tied to an enclosing IndividualDetail.
 * The getters return the stored objects themselves, and the setters replace single fields.
 */
package com.melvavik.demo.models.members;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IndividualDetail {
    @SerializedName("IndvId")
    public int indId;

    @SerializedName("FamId")
    public int famId;

    @SerializedName("FamilyPosition")
    public String familyPosition;

    /**
     * Filled only from JSON or by direct field access, because the constructor takes no member
     * status.
     */
    @SerializedName("MemberStatus")
    public String memberStatus;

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

    /**
     * Stored exactly as received rather than built from the name parts, so it can differ from
     * firstName and lastName after a setter call.
     */
    @SerializedName("FullName")
    public String fullName;

    @SerializedName("Suffix")
    public String suffix;

    @SerializedName("PictureUrl")
    public String pictureUrl;

    @SerializedName("FamilyPictureUrl")
    public String familyPictureUrl;

    /**
     * Each element of the JSON "Addresses" array becomes one Addresses object.
     */
    @SerializedName("Addresses")
    public ArrayList<Addresses> addresses;

    @SerializedName("Emails")
    public ArrayList<Email> emails;

    @SerializedName("Phones")
    public ArrayList<Phone> phones;

    /**
     * Family members are summary Individual records, so they carry no addresses, emails or phones
     * of their own.
     */
    @SerializedName("FamilyMembers")
    public ArrayList<Individual> familyMembers;

    /**
     * Takes sixteen values in field order, with memberStatus left out. The lists are stored as
     * given, so the caller and this object share them.
     */
    public IndividualDetail(int indId, int famId, String familyPosition, String title, String firstName,
                      String lastName, String middleName, String goesByName, String fullName,
                      String suffix, String pictureUrl, String familyPictureUrl, ArrayList<Addresses> addresses,
                            ArrayList<Email> emails, ArrayList<Phone> phones, ArrayList<Individual> familyMembers) {
        this.indId = indId;
        this.famId = famId;
        this.familyPosition = familyPosition;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.goesByName = goesByName;
        this.fullName = fullName;
        this.suffix = suffix;
        this.pictureUrl = pictureUrl;
        this.familyPictureUrl = familyPictureUrl;
        this.addresses = addresses;
        this.emails = emails;
        this.phones = phones;
        this.familyMembers = familyMembers;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * record.
     */
    public ArrayList<Addresses> getAddresses() {
        return addresses;
    }

    public ArrayList<Email> getEmails() {
        return emails;
    }

    public int getFamId() {
        return famId;
    }

    /**
     * Returns the shared family list. An edit to an element's fields shows up wherever that same
     * Individual is referenced.
     */
    public ArrayList<Individual> getFamilyMembers() {
        return familyMembers;
    }

    public String getFamilyPictureUrl() {
        return familyPictureUrl;
    }

    public String getFamilyPosition() {
        return familyPosition;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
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

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getMiddleName() {
        return middleName;
    }

    public ArrayList<Phone> getPhones() {
        return phones;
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

    public void setAddresses(ArrayList<Addresses> addresses) {
        this.addresses = addresses;
    }

    public void setEmails(ArrayList<Email> emails) {
        this.emails = emails;
    }

    public void setFamId(int famId) {
        this.famId = famId;
    }

    public void setFamilyMembers(ArrayList<Individual> familyMembers) {
        this.familyMembers = familyMembers;
    }

    public void setFamilyPictureUrl(String familyPictureUrl) {
        this.familyPictureUrl = familyPictureUrl;
    }

    public void setFamilyPosition(String familyPosition) {
        this.familyPosition = familyPosition;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Changing firstName or lastName does not update this value, so set it as well where the two
     * must agree.
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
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

    public void setPhones(ArrayList<Phone> phones) {
        this.phones = phones;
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
     * One postal address. cityStateZip arrives as its own string next to the separate city, state
     * and zipcode, and nothing here keeps them consistent.
     */
    public class Addresses {
        @SerializedName("AddrId")
        public int addrId;

        @SerializedName("AddrType")
        public String addrType;

        @SerializedName("Address")
        public String address;

        @SerializedName("City")
        public String city;

        /**
         * Read as a single preformatted string from the "CityStateZip" key rather than assembled
         * from the three parts.
         */
        @SerializedName("CityStateZip")
        public String cityStateZip;

        @SerializedName("State")
        public String state;

        @SerializedName("Zipcode")
        public String zipcode;

        public int getAddrId() {
            return addrId;
        }

        public String getAddrType() {
            return addrType;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getCityStateZip() {
            return cityStateZip;
        }

        public String getState() {
            return state;
        }

        public String getZipcode() {
            return zipcode;
        }

        public void setAddrId(int addrId) {
            this.addrId = addrId;
        }

        public void setAddrType(String addrType) {
            this.addrType = addrType;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * Replaces only the combined string; city, state and zipcode keep their old values.
         */
        public void setCityStateZip(String cityStateZip) {
            this.cityStateZip = cityStateZip;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }
    }

    /**
     * One email address, with its numeric id and a type label read from "EmailType".
     */
    public class Email {
        @SerializedName("Email")
        public String email;

        @SerializedName("EmailId")
        public int emailId;

        @SerializedName("EmailType")
        public String emailType;

        public String getEmail() {
            return email;
        }

        public int getEmailId() {
            return emailId;
        }

        public String getEmailType() {
            return emailType;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmailId(int emailId) {
            this.emailId = emailId;
        }

        public void setEmailType(String emailType) {
            this.emailType = emailType;
        }
    }

    /**
     * One phone entry. The number is held as a string, so punctuation and leading zeros are kept
     * exactly as received.
     */
    public class Phone {
        @SerializedName("PhoneId")
        public int phoneId;

        /**
         * Read from the "PhoneNumber" key without any parsing or validation.
         */
        @SerializedName("PhoneNumber")
        public String phoneNumber;

        @SerializedName("PhoneType")
        public String phoneType;

        public int getPhoneId() {
            return phoneId;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getPhoneType() {
            return phoneType;
        }

        public void setPhoneId(int phoneId) {
            this.phoneId = phoneId;
        }

        /**
         * Stores the number as given, with no normalization, so it is displayed in the same form
         * it was supplied.
         */
        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setPhoneType(String phoneType) {
            this.phoneType = phoneType;
        }
    }
}
