/*
 * One registration error: its message and the name it concerns, as RegisterResult lists them.
 */
package com.melvavik.core.models.auth;

public class ErrorRecord {
    public String error;
    public String name;
}
