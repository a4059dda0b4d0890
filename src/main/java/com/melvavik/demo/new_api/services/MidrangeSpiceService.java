/*
 * Declares an empty public class with no fields, methods or constructor logic.
 */
package com.melvavik.demo.new_api.services;

public class MidrangeSpiceService {
}
