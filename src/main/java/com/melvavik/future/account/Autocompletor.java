/*
 * Empty class. FormBuilder.text stores an instance on the field it adds.
 */
package com.melvavik.future.account;

public class Autocompletor {
}
