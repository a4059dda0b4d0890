/*
 * Plain holder for a tag's string id and its name.
 */
package com.melvavik.core.modules.sermons;

public class Tag {
    public String id;
    public String name;
}
