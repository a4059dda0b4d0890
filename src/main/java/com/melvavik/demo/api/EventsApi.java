/*
 * Declares calls that get one event by id or one page of events.
 */
package com.melvavik.demo.api;

public interface EventsApi extends Api {

    ApiMethod getGetMethod(int eventId);

    ApiMethod getAllMethod(int page, int pageSize);
}
