/*
 * Declares prayer wall and praise report calls, each returning an ApiMethod: listing the walls,
 * reading and adding comments, creating, reporting, deleting, following, unfollowing and answering
 * requests, and listing a member's own and followed requests and reports.
 */
package com.melvavik.demo.api;

import com.melvavik.demo.models.prayers.PraiseReport;
import com.melvavik.demo.models.prayers.PrayerRequest;

public interface PrayersApi extends Api {

    /**
     * page selects the wall page; memberId, request and praises are passed as strings.
     */
    ApiMethod getPrayerWallMethod(int page, String memberId, String request, String praises);

    ApiMethod getRequestCommentsMethod(int requestId);

    ApiMethod getPrayerCommentsMethod(int requestId, String memberId);

    ApiMethod getCreateRequestMethod(PrayerRequest prayerRequest);

    ApiMethod getMemberRequestMethod();

    ApiMethod getRequestFollowersMethod(int requestId);

    ApiMethod getReportRequestMethod(int requestId);

    ApiMethod getDeleteRequestMethod(int requestId);

    ApiMethod getFollowRequestMethod(int requestId);

    ApiMethod getUnfollowRequestMethod(int requestId);

    ApiMethod getMemberFollowedRequestMethod();

    ApiMethod getAnswerRequestMethod(int requestId);

    ApiMethod getPraiseWallMethod();

    ApiMethod getPraiseReportCommentsMethod(int praiseId);

    ApiMethod getPraiseCommentMethod(int praiseReportId);

    ApiMethod getPraiseMemberReportsMethod();

    ApiMethod getPraiseCreateMethod(PraiseReport praiseReport);

    ApiMethod getPraiseDeleteMethod(int praiseId);
}
