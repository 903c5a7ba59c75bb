/*
 * Downloads user profile records from the Parse USER_INFO_BEAN class, stores them locally and
 * fetches each profile photo before reporting the account to the view. loadSignStatus queries all
 * matching flag-1 records oldest first, and signConsent queries the newest flag-0 record.
 * onUserInfoQuery handles a list, saving each record with goal 102, and onUserInfoFetched handles
 * one record with the caller's goal. Both paths go through downloadPhoto, so saveUserInfo and the
 * view notification follow the photo attempt whether it succeeded or not.
 */
package com.study.vascular.presenter;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.study.common.log.LogUtils;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.i.d.contract.ConsentSignPresenter;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.persistence.bean.UserInfoBeanDao;
import com.study.vascular.utils.BitmapLoader;
import com.study.vascular.utils.SpUtils;
import com.study.vascular.utils.thread.TaskExecutor;

import java.util.List;

/**
 * 用户信息
 */
public class UserInfoPresenter extends ConsentSignPresenter {

    private void notifyInfo(String msg, String userStudyId) {
        if (mView != null) {
            mView.onRecordUpdated(0, msg, userStudyId);
        }
    }

    private void notifySessionInvalid() {
        if (mView != null) {
            mView.onRefresh();
        }
    }

    private void notifyAccount(int goal, String userStudyId) {
        if (mView != null) {
            mView.onItemAdded(goal, userStudyId);
        }
    }

    @Override
    public void loadSignStatus(String userStudyId) {
        ParseQuery query = ParseQuery.getQuery("USER_INFO_BEAN");
        query.whereEqualTo(UserInfoBeanDao.Properties.UserStudyId.name, userStudyId);
        query.whereEqualTo(UserInfoBeanDao.Properties.Flag.name, 1);
        query.whereEqualTo(UserInfoBeanDao.Properties.Effective.name, 1);
        // Both queries also filter by the uploader's current health code, so records stored under
        // another health code are not returned.
        query.whereEqualTo("healthCode", HiResearchUploader.getInstance().getHealthCode());
        query.orderByAscending("updatedAt");
        query.findInBackground(new DetectListCallback(this, userStudyId));
    }

    @Override
    public void signConsent(String userStudyId, int goal) {
        ParseQuery query = ParseQuery.getQuery("USER_INFO_BEAN");
        query.whereEqualTo(UserInfoBeanDao.Properties.UserStudyId.name, userStudyId);
        query.whereEqualTo(UserInfoBeanDao.Properties.Flag.name, 0);
        query.whereEqualTo(UserInfoBeanDao.Properties.Effective.name, 1);
        query.whereEqualTo("healthCode", HiResearchUploader.getInstance().getHealthCode());
        // Newest first, so getFirstInBackground returns the most recently updated matching record.
        query.orderByDescending("updatedAt");
        query.getFirstInBackground(new UserInfoQueryCallback(this, goal, userStudyId));
    }

    /**
     * Each saved record resets the account's preference flag to false and notifies the view. Only
     * goal 101 also makes the record the active user and marks the account as queried.
     */
    private void saveUserInfo(UserInfoBean userInfo, int goal) {
        UserInfoStore.getInstance().save(userInfo);
        if (goal == 101) {
            UserInfoManager.getInstance().setUserInfo(userInfo);
            SpUtils.putBoolean("QUERY_ACCOUNT", true);
        }
        String userStudyId = userInfo.getAccountId();
        SpUtils.putBoolean(userStudyId, false);
        notifyAccount(goal, userStudyId);
    }

    /**
     * 解析用户信息并下载头像
     */
    public void downloadPhoto(ParseObject obj, final int goal) {
        // For goal 101, agreement status is updated from the raw object before the record is
        // parsed.
        if (goal == 101) {
            UserInfoManager.getInstance().updateAgreementStatus(obj);
        }
        final UserInfoBean userInfo = UserInfoManager.getInstance().parseUserInfo(obj);
        ParseFile imageFile2 = obj.getParseFile("photo");
        // With no photo, the record is saved at once on the current thread. Otherwise saving waits
        // for the download callback.
        if (imageFile2 == null) {
            saveUserInfo(userInfo, goal);
            LogUtils.i(TAG, " downLoadFile imageFile2 == null ");
            return;
        }
        imageFile2.getDataInBackground(new PhotoDownloadCallback(this, userInfo, goal));
    }

    public void onPhotoDownloaded(UserInfoBean userInfo, int goal, byte[] data,
            ParseException e) {
        // A failed download or a failed file write is only logged, and the record is still saved
        // afterwards.
        if (data != null) {
            if (BitmapLoader.getInstance().saveToFile(data, userInfo.getUserPhoto())) {
                LogUtils.i(TAG, " downloadImage 本地保存成功 ");
                LogUtils.i(TAG, " downPhoto data length " + data.length);
            } else {
                LogUtils.i(TAG, " downloadImage 本地保存失败 ");
            }
        } else {
            LogUtils.i(TAG, "没有数据");
        }
        saveUserInfo(userInfo, goal);
    }

    /**
     * An empty list and error 101 both report no data. Any other error is treated as an invalid
     * session.
     */
    public void onUserInfoQuery(String userStudyId, List<ParseObject> result, ParseException e) {
        if (result != null) {
            if (result.size() == 0) {
                notifyInfo("parse 查询无数据", userStudyId);
                return;
            }
            TaskExecutor.execute(() -> saveUserInfoList(result));
        } else if (101 == e.getCode()) {
            LogUtils.i(TAG, "parse 查询无数据");
            notifyInfo("parse 查询无数据", userStudyId);
        } else {
            LogUtils.e(TAG, "parse onSessionInValid " + e.getCode());
            notifySessionInvalid();
        }
    }

    /**
     * Each record uses goal 102, so none of them becomes the active user. Each one starts its own
     * photo download and notifies the view separately.
     */
    private void saveUserInfoList(List<ParseObject> result) {
        for (ParseObject obj : result) {
            downloadPhoto(obj, 102);
        }
    }

    /**
     * In the single-record handler, 101 means no record and 209 an invalid session. Any other
     * error reports no data with the error message appended.
     */
    public void onUserInfoFetched(int goal, String userStudyId, ParseObject object,
            ParseException e) {
        if (object != null) {
            TaskExecutor.execute(() -> downloadPhoto(object, goal));
        } else if (101 == e.getCode()) {
            notifyInfo("parse OBJECT_NOT_FOUND 查询无数据", userStudyId);
            LogUtils.i(TAG, "parse 查询无数据");
        } else if (209 == e.getCode()) {
            LogUtils.e(TAG, "parse INVALID_SESSION_TOKEN " + e.getCode());
            notifySessionInvalid();
        } else {
            notifyInfo("parse 查询无数据" + e.getMessage(), userStudyId);
            LogUtils.e(TAG, "parse 其他类型错误" + e.getCode());
        }
    }
}
