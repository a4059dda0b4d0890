/*
 * Base class for the JSON parsers that supplies parseDate, which delegates to
 * DomainDateUtils.parseRfc822 and may throw JSONException.
 */
package com.melvavik.demo.api.remote;

import com.melvavik.demo.utils.DomainDateUtils;

import java.util.Date;

import org.json.JSONException;

public abstract class BasicResponseParser implements ResponseParser {
    public Date parseDate(String value) throws JSONException {
        return DomainDateUtils.parseRfc822(value);
    }
}
