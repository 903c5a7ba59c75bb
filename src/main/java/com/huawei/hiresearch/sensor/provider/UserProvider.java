/*
 * Reads the user's profile through UserProfileService as Observables, and can join two reads so
 * that the profile-info result also carries the height and weight taken from the feature-data
 * result.
 */
package com.huawei.hiresearch.sensor.provider;

import android.content.Context;

import com.huawei.hiresearch.common.model.user.UserProfileInfo;
import com.huawei.hiresearch.sensor.model.response.UserProfileInfoResp;
import com.huawei.hiresearch.sensor.service.UserProfileService;

import io.reactivex.Observable;

/**
 * HiHealth user data service.
 */
public class UserProvider {
    private final UserProfileService service;

    public UserProvider(Context context, int studyType) {
        this.service = new UserProfileService(context, studyType);
    }

    /**
     * Read users feature datas.
     */
    public Observable<UserProfileInfoResp> queryProfileFeatureData() {
        return service.getWeightAndHeight();
    }

    /**
     * Read users profile info.
     */
    public Observable<UserProfileInfoResp> queryProfileInfo() {
        return service.getGenderAndBirthday();
    }

    /**
     * Read users profile info completed with the height and weight of the feature datas.
     */
    public Observable<UserProfileInfoResp> queryProfileUserInfo() {
        // Weight and height
        final UserProfileInfo[] weightAndHeight = {new UserProfileInfo()};

        // The feature read runs first and only fills the holder; the profile read then runs
        // whether the feature read succeeded or not.
        return queryProfileFeatureData().flatMap(resp -> {
            if (resp.getSuccess()) {
                // If the feature read fails, the holder keeps its blank UserProfileInfo, so the
                // height and weight copied below are that object's defaults.
                weightAndHeight[0] = resp.getData();
            }
            return queryProfileInfo();
        }).flatMap(resp -> {
            if (resp.getSuccess()) {
                UserProfileInfo userProfileInfo = resp.getData();
                userProfileInfo.setHeight(weightAndHeight[0].getHeight());
                userProfileInfo.setWeight(weightAndHeight[0].getWeight());
                resp.setData(userProfileInfo);
            }
            // A failed profile read is passed through unchanged, with its own code and message and
            // no height or weight added.
            return Observable.just(resp).cache();
        });
    }
}
