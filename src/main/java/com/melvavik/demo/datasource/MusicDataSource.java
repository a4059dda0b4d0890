/*
 * Fetches the music wall and an album's tracks from MusicApi. Each method builds an ApiMethod
 * through the DataSource base and runs it with AsyncMethodInvoker. Its anonymous callbacks pass
 * the response object and the error string to the caller's callbacks unchanged. No state is kept
 * on the object.
 */
package com.melvavik.demo.datasource;

import com.melvavik.demo.api.ApiMethod;
import com.melvavik.demo.api.AsyncMethodInvoker;
import com.melvavik.demo.api.MusicApi;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;

import java.util.ArrayList;

public class MusicDataSource extends DataSource{


    /**
     * count and sort go to MusicApi.getMusicWall as given, and the response reaches onSuccess
     * without any conversion.
     */
    public void getMusicWall(int count, String sort, OnSuccess onSuccess, OnFailure onFailure){
        ArrayList musicWall = new ArrayList();
        if (musicWall.size() == 0) {

            ApiMethod method = getApiImplementation(MusicApi.class).getMusicWall(count,sort);
            // The anonymous callbacks only relay, so the caller receives the raw response and the
            // error string exactly as AsyncMethodInvoker reports them.
            new AsyncMethodInvoker(method)
                    .invoke(new OnSuccess() {
                                @Override
                                public void onSuccess(Object object) {
                                    onSuccess.onSuccess(object);
                                }
                            }, new OnFailure() {
                                @Override
                                public void onFailure(String error) {
                                    onFailure.onFailure(error);

                                }
                            }
                    );


        } else {
            onSuccess.onSuccess(musicWall);
        }
    }

    /**
     * albumId is turned into its decimal string before reaching MusicApi.getTracks, for example 42
     * becomes "42"; onPage is passed unchanged.
     */
    public void getTracks(int onPage, int albumId, OnSuccess onSuccess, OnFailure onFailure){

        ArrayList musicWall = new ArrayList();
        if (musicWall.size() == 0) {

            ApiMethod method = getApiImplementation(MusicApi.class).getTracks(onPage,String.valueOf(albumId));
            // Same relay pattern as getMusicWall: no parsing happens here, so callers must handle
            // the raw response type themselves.
            new AsyncMethodInvoker(method)
                    .invoke(new OnSuccess() {
                                @Override
                                public void onSuccess(Object object) {
                                    onSuccess.onSuccess(object);
                                }
                            }, new OnFailure() {
                                @Override
                                public void onFailure(String error) {
                                    onFailure.onFailure(error);

                                }
                            }
                    );



        } else {
            onSuccess.onSuccess(musicWall);
        }

    }


}
