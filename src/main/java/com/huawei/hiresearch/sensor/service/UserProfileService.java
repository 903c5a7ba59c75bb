/*
 * Reads the user's weight and height, or gender and birthday, as two kit calls made one after the
 * other through queryByMethod, and merges them into one UserProfileInfoResp. In each method the
 * merged response counts as successful only when both reads succeed. On failure it is filled from
 * the first read that failed. Whatever values were read are still attached.
 */
package com.huawei.hiresearch.sensor.service;

import android.content.Context;

import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.common.model.user.UserProfileInfo;
import com.huawei.hiresearch.sensor.model.response.UserProfileInfoResp;
import com.huawei.hiresearch.sensor.service.base.BaseDataService;

import io.reactivex.Observable;

public class UserProfileService extends BaseDataService {
    public UserProfileService(Context context, int packageType) {
        super(context, packageType);
    }

    /**
     * 获取身高和体重
     *
     * @return UserProfileInfo 请注意此方法中如果任一操作失败，则对结果若判断则为失败
     */
    public Observable<UserProfileInfoResp> getWeightAndHeight() {
        // queryByMethod looks up these names by reflection but defers the kit call until
        // subscription, so the height query below starts only after the weight result has been
        // emitted.
        Observable<MessageDataResponse<Float>> weightS = this.queryByMethod("o");
        Observable<MessageDataResponse<Integer>> heightS = this.queryByMethod("n");
        // resp and userProfileInfo are created once per call and written by both flatMap steps, so
        // every subscription to the returned Observable writes into these same two objects.
        UserProfileInfoResp resp = new UserProfileInfoResp();
        UserProfileInfo userProfileInfo = new UserProfileInfo();

        return weightS.flatMap(
            respWeight -> {
                // resp is filled from the weight read first; the height step relies on
                // resp.getSuccess() afterwards to know whether weight succeeded.
                resp.copyFrom(respWeight);
                if (respWeight.getSuccess()) {
                    //如果成功取到重量
                    userProfileInfo.setWeight(respWeight.getData());
                }
                //无论体重是否取到都取身高
                return heightS;
            }).flatMap(heightResp -> {
            // Status merge, traced: weight ok and height ok leaves resp successful; weight ok and
            // height failing copies the height failure in; weight failing keeps the weight failure
            // whatever height returns.
            if (heightResp.getSuccess()) {
                //如果体重和身高都取到，则状态成功
                userProfileInfo.setHeight(heightResp.getData());
            } else {
                //如果身高取失败，检查体重是否取到
                if (resp.getSuccess()) {
                    //如果体重取到，状态以身高状态为准
                    resp.copyFrom(heightResp);
                }
            }
            // Data is attached even when the status is a failure, so callers can receive a partly
            // filled UserProfileInfo together with a failed status.
            resp.setData(userProfileInfo);
            return Observable.just(resp).cache();
        });
    }

    /**
     * 获取性别和生日
     *
     * @return UserProfileInfo 请注意此方法中如果任一操作失败，则对结果若判断则为失败
     */
    public Observable<UserProfileInfoResp> getGenderAndBirthday() {
        // Same sequence as getWeightAndHeight: the birthday call runs only once the gender result
        // arrives, and both steps share resp below.
        Observable<MessageDataResponse<Integer>> genderS = this.queryByMethod("m");
        Observable<MessageDataResponse<Integer>> birthdayS = this.queryByMethod("l");
        UserProfileInfoResp resp = new UserProfileInfoResp();
        UserProfileInfo userProfileInfo = new UserProfileInfo();

        return genderS.flatMap(
            respGender -> {
                resp.copyFrom(respGender);
                if (respGender.getSuccess()) {
                    //如果成功取到性别
                    userProfileInfo.setGender(respGender.getData());
                }
                //无论性别是否取到都取生日
                return birthdayS;
            }).flatMap(birthdayResp -> {
            // If gender failed, its failure stays in resp even when birthday succeeds; the
            // birthday failure is copied in only when gender succeeded.
            if (birthdayResp.getSuccess()) {
                //如果性别和生日都取到，则状态成功
                userProfileInfo.setBirthday(birthdayResp.getData());
            } else {
                //如果生日取失败，检查性别是否取到
                if (resp.getSuccess()) {
                    //如果性别取到，状态以生日状态为准
                    resp.copyFrom(birthdayResp);
                }
            }
            resp.setData(userProfileInfo);
            return Observable.just(resp).cache();
        });
    }
}
