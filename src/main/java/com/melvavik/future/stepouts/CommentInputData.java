/*
 * Nests a CommentInput under a data field, giving the body shape that Api.itemCommentAdd posts.
 */
package com.melvavik.future.stepouts;

public class CommentInputData {
    public CommentInputData(String message, int parentCommentId) {
        data = new CommentInput(message, parentCommentId);
    }

    public CommentInput data;
}
