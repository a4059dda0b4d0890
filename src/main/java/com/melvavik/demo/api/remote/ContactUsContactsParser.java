/*
 * Turns a contact-list JSON reply into a List of Contact objects. It reads the top-level
 * "contacts" array and copies ten string fields from each element into a new Contact, keeping the
 * array order.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.models.contactus.Contact;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser Contact Us Contacts model
 */
public class ContactUsContactsParser extends BasicResponseParser {
    @Override
    public Object parse(String response) throws JSONException {
        // getJSONArray and each getString below throw JSONException when their key is missing, so
        // one incomplete element fails the whole parse instead of giving a partial list.
        JSONArray list = new JSONObject(response).getJSONArray("contacts");

        final List<Contact> contacts = new ArrayList<Contact>();
        for (int i = 0; i < list.length(); i++) {
            final JSONObject item = list.getJSONObject(i);

            final Contact contact = new Contact();
            contact.setTitle(item.getString("title"));
            contact.setPosition(item.getString("position"));
            contact.setPhone(item.getString("phone"));
            contact.setEmail(item.getString("email"));
            contact.setWeb(item.getString("web"));
            contact.setTwitter(item.getString("twitter"));
            contact.setFacebook(item.getString("facebook"));
            contact.setBio(item.getString("bio"));
            contact.setImage(item.getString("image"));
            contact.setIcon(item.getString("icon"));

            contacts.add(contact);
        }

        return contacts;
    }
}
