/*
 * Builds the GET requests for the events list and for a single event. Each joins the base URL with
 * a path constant, carries the device token and attaches EventsAllParser or EventsGetParser to
 * match.
 */
package com.melvavik.demo.api.remote;

/**
 * Events API
 */
public class EventsApi extends ApiBase implements com.melvavik.demo.api.EventsApi {
    // Methods
    public static final String GET_ALL_METHOD = "events";
    /**
     * %d takes the event id, so 7 gives "event/7".
     */
    public static final String GET_METHOD = "event/%d";

    public EventsApi(String url, String deviceToken) {
        super(url, deviceToken);
    }

    /**
     * offset and count are passed through unchecked as paging parameters.
     */
    @Override
    public ApiMethod getAllMethod(int offset, int count) {
        String url = getUrl() + GET_ALL_METHOD;
        ApiMethod method = new ApiMethod("GET", url, getDeviceToken());
        method.addParameter("offset", offset);
        method.addParameter("count", count);
        method.setResponseParser(new EventsAllParser());
        return method;
    }

    @Override
    public ApiMethod getGetMethod(int id) {
        String url = getUrl() + String.format(GET_METHOD, id);
        ApiMethod method = new ApiMethod("GET", url, getDeviceToken());
        method.setResponseParser(new EventsGetParser());
        return method;
    }
}
