/*
 * Uploads a single detection result to the Parse class DETECT_RESULT, outside any batch.
 * queryResult looks up the row by account id and time. onResultQueried updates the found row, or
 * creates one on OBJECT_NOT_FOUND. saveResultObject fills the object and saves it in the
 * background, and onResultSaved marks the local record uploaded. Its private session check, error
 * handling and view hooks all send code 106, and it shows success for every saved result without
 * touching the uploading flag or posting an event.
 */
package com.study.vascular.presenter;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.study.common.log.LogUtils;
import com.study.vascular.manager.DetectDataManager;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.callback.PageCallback;
import com.study.vascular.i.d.contract.ProfileEditPresenter;
import com.study.vascular.manager.ParseLoginManager;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.DetectResultDao;

/**
 * 保存结果 上传到远程
 */
public class DetectResultUploadPresenter extends ProfileEditPresenter {

    /**
     * Returns true when no Parse user is signed in, meaning the caller must stop; the view has
     * already received 106 through onPageChanged.
     */
    private boolean checkSession() {
        if (ParseUser.getCurrentUser() == null) {
            LogUtils.i(TAG, "checkSession ParseUser.getCurrentUser() == null");
            showLoginRequired();
            return true;
        }
        return false;
    }

    /**
     * 根据错误码 来判断失败 是否是session失效
     *
     * @param e error
     */
    private void handleParseError(ParseException e) {
        // Only an invalid session token prompts login; any other Parse error is shown as an upload
        // failure.
        if (ParseException.INVALID_SESSION_TOKEN == e.getCode()) {
            LogUtils.e(TAG, "parse 服务 session 失效");
            showLoginRequired();
        } else {
            LogUtils.e(TAG, "code " + e.getCode() + " errMsg " + e.getMessage());
            showUploadError();
        }
    }

    /**
     * The three hooks send 106: onTabChanged on failure, onPageSelected on success and
     * onPageChanged when login is needed.
     */
    private void showUploadError() {
        if (view != null) {
            view.onTabChanged(106);
        }
    }

    private void showUploadSuccess() {
        if (view != null) {
            view.onPageSelected(106);
        }
    }

    private void showLoginRequired() {
        if (view != null) {
            view.onPageChanged(106);
        }
    }

    private void saveResult(DetectResult result) {
        // A fresh row for a result the query did not find.
        ParseObject parseObject = new ParseObject("DETECT_RESULT");
        saveResultObject(result, parseObject);
    }

    private void saveResultObject(DetectResult result, ParseObject parseObject) {
        DetectDataManager.getInstance().fillDetectResult(result, parseObject);
        // Checked after filling and just before saving; when login is needed, nothing is saved and
        // the local upload state stays as it was.
        if (ParseLoginManager.getInstance().needsLogin()) {
            LogUtils.i(TAG, "saveDetectResultToParse checkUser ");
            showLoginRequired();
            return;
        }
        parseObject.saveInBackground(new DetectResultSaveCallback(this, result));
    }

    public void onResultQueried(DetectResult detectResult, ParseObject parseObject, ParseException e) {
        if (parseObject != null) {
            LogUtils.i(TAG, " saveDetectResult 已经保存过 ");
            saveResultObject(detectResult, parseObject);
        } else if (ParseException.OBJECT_NOT_FOUND == e.getCode()) {
            LogUtils.i(TAG, " saveDetectResult 没有保存过"  );
            saveResult(detectResult);
        } else {
            handleParseError(e);
        }
    }

    public void onResultSaved(DetectResult detectResult, ParseException e){
        if (e == null) {
            // The local record is marked "1" and saved through DetectResultManager only after the
            // remote save reports no error.
            detectResult.setUploadState("1");
            DetectResultManager.getInstance().save(detectResult);
            showUploadSuccess();
            LogUtils.i(TAG, "insertUserToParse parse 上传成功：");
        } else {
            handleParseError(e);
        }
    }

    public void queryResult(DetectResult result) {
        if (checkSession()) {
            return;
        }
        ParseQuery<ParseObject> query = ParseQuery.getQuery("DETECT_RESULT");
        // The query uses the local DAO property names as Parse column names, and a row is
        // identified by account id plus time.
        query.whereEqualTo(DetectResultDao.Properties.AccountId.name, result.getAccountId());
        query.whereEqualTo(DetectResultDao.Properties.Time.name, result.getTime());
        query.getFirstInBackground(new DetectResultQueryCallback(this, result));
    }
}
