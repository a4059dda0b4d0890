/*
 * Carries the text and parent comment id that a new comment request sends for a step-out.
 */
package com.melvavik.future.stepouts;

public class CommentInput {
    public String message;
    public int parent;

    public CommentInput(String text, int parentId) {
        message = text;
        parent = parentId;
    }
}
