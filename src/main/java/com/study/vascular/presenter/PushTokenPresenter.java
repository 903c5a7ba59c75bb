/*
 * Keeps the Parse PUSH_TOKEN row for the current study user in step with this device's push token.
 * queryToken looks up the row, and onQueryToken creates one when none exists. onTokenFound then
 * saves, accepts or signals a logout depending on the stored token and the flag. Saves finish in
 * onTokenSaved, and error code 209 at either stage leads to showTab(108).
 */
package com.study.vascular.presenter;

import android.text.TextUtils;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.study.common.log.LogUtils;
import com.study.vascular.base.BasePresenter;
import com.study.vascular.manager.ParseLoginManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.i.d.contract.HomeView;

/**
 * token相关
 */
public class PushTokenPresenter extends BasePresenter<HomeView> {

    /**
     * Cached id, filled lazily by getUserStudyId and overwritten by refreshUserStudyId.
     */
    private String userStudyId;

    public String getUserStudyId() {
        // The id is reloaded from UserInfoManager while the cache is empty, so an empty id is
        // fetched again on every call.
        if (TextUtils.isEmpty(userStudyId)) {
            userStudyId = UserInfoManager.getInstance().getUserStudyId();
        }
        return userStudyId;
    }

    public void refreshUserStudyId() {
        userStudyId = UserInfoManager.getInstance().getUserStudyId();
    }

    private void notifySessionInvalid() {
        if (mView != null) {
            mView.showTab(108);
        }
    }

    private void notifyLoginOut() {
        if (mView != null) {
            mView.showLoading();
        }
    }

    private void notifyPolling() {
        if (mView != null) {
            mView.onRefreshDone();
        } else {
            LogUtils.i(TAG, "polling query mView == null ");
        }
    }

    public void queryToken(String device, int flag) {
        LogUtils.i(TAG, "polling query token queryToken flag " + flag);
        if (TextUtils.isEmpty(getUserStudyId())) {
            LogUtils.i(TAG, "queryToken mUserStudyId isEmpty flag " + flag);
            return;
        }
        // Without a logged-in Parse user the query is skipped silently.
        if (ParseUser.getCurrentUser() == null) {
            return;
        }
        ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("PUSH_TOKEN");
        parseQuery.whereEqualTo("userStudyId", userStudyId);
        parseQuery.getFirstInBackground(new TokenQueryCallback(this, device, flag));
    }

    public void onQueryToken(String device, int flag, ParseObject obj, ParseException e) {
        if (obj != null) {
            LogUtils.i(TAG, " queryToken 查询成功");
            onTokenFound(obj, device, flag);
        } else if (101 == e.getCode()) {
            LogUtils.i(TAG, " queryToken 查询无数据");
            obj = new ParseObject("PUSH_TOKEN");
            // The new row is saved only while a user is still logged in. Otherwise the view is
            // told the session is invalid.
            ParseUser currentUser = ParseUser.getCurrentUser();
            if (currentUser == null) {
                LogUtils.i(TAG, " queryToken ParseUser.getCurrentUser() == null");
                notifySessionInvalid();
                return;
            }
            obj.put("userStudyId", userStudyId);
            saveToken(obj, device);
        } else {
            LogUtils.i(TAG, " queryToken handleOther");
            handleError(e);
        }
    }

    private void onTokenFound(ParseObject obj, String device, int flag) {
        String registedPushToken = obj.getString("pushToken");
        LogUtils.i(TAG, "onQuerySuccess pushToken " + registedPushToken + "\ntoken " + device);

        // The decision runs in this order. With no stored token, the token is saved. If it matches
        // the device token, the poll is done. A different token with flag 2 is overwritten, and
        // any other different token ends in notifyLoginOut. For example, stored "a", device "b"
        // and flag 1 end in showLoading.
        if (TextUtils.isEmpty(registedPushToken) || registedPushToken == null) {
            saveToken(obj, device);
        } else if (device.equals(registedPushToken)) {
            LogUtils.i(TAG, "onQuerySuccess onPolling ");
            notifyPolling();
        } else if (flag == 2) {
            saveToken(obj, device);
        } else {
            LogUtils.i(TAG, "onQuerySuccess onLoginOut ");
            notifyLoginOut();
        }
    }

    public void saveToken(ParseObject obj, String device) {
        LogUtils.i(TAG, "saveToken ");
        // The token goes into the object before the login check, so an aborted save still leaves
        // the in-memory object changed.
        obj.put("pushToken", device);

        if (ParseLoginManager.getInstance().needsLogin()) {
            LogUtils.i(TAG, "saveToken checkUser ");
            notifySessionInvalid();
            return;
        }
        obj.saveInBackground(new TokenSaveCallback(this));
    }

    /**
     * A null exception means the save succeeded, which counts as a finished poll.
     */
    public void onTokenSaved(ParseException e) {
        if (e == null) {
            LogUtils.i(TAG, "saveToken onPolling");
            notifyPolling();
        } else {
            LogUtils.i(TAG, "saveToken handleOther");
            handleError(e);
        }
    }

    /**
     * Only code 209 reaches the view. Every other error is just logged.
     */
    private void handleError(ParseException e) {
        if (209 == e.getCode()) {
            LogUtils.e(TAG, "parse 服务 session 失效");
            notifySessionInvalid();
        } else {
            LogUtils.e(TAG, "code " + e.getCode() + " errMsg " + e.getMessage());
        }
    }
}
