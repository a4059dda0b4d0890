/*
 * Deserializes the events list reply with Gson and returns just the Event objects, in order. Each
 * array element wraps its event under an "event" key.
 */
package com.melvavik.demo.api.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melvavik.core.models.Event;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Parser events/all Model
 */
public class EventsAllParser extends BasicResponseParser {
    @Override
    public Object parse(String response) throws JSONException {
        Type type = new TypeToken<ArrayList<EventsGetParser.EventWrapper>>(){}.getType();

        // Date fields inside each Event must match this pattern: day name, two-digit year and
        // numeric zone offset. The single-event parser uses Gson defaults instead.
        Gson gson = new GsonBuilder()
                .setDateFormat("EEE, dd MMM yy HH:mm:ss Z")
                .create();

        List<EventsGetParser.EventWrapper> events = gson.fromJson(response, type);

        List<Event> result = new ArrayList<Event>();
        for (EventsGetParser.EventWrapper eventWrapper : events) {
            result.add(eventWrapper.event);
        }
        return result;
    }
}
