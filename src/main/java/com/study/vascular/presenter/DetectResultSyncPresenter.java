/*
 * Runs the same query-then-save upload as its parent, but for detection results in the Parse class
 * DETECT_RESULT, matched by time and account id. It overrides the error and success hooks to send
 * code 107. Login prompts still send 105, because showLoginRequired is not overridden. As in the
 * parent, the last flag decides when success is shown, the uploading flag cleared and event 11
 * posted.
 */
package com.study.vascular.presenter;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.study.common.log.LogUtils;
import com.study.vascular.manager.DetectDataManager;
import com.study.vascular.manager.ParseLoginManager;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.callback.PageCallback;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.DetectResultDao;

import org.greenrobot.eventbus.EventBus;

/**
 * 保存结果 上传到远程
 */
public class DetectResultSyncPresenter extends DayDetectUploadPresenter {

    private void saveResult(DetectResult result, ParseObject parseObject, boolean last) {
        if (parseObject == null){
            parseObject = new ParseObject("DETECT_RESULT");
        }
        // Unlike saveDetect, this path checks for a current Parse user before filling, and then
        // also asks ParseLoginManager before saving.
        if (checkSession()) {
            return;
        }
        DetectDataManager.getInstance().fillDetectResult(result, parseObject);
        if (ParseLoginManager.getInstance().needsLogin()) {
            LogUtils.i(TAG, "saveDetectResultToParse checkUser ");
            showLoginRequired();
            return;
        }
        parseObject.saveInBackground(new DetectResultCompleteCallback(this, result, last));
    }

    @Override
    protected void showUploadError() {
        if (view != null) {
            view.onTabChanged(107);
        }
    }

    @Override
    protected void showUploadSuccess() {
        if (view != null) {
            view.onPageSelected(107);
        }
    }

    public void onResultUploaded(DetectResult detectResult, boolean last, ParseException e) {
        if (e == null) {
            detectResult.setUploadState("1");
            DetectResultManager.getInstance().save(detectResult);
            // The cache entry is removed by the result's time, the same value used to find its
            // row.
            DetectDataManager.getInstance().removeDetectResultCache(detectResult.getTime());
            LogUtils.i(TAG, "insertUserToParse parse 上传成功 last " + last);
            // Same batch rule as the parent: only the last record reports success, clears the
            // uploading flag and posts the event.
            if (last) {
                showUploadSuccess();
                DetectDataManager.getInstance().setUploading(false);
                EventBus.getDefault().post(new EventBusBean(11));
            }
        } else {
            handleParseError(e);
        }
    }

    public void onResultQueried(DetectResult detectResult, boolean last, ParseObject parseObject, ParseException e) {

        // A found row is updated; OBJECT_NOT_FOUND creates a new one; any other error goes to the
        // parent's handler and from there to the overridden error hook.
        if (parseObject != null) {
            saveResult(detectResult, parseObject, last);
        } else if (ParseException.OBJECT_NOT_FOUND == e.getCode()) {
            saveResult(detectResult, null, last);
        } else {
            handleParseError(e);
        }
    }

    public void queryResult(DetectResult result, boolean last) {
        if (checkSession()) {
            return;
        }
        ParseQuery<ParseObject> query = ParseQuery.getQuery("DETECT_RESULT");
        // A row is identified by the pair of time and account id.
        query.whereEqualTo(DetectResultDao.Properties.Time.name, result.getTime());
        query.whereEqualTo(DetectResultDao.Properties.AccountId.name, result.getAccountId());
        query.getFirstInBackground(new DetectResultFetchCallback(this, result, last));
    }

}
