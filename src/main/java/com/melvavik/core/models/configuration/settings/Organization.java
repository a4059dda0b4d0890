/*
 * Data holder for an organization's titles, type, website, social links and phone and email
 * contacts.
 */
package com.melvavik.core.models.configuration.settings;

public class Organization {

    public SocialNetworks social_networks;
    public String short_title;
    public String title;
    public String type;
    public String website;
    public OrganizationContacts phone;
    public OrganizationContacts email;

}
