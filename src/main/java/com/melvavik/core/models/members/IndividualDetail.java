/*
 * A detailed record for one person, deserialized by Gson. It holds the same identity and name
 * fields as Individual, plus a full name, a family picture URL and four lists: addresses, emails,
 * phones and the family's members as lighter Individual records. The three nested classes each
 * describe one address, email or phone entry. The constructor stores the lists it is given,
 * getters return those lists, and setters replace them. A caller therefore shares each list with
 * this object rather than getting a copy. Nothing here fills in missing values, so any list or
 * String may be null.
 */
package com.melvavik.core.models.members;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Description of a person with contact details and family members
 */
public class IndividualDetail {
    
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
     * A full name as a string
     */
    @SerializedName("FullName")
    public String fullName;
    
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
     * Read from the JSON key FamilyPictureUrl and kept separate from pictureUrl. The two fields
     * are never filled from one another.
     */
    @SerializedName("FamilyPictureUrl")
    public String familyPictureUrl;
    
    /**
     * Nothing here replaces a null list with an empty one, so callers should check before
     * iterating any of the four lists.
     */
    @SerializedName("Addresses")
    public ArrayList<Addresses> addresses;
    
    /**
     * One entry per email; each entry carries its own id and type string.
     */
    @SerializedName("Emails")
    public ArrayList<Email> emails;
    
    /**
     * One entry per phone number, shaped like the email list: an id, the value and a type string.
     */
    @SerializedName("Phones")
    public ArrayList<Phone> phones;
    
    /**
     * Holds Individual rather than IndividualDetail, so family members carry no contact lists of
     * their own. The nesting stops at one level.
     */
    @SerializedName("FamilyMembers")
    public ArrayList<Individual> familyMembers;

    /**
     * Assigns all sixteen values by position. The four ArrayList arguments are stored as the same
     * objects, so a later change to a passed list shows up through this record.
     */
    public IndividualDetail(int indId, int famId, String familyPosition, String title, String firstName, String lastName, String middleName, String goesByName, String fullName, String suffix, String pictureUrl, String familyPictureUrl, ArrayList<Addresses> addresses, ArrayList<Email> emails, ArrayList<Phone> phones, ArrayList<Individual> familyMembers) {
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
     * Returns the stored list itself; adding to or removing from it changes this record's
     * contents.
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
     * Gives the live family list. Its entries are Individual objects, so they expose only ids,
     * names and pictureUrl.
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

    /**
     * Replaces the list reference outright. The old list is not cleared or merged.
     */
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
     * An inner, non-static class, so each instance belongs to an enclosing IndividualDetail. With
     * only the default constructor, code outside must write detail.new Addresses() to create one.
     */
    public class Addresses {
        
        @SerializedName("AddrId")
        public int addrId;
        
        @SerializedName("Address")
        public String address;
        
        /**
         * A combined line stored alongside the separate city, state and zipcode fields. No code
         * here keeps it in step with them.
         */
        @SerializedName("CityStateZip")
        public String cityStateZip;
        
        @SerializedName("City")
        public String city;
        
        @SerializedName("State")
        public String state;
        
        @SerializedName("Zipcode")
        public String zipcode;
        
        /**
         * A free-form String. No set of allowed values is enforced here.
         */
        @SerializedName("AddrType")
        public String addrType;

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
         * Changing this combined line leaves city, state and zipcode untouched, so the two forms
         * can disagree after edits.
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
     * Like Addresses, this inner class needs an enclosing IndividualDetail instance to be created.
     */
    public class Email {
        
        @SerializedName("EmailId")
        public int emailId;
        
        @SerializedName("Email")
        public String email;
        
        /**
         * A free-form label String; nothing here checks it against a fixed set.
         */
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
     * Also an inner class tied to an enclosing IndividualDetail. phoneNumber is kept as a String,
     * so no formatting or digit check happens here.
     */
    public class Phone {
        @SerializedName("PhoneId")
        public int phoneId;
        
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

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setPhoneType(String phoneType) {
            this.phoneType = phoneType;
        }
        
    }
}
