/*
 * Builds the request body for saving a category, starting from an existing Category. from copies
 * only title and description. categories and publicatedAt stay null, allowComments stays false and
 * timeLeft stays 0, so the caller must set them.
 */
package com.melvavik.future.stepouts.models;

import java.util.Date;
import java.util.List;

public class CategoryInput {
    public String title;
    public String description;
    public List<Integer> categories;
    public Date publicatedAt;
    public boolean allowComments;
    public float timeLeft;

    public static CategoryInput from(Category category) {
        CategoryInput ci = new CategoryInput();
        ci.title = category.getTitle();
        ci.description = category.getDescription();
        return ci;
    }
}
