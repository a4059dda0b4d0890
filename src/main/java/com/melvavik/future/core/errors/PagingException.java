/*
 * Checked exception type for paging failures, extending Throwable directly.
 */
package com.melvavik.future.core.errors;

public class PagingException extends Throwable {
    public PagingException(String reason) {
    }
}
