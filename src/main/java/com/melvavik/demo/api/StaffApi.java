/*
 * Declares staff calls for campuses, contacts by campus, departments, and paged contacts by
 * department.
 */
package com.melvavik.demo.api;

/**
 * Staff info api.
 */

public interface StaffApi extends Api {

    ApiMethod getCampusListMethod();

    ApiMethod getGetContactsMethod(int campus);

    ApiMethod getGetDepartmentsMethod();

    ApiMethod getGetPagingContactsMethod(int department);
}
