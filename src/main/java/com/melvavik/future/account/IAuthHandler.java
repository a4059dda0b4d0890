/*
 * Callbacks for authentication results: cancel, registration, login and logout.
 */
package com.melvavik.future.account;

public interface IAuthHandler {
    void onAuthCancelled();
    void onRegistered();
    void onLoggedIn();
    void onLoggedOut();
}
