/*
 * Holds the code and message returned by step-out actions such as like, abuse, assign and delete.
 */
package com.melvavik.future.stepouts;

public class CommonResult {
    public int code;
    public String message;
}
