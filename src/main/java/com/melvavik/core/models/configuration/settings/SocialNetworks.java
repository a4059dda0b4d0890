/*
 * Holds three social network strings for an organization, one per field, with no logic.
 */
package com.melvavik.core.models.configuration.settings;

public class SocialNetworks {

    public String facebook;
    public String instagram;
    public String twitter;

}
