/*
 * Wraps a StepoutInput under a single data field, the envelope that carries it.
 */
package com.melvavik.future.stepouts.models;

public class StepoutInputType {
    public StepoutInput data;
}
