/*
 * Declares calls that get one book by id or all books.
 */
package com.melvavik.demo.api;

public interface BibleApi extends Api {

    ApiMethod getGetMethod(int bookId);

    ApiMethod getAllMethod();
}
