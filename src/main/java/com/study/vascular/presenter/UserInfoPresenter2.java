/*
 * Uploads user info as a new row in the Parse class USER_INFO_BEAN and reports the outcome to a
 * view with empty-state callbacks. saveUserInfo fills the object, checks login and saves in the
 * background, and onUserInfoSaved takes the save result. Success hides the empty state, an invalid
 * session triggers onRefresh, and any other error shows the empty state.
 */
package com.study.vascular.presenter;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.study.common.log.LogUtils;
import com.study.vascular.callback.EmptyStateView;
import com.study.vascular.i.d.contract.NoticePresenter;
import com.study.vascular.manager.ParseLoginManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.persistence.bean.UserInfoBean;

public class UserInfoPresenter2 extends NoticePresenter {

    /**
     * 显示网络错误
     *
     */
    private void showNetworkError() {
        if (view != null) {
            view.onShowEmpty();
        }
    }

    private void showUploadSuccess() {
        if (view != null) {
            view.onHideEmpty();
        }
    }

    private void showSessionExpired() {
        if (view != null) {
            view.onRefresh();
        }
    }

    /**
     * show error
     */
    private void handleError(ParseException e){
        LogUtils.e(TAG, "handleOther Error");
        // Only INVALID_SESSION_TOKEN is treated as an expired session; every other code is shown
        // as a network error.
        if (ParseException.INVALID_SESSION_TOKEN == e.getCode()) {
            LogUtils.e(TAG, "parse 服务 session 失效");
            showSessionExpired();
        } else {
            showNetworkError();
        }
    }

    public void onUserInfoSaved(ParseException e) {
        if (e == null) {
            showUploadSuccess();
            LogUtils.i(TAG, "insertUserToParse parse 上传成功：");
        } else {
            handleError(e);
        }
    }

    public void saveUserInfo(UserInfoBean userInfoBean) {
        // A new object is made on every call and no lookup runs first, so each save adds a row
        // instead of updating one.
        ParseObject parseObject = new ParseObject("USER_INFO_BEAN");
        UserInfoManager.getInstance().saveUserInfoWithAgreement(userInfoBean, parseObject);
        // When ParseLoginManager reports a login is needed, the filled object is dropped and the
        // view gets onRefresh instead of a save.
        if (ParseLoginManager.getInstance().needsLogin()) {
            LogUtils.i(TAG, "saveUserInfo checkUser ");
            showSessionExpired();
            return;
        }
        parseObject.saveInBackground(new ProjectSaveCallback(this));
    }


}
