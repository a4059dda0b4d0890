/*
 * Builds GET requests for contact data: the full contact tree with a version parameter of 2,
 * parsed by ContactUsAllParser; a contact list with perpage 100, parsed by
 * ContactUsContactsParser; and a single contact by id.
 */
package com.melvavik.demo.api.remote;

public class ContactUsApi extends ApiBase implements com.melvavik.demo.api.ContactUsApi {
    public static final String GET_ALL_METHOD = "church/ContactUs";
    public static final String GET_CONTACTS_METHOD = "church/contacts";
    public static final String GET_METHOD = "church/ContactUs/%d";

    public ContactUsApi(String url, String deviceToken) {
        super(url, deviceToken);
    }

    @Override
    public ApiMethod getAllMethod() {
        String fullUrl = this.getUrl() + GET_ALL_METHOD;
        ApiMethod result = new ApiMethod(ApiMethod.METHOD_GET, fullUrl, this.getDeviceToken());
        result.setResponseParser(new ContactUsAllParser());
        // Sent as the string "2" and URL-encoded, giving version=2 in the query.
        result.addParameter("version", "2");
        return result;
    }

    @Override
    public ApiMethod getContactsMethod() {
        String fullUrl = this.getUrl() + GET_CONTACTS_METHOD;
        ApiMethod result = new ApiMethod(ApiMethod.METHOD_GET, fullUrl, this.getDeviceToken());
        result.setResponseParser(new ContactUsContactsParser());
        result.addParameter("perpage", 100);
        return result;
    }

    @Override
    public ApiMethod getGetMethod(int contactId) {
        StringBuilder urlBuilder = new StringBuilder().append(getUrl());
        // With base "B/" and contactId 4 the URL is "B/church/ContactUs/4".
        String fullUrl = urlBuilder.append(String.format(GET_METHOD, contactId)).toString();
        ApiMethod result = new ApiMethod(ApiMethod.METHOD_GET, fullUrl, this.getDeviceToken());
        // No parser is set, so onSuccess receives the raw response text.
        return result;
    }
}
