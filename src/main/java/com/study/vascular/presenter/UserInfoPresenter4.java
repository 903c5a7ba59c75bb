/*
 * Writes a user's profile to the Parse class USER_INFO_BEAN. It updates the newest effective
 * record for the account and health code, or creates one when none exists. loadUserInfo stores the
 * bean and passes this presenter to UserInfoManager.checkValid as a VisibilityCallback. onShow
 * then starts the lookup, whose result arrives at onQueryDone through UserQueryCallback, and the
 * save result comes back to onSaveDone through UserInfoSaveCallback. The view gets onCancel on
 * success, onConfirm on session expiry or onHide, and onRetry for other errors.
 */
package com.study.vascular.presenter;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.study.common.log.LogUtils;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.manager.ParseLoginManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.persistence.bean.UserInfoBeanDao;
import com.study.vascular.callback.RequestView;
import com.study.vascular.callback.VisibilityCallback;
import com.study.vascular.i.d.contract.UserInfoPresenter;

public class UserInfoPresenter4 extends UserInfoPresenter implements VisibilityCallback {

    /**
     * Set by loadUserInfo and read later by onShow and onQueryDone, so loadUserInfo must be called
     * first.
     */
    private UserInfoBean userInfo;

    private void saveUserInfo(UserInfoBean userInfo, ParseObject parseObject) {
        ParseObject target = parseObject;
        // A null object means no existing record was found, so a fresh object of the same class is
        // filled and saved instead.
        if (target == null) {
            target = new ParseObject("USER_INFO_BEAN");
        }
        UserInfoManager.getInstance().putUserInfoFields(userInfo, target);
        onObjectReady(parseObject);
        // When a login is needed, nothing is saved and the session-expired path is taken.
        if (ParseLoginManager.getInstance().needsLogin()) {
            LogUtils.i(TAG,"handlData checkUser ");
            showSessionExpired();
        } else {
            LogUtils.i(TAG,"handlData saveInBackground ");
            target.saveInBackground(new UserInfoSaveCallback(this));
        }
    }

    private void showSaveError(ParseException e) {
        LogUtils.e(TAG, "修改失败 Code " + e.getCode() + " errMsg " + e.getMessage());
        if (view != null) {
            view.onRetry();
        }
    }

    private void showSaveSuccess() {
        if (view != null) {
            view.onCancel();
        }
    }

    private void showSessionExpired() {
        LogUtils.e(TAG, "parse 服务 session 失效");
        if (view != null) {
            view.onConfirm();
        }
    }

    @Override
    public void onShow() {
        // Filters on the account ID, the current health code and Effective equal to 1. Results are
        // sorted newest updatedAt first, so getFirstInBackground returns only the most recently
        // updated match.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("USER_INFO_BEAN");
        query.whereEqualTo(UserInfoBeanDao.Properties.AccountId.name, userInfo.getAccountId());
        query.whereEqualTo("healthCode", HiResearchUploader.getInstance().getHealthCode());
        query.whereEqualTo(UserInfoBeanDao.Properties.Effective.name, 1);
        query.orderByDescending("updatedAt");
        query.getFirstInBackground(new UserQueryCallback(this));
    }

    @Override
    public void onHide() {
        if (view != null) {
            view.onConfirm();
        }
    }

    @Override
    public void loadUserInfo(UserInfoBean userInfo) {
        LogUtils.i(TAG, "modifyUser");
        this.userInfo = userInfo;
        UserInfoManager.getInstance().checkValid(userInfo, this);
    }

    /**
     * Does nothing here; subclasses override it to add fields before the save.
     */
    protected void onObjectReady(ParseObject parseObject) {

    }

    public void onSaveDone(ParseException parseException) {
        if (parseException == null) {
            showSaveSuccess();
            LogUtils.i(TAG,"handlData parse 修改成功：");
        } else if (ParseException.INVALID_SESSION_TOKEN == parseException.getCode()) {
            showSessionExpired();
        } else {
            showSaveError(parseException);
        }
    }

    public void onQueryDone(ParseObject object, ParseException parseException) {
        if (object != null) {
            saveUserInfo(userInfo, object);
        } else if (ParseException.OBJECT_NOT_FOUND == parseException.getCode()) {
            saveUserInfo(userInfo, null);
        } else if (ParseException.INVALID_SESSION_TOKEN == parseException.getCode()) {
            showSessionExpired();
        } else {
            showSaveError(parseException);
            LogUtils.e(TAG, "修改失败 Code " + parseException.getCode() + " errMsg " + parseException.getMessage());
        }
    }
}
