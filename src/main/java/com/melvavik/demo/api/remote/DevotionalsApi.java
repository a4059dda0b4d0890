/*
 * Builds the two devotional GET requests: a paged list of devotionals and the devotions of one
 * devotional. Each joins the base URL with a path constant, carries the device token and attaches
 * the parser that matches its reply.
 */
package com.melvavik.demo.api.remote;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Implements all devotionals-related API calls. */
public class DevotionalsApi extends ApiBase implements com.melvavik.demo.api.DevotionalsApi {
    // Methods
    public static final String GET_DEVOTIONALS = "devotional";
    /**
     * %d takes the devotional id, so 42 gives "devotional/42/devotions".
     */
    public static final String GET_BY_DEVOTIONAL = "devotional/%d/devotions";

    /** Date format used for devotionals API calls. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mmZ");

    public DevotionalsApi(String url, String deviceToken) {
        super(url, deviceToken);
    }

    /**
     * Pages always hold 10 items starting at offset from. datetime carries the current device time
     * in dateFormat, to the minute, with a numeric zone offset.
     */
    @Override
    public ApiMethod getDevotionalsMethod(int from) {
        ApiMethod method = new ApiMethod("GET", getUrl() + GET_DEVOTIONALS, getDeviceToken());
        method.addParameter("offset", from);
        method.addParameter("count", 10);
        method.addParameter("datetime", dateFormat.format(new Date()));
        method.setResponseParser(new DevotionalsParser());
        return method;
    }

    @Override
    public ApiMethod getDevotionsMethod(int devotionalId) {
        ApiMethod method = new ApiMethod("GET", getUrl() + String.format(GET_BY_DEVOTIONAL, devotionalId), getDeviceToken());
        method.setResponseParser(new DevotionsParser());
        return method;
    }
}
