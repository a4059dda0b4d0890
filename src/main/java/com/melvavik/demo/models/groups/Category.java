package com.melvavik.demo.models.groups;

/**
 * A groups category: the same id and title record as the core Category, set by the legacy parser.
 */
public class Category extends com.melvavik.core.models.groups.Category {

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }
}
