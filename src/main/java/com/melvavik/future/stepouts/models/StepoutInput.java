/*
 * Request body for creating or editing a stepout. imageFile is a nullable Integer, so it can be
 * left unset. The primitive flags default to false and timeLeft defaults to 0.
 */
package com.melvavik.future.stepouts.models;

import java.util.Date;
import java.util.List;

public class StepoutInput {
    public Integer imageFile;
    public String title;
    public String description;
    public List<Integer> categories;
    public Date publicatedAt;
    public boolean active;
    public boolean allowComments;
    public int timeLeft;
}
