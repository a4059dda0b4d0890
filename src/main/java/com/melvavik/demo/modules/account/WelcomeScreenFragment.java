/*
 * An empty class with no fields or methods.
 */
package com.melvavik.demo.modules.account;

public class WelcomeScreenFragment {
}
