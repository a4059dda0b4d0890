/*
 * Declares one call that sends a name, phone, email and content.
 */
package com.melvavik.demo.api;

public interface IdeasApi extends Api {

    ApiMethod sendMethod(String name, String phone, String email, String content);
}
