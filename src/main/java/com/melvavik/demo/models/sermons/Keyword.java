/*
 * Keyword id and name pair that sorts alphabetically by name, ignoring case.
 */
package com.melvavik.demo.models.sermons;

public class Keyword implements Comparable<Keyword> {
    public String keywordId;
    public String keywordName;

    public String getId() {
        return this.keywordId;
    }

    public String getName() {
        return this.keywordName;
    }

    public void setId(String id) {
        this.keywordId = id;
    }

    public void setName(String name) {
        this.keywordName = name;
    }

    @Override
    public int compareTo(Keyword o) {
        // Case-insensitive, so "grace" and "Grace" compare equal; both names must be non-null.
        return this.keywordName.compareToIgnoreCase(o.getName());
    }
}
