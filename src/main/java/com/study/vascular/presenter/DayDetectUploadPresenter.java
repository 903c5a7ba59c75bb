/*
 * Uploads one day-detection record to the Parse class DAY_DETECT, updating an existing row or
 * creating a new one. queryDetect looks the row up by key and account id. onDetectQueried picks
 * the found object, or a fresh one on OBJECT_NOT_FOUND. saveDetect fills the object and saves it
 * in the background, and onDetectUploaded marks the local record uploaded. The last flag marks the
 * final record of a batch: only then is success shown, the uploading flag cleared and event 11
 * posted. Status reaches the view as code 105 through three protected hooks, which a subclass can
 * override.
 */
package com.study.vascular.presenter;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.study.common.log.LogUtils;
import com.study.vascular.manager.DetectDataManager;
import com.study.vascular.dao.DayDetectManager;
import com.study.vascular.callback.PageCallback;
import com.study.vascular.i.d.contract.ProfilePresenter;
import com.study.vascular.manager.ParseLoginManager;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DayDetectDao;

import org.greenrobot.eventbus.EventBus;

public class DayDetectUploadPresenter extends ProfilePresenter {

    /**
     * Returns true when there is no current Parse user, meaning the caller must stop; the view has
     * already been told a login is needed.
     */
    public boolean checkSession() {
        if (ParseUser.getCurrentUser() == null) {
            LogUtils.i(TAG,"checkSession ParseUser.getCurrentUser() == null");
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
    protected void handleParseError(ParseException e) {
        // Only the invalid-session code leads to the login prompt; every other Parse error is
        // shown as an upload failure.
        if (ParseException.INVALID_SESSION_TOKEN == e.getCode()) {
            LogUtils.e(TAG, "parse 服务 session 失效");
            showLoginRequired();
        } else {
            LogUtils.e(TAG, "code " + e.getCode() + " errMsg " + e.getMessage());
            showUploadError();
        }
    }

    public void onDetectUploaded(DayDetect dayDetect, boolean last, ParseException e) {
        if (e == null) {
            // The local copy is marked "1", saved through DayDetectManager, and its cache entry is
            // dropped under the record key.
            dayDetect.setUploadState("1");
            DayDetectManager.getInstance().save(dayDetect);
            DetectDataManager.getInstance().removeDayDetectCache(dayDetect.getKey());
            // Earlier records in a batch succeed quietly. Only the last one reports success and
            // clears the uploading flag, so a failure on the last record leaves the flag set.
            if (last) {
                showUploadSuccess();
                LogUtils.i(TAG, "insertUserToParse parse 上传成功：");
                DetectDataManager.getInstance().setUploading(false);
                EventBus.getDefault().post(new EventBusBean(11));
            }
        } else {
            handleParseError(e);
        }
    }

    public void onDetectQueried(DayDetect dayDetect, boolean last, ParseObject parseObject, ParseException e) {

        // A found row is updated in place; OBJECT_NOT_FOUND means no row exists yet, so a new one
        // is created; other errors go to handleParseError.
        if (parseObject != null) {
            saveDetect(dayDetect, parseObject, last);
        } else if (ParseException.OBJECT_NOT_FOUND == e.getCode()) {
            saveDetect(dayDetect, null, last);
        } else {
            handleParseError(e);
        }

    }

    private void saveDetect(DayDetect dayDetect, ParseObject parseObject, boolean last) {

        if (parseObject == null){
            // Uses the same class name that queryDetect searches, so a row created here can be
            // found by later queries.
            parseObject = new ParseObject("DAY_DETECT");
        }
        DetectDataManager.getInstance().fillDayDetect(dayDetect, parseObject);
        // A second login check, through ParseLoginManager, runs after filling and just before
        // saving; when it asks for login, nothing is saved and the local record keeps its state.
        if (ParseLoginManager.getInstance().needsLogin()) {
            LogUtils.i(TAG, "refreshData checkUser ");
            showLoginRequired();
            return;
        }
        // The background save gets a callback object built from this presenter, the record and the
        // last flag.
        parseObject.saveInBackground(new DayDetectSaveCallback(this, dayDetect, last));
    }

    /**
     * The three hooks each send 105 through a different view method: onTabChanged on failure,
     * onPageSelected on success and onPageChanged when login is needed.
     */
    protected void showUploadError() {
        if (view != null) {
            view.onTabChanged(105);
        }
    }

    protected void showUploadSuccess() {
        if (view != null) {
            view.onPageSelected(105);
        }
    }

    protected void showLoginRequired() {
        if (view != null) {
            view.onPageChanged(105);
        }
    }


    public void queryDetect(DayDetect detect, boolean isLast) {

        if (checkSession()) {
            return;
        }
        ParseQuery<ParseObject> query = ParseQuery.getQuery("DAY_DETECT");
        // A row is identified by the pair of key and account id.
        query.whereEqualTo(DayDetectDao.Properties.Key.name, detect.getKey());
        query.whereEqualTo(DayDetectDao.Properties.AccountId.name, detect.getAccountId());
        query.getFirstInBackground(new DayDetectGetCallback(this, detect, isLast));
    }

}
