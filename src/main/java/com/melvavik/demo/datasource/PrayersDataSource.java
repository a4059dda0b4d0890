/*
 * Sends prayer-request and praise-report calls to PrayersApi and hands back the raw responses.
 * Each method gets the PrayersApi implementation from the DataSource base, asks it for an
 * ApiMethod and runs it with AsyncMethodInvoker. The anonymous callbacks forward the response
 * object or the error string to the caller unchanged. Four list-reading methods first check a
 * matching public list: when it has items, that list goes to onSuccess and no request is made.
 * getInstance lazily creates one shared object so callers can reach the same lists.
 */
package com.melvavik.demo.datasource;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.AsyncMethodInvoker;
import com.melvavik.demo.api.PrayersApi;
import com.melvavik.demo.models.prayers.PraiseReport;
import com.melvavik.demo.models.prayers.PrayerRequest;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

import java.util.ArrayList;
import java.util.List;

public class PrayersDataSource extends DataSource {

    /**
     * Checked by getPrayerWall: while it holds any item it is returned as is and
     * getPrayerWallMethod is not called. The reference is final, but its contents can be changed
     * by any caller.
     */
    public final List<PrayerRequest> prayerWall = new ArrayList<>();
    /**
     * Plays the same role for getMyPrayerList.
     */
    public final List<PrayerRequest>  myPrayers = new ArrayList<>();
    /**
     * Plays the same role for getPraiseReports.
     */
    public final List<PraiseReport>  praiseReports = new ArrayList<>();
    /**
     * Plays the same role for getMyPraiseReports.
     */
    public final List<PraiseReport>  myPraises = new ArrayList<>();

    /**
     * Set lazily by getInstance; the constructor does not assign it, so an object made with new is
     * separate from it and has its own four lists.
     */
    public static PrayersDataSource mInstance;

    /**
     * Creates the object on the first call and returns that same object on later calls.
     */
    public static PrayersDataSource getInstance(){
        if(mInstance == null){
            mInstance = new PrayersDataSource();
        }
        return mInstance;
    }



    /**
     * page, type, sort and filter only matter while prayerWall is empty. With items in the list
     * they are ignored, so asking for page 2 while it holds 5 requests still yields those same 5.
     */
    public void getPrayerWall(int page, String type, String sort, String filter, final OnSuccess onSuccess, final OnFailure onFailure){
        if(prayerWall.size() == 0){
            ApiMethod method =   getApiImplementation(PrayersApi.class).
                    getPrayerWallMethod(page,type,sort,filter);
            new AsyncMethodInvoker(method)
                    .invoke(new OnSuccess() {
                        @Override
                        public void onSuccess(Object response) {
                            onSuccess.onSuccess(response);
                        }
                    }, new OnFailure() {
                        @Override
                        public void onFailure(String error) {
                            onFailure.onFailure(error);
                        }
                    });
        }else{
            // The list object itself is passed, not a copy, so changes the caller makes to it show
            // up in later calls.
            onSuccess.onSuccess(prayerWall);
        }
    }


    /**
     * Follows the same list rule as getPrayerWall, using myPrayers; the member request call takes
     * no arguments.
     */
    public void getMyPrayerList(final OnSuccess onSuccess, final OnFailure onFailure){
        if(myPrayers.size() == 0){
            ApiMethod method =   getApiImplementation(PrayersApi.class).
                    getMemberRequestMethod();
            new AsyncMethodInvoker(method)
                    .invoke(new OnSuccess() {
                        @Override
                        public void onSuccess(Object response) {
                            onSuccess.onSuccess(response);
                        }
                    }, new OnFailure() {
                        @Override
                        public void onFailure(String error) {
                            onFailure.onFailure(error);
                        }
                    });
        }else{
            onSuccess.onSuccess(myPrayers);
        }
    }

    /**
     * Always goes to the server, because no list here holds followed requests.
     */
    public void getFollowedRequests(final OnSuccess onSuccess, final OnFailure onFailure){
        ApiMethod method =   getApiImplementation(PrayersApi.class).
                getMemberFollowedRequestMethod();
        new AsyncMethodInvoker(method)
                .invoke(new OnSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        onSuccess.onSuccess(response);
                    }
                }, new OnFailure() {
                    @Override
                    public void onFailure(String error) {
                        onFailure.onFailure(error);
                    }
                });
    }

    /**
     * request is handed to getCreateRequestMethod as is. The new request is not added to myPrayers
     * or prayerWall.
     */
    public void createPrayerRequest(PrayerRequest request, final OnSuccess onSuccess, final OnFailure onFailure){
        ApiMethod method =   getApiImplementation(PrayersApi.class).
                getCreateRequestMethod(request);
        new AsyncMethodInvoker(method)
                .invoke(new OnSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        onSuccess.onSuccess(response);
                    }
                }, new OnFailure() {
                    @Override
                    public void onFailure(String error) {
                        onFailure.onFailure(error);
                    }
                });
    }

    /**
     * id selects the prayer request whose comments are fetched; they arrive as the raw response.
     */
    public void getPrayerComments(int id,final OnSuccess onSuccess, final OnFailure onFailure){
        ApiMethod method =   getApiImplementation(PrayersApi.class).
                getRequestCommentsMethod(id);
        new AsyncMethodInvoker(method)
                .invoke(new OnSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        onSuccess.onSuccess(response);
                    }
                }, new OnFailure() {
                    @Override
                    public void onFailure(String error) {
                        onFailure.onFailure(error);
                    }
                });
    }

    /**
     * id and the comment text go to getPrayerCommentsMethod in that order.
     */
    public void createPrayerComment(int id,String comment,final OnSuccess onSuccess, final OnFailure onFailure){
        ApiMethod method =   getApiImplementation(PrayersApi.class).
                getPrayerCommentsMethod(id,comment);
        new AsyncMethodInvoker(method)
                .invoke(new OnSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        onSuccess.onSuccess(response);
                    }
                }, new OnFailure() {
                    @Override
                    public void onFailure(String error) {
                        onFailure.onFailure(error);
                    }
                });
    }

    /**
     * A single request for the given id; no local state changes, and the response goes straight to
     * onSuccess.
     */
    public void followPrayerRequest(int id, final OnSuccess onSuccess, final OnFailure onFailure){
        ApiMethod method =   getApiImplementation(PrayersApi.class).
                getFollowRequestMethod(id);
        new AsyncMethodInvoker(method)
                .invoke(new OnSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        onSuccess.onSuccess(response);
                    }
                }, new OnFailure() {
                    @Override
                    public void onFailure(String error) {
                        onFailure.onFailure(error);
                    }
                });
    }

    /**
     * The counterpart of followPrayerRequest, with the same single-request relay and no local
     * state change.
     */
    public void unfollowPrayerRequest(int id, final OnSuccess onSuccess, final OnFailure onFailure){
        ApiMethod method =   getApiImplementation(PrayersApi.class).
                getUnfollowRequestMethod(id);
        new AsyncMethodInvoker(method)
                .invoke(new OnSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        onSuccess.onSuccess(response);
                    }
                }, new OnFailure() {
                    @Override
                    public void onFailure(String error) {
                        onFailure.onFailure(error);
                    }
                });
    }

    /**
     * Deletes by id on the server only; the lists held here are left as they are.
     */
    public void deletePrayerRequest(int id, final OnSuccess onSuccess, final OnFailure onFailure){
        ApiMethod method =   getApiImplementation(PrayersApi.class).
                getDeleteRequestMethod(id);
        new AsyncMethodInvoker(method)
                .invoke(new OnSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        onSuccess.onSuccess(response);
                    }
                }, new OnFailure() {
                    @Override
                    public void onFailure(String error) {
                        onFailure.onFailure(error);
                    }
                });
    }

    /**
     * Reports the request with the given id, using the same relay pattern as the other single
     * calls.
     */
    public void reportPrayer(int id, final OnSuccess onSuccess, final OnFailure onFailure){
        ApiMethod method =   getApiImplementation(PrayersApi.class).
                getReportRequestMethod(id);
        new AsyncMethodInvoker(method)
                .invoke(new OnSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        onSuccess.onSuccess(response);
                    }
                }, new OnFailure() {
                    @Override
                    public void onFailure(String error) {
                        onFailure.onFailure(error);
                    }
                });
    }


    /**
     * Uses praiseReports for the list rule: an empty list means a getPraiseWallMethod request, and
     * any items mean that list is returned at once.
     */
    public void getPraiseReports(final OnSuccess onSuccess, final OnFailure onFailure){
        if(praiseReports.size() == 0){
            ApiMethod method =   getApiImplementation(PrayersApi.class).
                    getPraiseWallMethod();
            new AsyncMethodInvoker(method)
                    .invoke(new OnSuccess() {
                        @Override
                        public void onSuccess(Object response) {
                            onSuccess.onSuccess(response);
                        }
                    }, new OnFailure() {
                        @Override
                        public void onFailure(String error) {
                            onFailure.onFailure(error);
                        }
                    });
        }else{
            onSuccess.onSuccess(praiseReports);
        }
    }


    /**
     * Same rule with myPraises and getPraiseMemberReportsMethod.
     */
    public void getMyPraiseReports(final OnSuccess onSuccess, final OnFailure onFailure){
        if(myPraises.size() == 0){
            ApiMethod method =   getApiImplementation(PrayersApi.class).
                    getPraiseMemberReportsMethod();
            new AsyncMethodInvoker(method)
                    .invoke(new OnSuccess() {
                        @Override
                        public void onSuccess(Object response) {
                            onSuccess.onSuccess(response);
                        }
                    }, new OnFailure() {
                        @Override
                        public void onFailure(String error) {
                            onFailure.onFailure(error);
                        }
                    });
        }else{
            onSuccess.onSuccess(myPraises);
        }
    }

    /**
     * The PraiseReport goes to getPraiseCreateMethod unchanged; praiseReports and myPraises are
     * not touched.
     */
    public void createPraiseReport(PraiseReport request, final OnSuccess onSuccess, final OnFailure onFailure){
        ApiMethod method =   getApiImplementation(PrayersApi.class).
                getPraiseCreateMethod(request);
        new AsyncMethodInvoker(method)
                .invoke(new OnSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        onSuccess.onSuccess(response);
                    }
                }, new OnFailure() {
                    @Override
                    public void onFailure(String error) {
                        onFailure.onFailure(error);
                    }
                });
    }

    /**
     * Fetches the comments for the praise report with this id.
     */
    public void getPraiseComments(int id,final OnSuccess onSuccess, final OnFailure onFailure){
        ApiMethod method =   getApiImplementation(PrayersApi.class).
                getPraiseReportCommentsMethod(id);
        new AsyncMethodInvoker(method)
                .invoke(new OnSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        onSuccess.onSuccess(response);
                    }
                }, new OnFailure() {
                    @Override
                    public void onFailure(String error) {
                        onFailure.onFailure(error);
                    }
                });
    }

    /**
     * Deletes by id through getPraiseDeleteMethod; no list held here is changed.
     */
    public void deletePraiseRequest(int id,final OnSuccess onSuccess, final OnFailure onFailure){
        ApiMethod method =   getApiImplementation(PrayersApi.class).
                getPraiseDeleteMethod(id);
        new AsyncMethodInvoker(method)
                .invoke(new OnSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        onSuccess.onSuccess(response);
                    }
                }, new OnFailure() {
                    @Override
                    public void onFailure(String error) {
                        onFailure.onFailure(error);
                    }
                });
    }

}
