package com.melvavik.demo.api;

/**
 * Api which can be used to get data for "Ministries" screens.
 */

public interface MinistriesApi extends Api {

    ApiMethod getMinistriesMethod(int ministryId);

    ApiMethod getItemsMethod(int categoryId, int ministryId, int ministriesId);

    /**
     * ministyId and ministryId are separate ints and come before the contact details.
     */
    ApiMethod moreInfoMethod(int ministyId, int ministryId, String name, String nickname, String email, String phone, String address, String comment);

}
