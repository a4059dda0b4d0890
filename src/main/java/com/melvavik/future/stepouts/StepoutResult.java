package com.melvavik.future.stepouts;

import com.melvavik.future.stepouts.models.Stepout;

import java.util.Map;

/**
 * Outcome of a step-out save, holding a success flag, the saved record and errors keyed by string.
 */
public class StepoutResult {

    public Map<String, Object> errors;
    public boolean success;
    public Stepout stepout;

}
