package com.melvavik.demo.models;

import com.melvavik.core.models.common.Author;

/**
 * The legacy layer's news item: the core News, with the author given by name and the description
 * kept apart from the text.
 */
public class News extends com.melvavik.core.models.News {

    public void setAuthor(String author) {
        realmSet$author(Author.wrap(author));
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    @Override
    public String getDescription() {
        return realmGet$description();
    }

    @Override
    public void setDescription(String description) {
        realmSet$description(description);
    }
}
