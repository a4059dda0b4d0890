/*
 * Holds two contact strings, finance and contact, used for both phone and email.
 */
package com.melvavik.core.models.configuration.settings;

public class OrganizationContacts {

    public String finance;
    public String contact;

}
