/*
 * Reads a single-event reply shaped as {"event": {...}} with a default Gson and returns the inner
 * Event. EventsAllParser reuses EventWrapper for each list element.
 */
package com.melvavik.demo.api.remote;

import com.google.gson.Gson;
import com.melvavik.core.models.Event;

import org.json.JSONException;

/**
 * Parser events/get Model
 */
public class EventsGetParser extends BasicResponseParser {
    public class EventWrapper {
        public Event event;
    }

    @Override
    public Object parse(String response) throws JSONException {
        Gson gson = new Gson();
        EventWrapper eventWrapper = gson.fromJson(response, EventWrapper.class);
        return eventWrapper.event;
    }
}
