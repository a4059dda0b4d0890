package com.melvavik.demo.models;

public class Blog extends News {

    /**
     * Matches a scheme followed by non-space characters, ending on a slash, letter or digit, so
     * trailing punctuation stays in the text.
     */
    public static final String LINK_PATTERN = "(http|https|ftp|mailto|tel):\\S+[/a-zA-Z0-9]";

    public String body;

    /**
     * Returns the blog text
     *
     * @return blog text
     */
    public String getBody() {
        return body;
    }

    /**
     * Returns the blog description without links
     *
     * @return blog description
     */
    @Override
    public String getDescription() {
        // A null description yields an empty string rather than null.
        return super.getDescription() != null ? super.getDescription().replaceAll(LINK_PATTERN, "") : "";
    }

    /**
     * Returns the blog text
     *
     * @return blog text
     */
    @Override
    public String getText() {
        return body;
    }

    /**
     * Sets the body
     *
     * @param body
     */
    public void setBody(final String body) {
        this.body = body;
    }
}
