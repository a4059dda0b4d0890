package com.melvavik.demo.models;

/**
 * A Twitter account the church follows: id, screen name and avatar.
 */
public class TwitterAccount {
    public String id;
    public String name;
    public String avatar;

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
