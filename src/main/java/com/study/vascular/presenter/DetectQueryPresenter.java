/*
 * Pulls a user's measurement data from the Parse server into the local database and reports
 * progress to the view. loadConsent fetches daily summaries newer than the latest one stored
 * locally, submitConsent fetches single results inside a time window, and revokeConsent fetches
 * only the newest single result. The on*Result methods take a query outcome and branch on a
 * non-null result, error code 209 or any other error. They hand database writes to TaskExecutor
 * and notify mView only while it is attached. The goal passed to a query comes back with its
 * result and decides which notification fires.
 */
package com.study.vascular.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.study.common.log.LogUtils;
import com.study.vascular.dao.DayDetectManager;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.manager.DetectDataManager;
import com.study.vascular.i.d.contract.ConsentPresenter;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DayDetectDao;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.DetectResultDao;
import com.study.vascular.utils.SpUtils;
import com.study.vascular.utils.thread.TaskExecutor;

import java.util.List;

public class DetectQueryPresenter extends ConsentPresenter {

    @Override
    public void loadConsent(final int goal, final String accountId) {
        DayDetect dayDetect = DayDetectManager.getInstance().queryLast(accountId);
        // The newest locally stored day summary sets the lower time bound, so only rows from that
        // moment on are downloaded. With no local row, or a time of zero or less, the query starts
        // at 0 and covers the whole history up to now.
        final long start = (dayDetect == null || dayDetect.getTime() <= 0) ? 0 : dayDetect.getTime();
        LogUtils.d(TAG, " queryDay  goal " + goal + " start " + start + " accountId " + accountId);
        ParseQuery<ParseObject> query = ParseQuery.getQuery("DAY_DETECT");
        query.whereEqualTo(DayDetectDao.Properties.AccountId.name, accountId);
        // The bound is inclusive, so the row already stored locally comes back again.
        // saveDayDetects absorbs it by comparing key and number.
        query.whereGreaterThanOrEqualTo(DayDetectDao.Properties.Time.name, start);
        query.whereLessThanOrEqualTo(DayDetectDao.Properties.Time.name, System.currentTimeMillis());
        // The callback carries goal and accountId so the handler can pick the right notification
        // later.
        query.findInBackground(new DetectFindCallback(this, goal, accountId));
    }

    @Override
    public void submitConsent(final int goal, final long start, final long end, final String accountId) {
        LogUtils.d(TAG, " queryDetects  goal " + goal + " start " + start + " end " + end + " accountId " + accountId);
        ParseQuery<ParseObject> query = ParseQuery.getQuery("DETECT_RESULT");
        query.whereEqualTo(DetectResultDao.Properties.AccountId.name, accountId);
        query.whereGreaterThanOrEqualTo(DetectResultDao.Properties.Time.name, start);
        // Both ends of the window are inclusive, so a result stamped exactly at start or end is
        // included.
        query.whereLessThanOrEqualTo(DetectResultDao.Properties.Time.name, end);
        query.findInBackground(new ProjectFindCallback(this, goal, accountId));
    }

    @Override
    public void revokeConsent(final int goal, final String accountId) {
        LogUtils.d(TAG, " queryLast  goal " + goal + " accountId " + accountId);
        ParseQuery<ParseObject> detectResultQuery = ParseQuery.getQuery("DETECT_RESULT");
        detectResultQuery.whereEqualTo(DetectResultDao.Properties.AccountId.name, accountId);
        // Sorting by time descending with a limit of 1 makes getFirstInBackground return the most
        // recent result. An account with no results yields an error instead of an object.
        detectResultQuery.orderByDescending(DetectResultDao.Properties.Time.name);
        detectResultQuery.setLimit(1);
        detectResultQuery.getFirstInBackground(new ProjectQueryCallback(this, accountId, goal));
    }

    /**
     * Each notify helper drops the event when no view is attached, so a detached screen receives
     * no late query outcomes.
     */
    private void notifyResult(int goal, String msg, String userStudyId) {
        if (mView != null) {
            mView.onRecordUpdated(goal, msg, userStudyId);
        }
    }

    private void notifyStatus(int mode, String userStudyId) {
        if (mView != null) {
            mView.onItemAdded(mode, userStudyId);
        }
    }

    private void notifyLoadFailed() {
        if (mView != null) {
            mView.onRefresh();
        }
    }

    /**
     * A non-null list, even an empty one, counts as success. Error code 209 asks the view to
     * refresh, and any other error is treated the same as no data.
     */
    public void onDayDetectResult(final int goal, final String accountId,
            final List<ParseObject> results, ParseException e) {
        if (results != null) {
            if (results.size() == 0) {
                // Only goal 101 reports the empty case, as status 104. Any other goal returns
                // silently.
                if (goal == 101) {
                    notifyResult(104, "parse 查询无数据", accountId);
                }
                return;
            }
            // The database writes and the follow-up notification run through TaskExecutor rather
            // than inside the query callback.
            TaskExecutor.execute(() -> saveDayDetects(goal, accountId, results));
        } else if (209 == e.getCode()) {
            LogUtils.e(TAG, "parse " + Log.getStackTraceString(e) + e.getCode());
            notifyLoadFailed();
        } else {
            LogUtils.d(TAG, "parse 查询无数据 goal " + goal + " accountId " + accountId);
            if (goal == 101) {
                notifyResult(104, "parse 查询无数据", accountId);
            }
        }
    }

    /**
     * Unlike the day-summary handler, empty and failed lookups are reported for every goal, with
     * the caller's goal echoed back.
     */
    public void onDetectResult(final int goal, final String accountId,
            final List<ParseObject> results, ParseException e) {
        if (results != null) {
            LogUtils.i(TAG, " queryDetectResult  查询单次测量结果数据 查询成功 list.size() " + results.size());
            if (results.size() == 0) {
                notifyResult(goal, "parse 查询无数据", accountId);
                return;
            }
            TaskExecutor.execute(() -> saveDetectResults(goal, results, accountId));
        } else if (209 == e.getCode()) {
            LogUtils.e(TAG, "parse " + Log.getStackTraceString(e) + e.getCode());
            notifyLoadFailed();
        } else {
            LogUtils.e(TAG, "parse 查询无数据");
            notifyResult(goal, "parse 查询无数据", accountId);
        }
    }

    /**
     * A found object is converted, saved and flagged on a worker task, and for goal 101 the view
     * hears onItemAdded(103). A missing object with goal 101 goes to onRecordUpdated(103) instead,
     * so the same value reaches the view through different methods for success and failure.
     */
    public void onLastDetectResult(final String accountId, final int goal, final ParseObject parseObject,
            ParseException e) {
        if (parseObject != null) {
            TaskExecutor.execute(() -> {
                DetectResult result = DetectDataManager.getInstance().toDetectResult(parseObject);
                DetectResultManager.getInstance().save(result);
                // The account id itself is the preference key. UserInfoPresenter.saveUserInfo
                // writes false under the same key.
                SpUtils.putBoolean(accountId, true);
                if (goal == 101) {
                    LogUtils.d(TAG, "parse 最后一次测量 goal " + goal + " result " + result);
                    notifyStatus(103, accountId);
                }
            });
        } else if (209 == e.getCode()) {
            LogUtils.e(TAG, "parse " + Log.getStackTraceString(e) + e.getCode());
            notifyLoadFailed();
        } else {
            LogUtils.d(TAG, "parse 查询无数据 goal " + goal + " accountId " + accountId);
            if (goal == 101) {
                notifyResult(103, "parse 查询无数据", accountId);
            }
        }
    }

    /**
     * Keeps one row per key and replaces a stored row only when the incoming number is larger. For
     * example, with stored number 3, an incoming 5 is saved while an incoming 3 or 2 is skipped.
     * Rows with an empty key are always saved.
     */
    private void saveDayDetects(final int goal, final String accountId, final List<ParseObject> results) {
        for (ParseObject obj : results) {
            DayDetect detect = DetectDataManager.getInstance().toDayDetect(obj);
            String key = detect.getKey();
            if (!TextUtils.isEmpty(key)) {
                DayDetect db = DayDetectManager.getInstance().queryByKey(key);
                if (db == null || db.getNumber() < detect.getNumber()) {
                    DayDetectManager.getInstance().save(detect);
                }
            } else {
                DayDetectManager.getInstance().save(detect);
            }
        }
        // The view is notified only after every row has been processed.
        if (goal == 101) {
            notifyStatus(104, accountId);
        }
    }

    private void saveDetectResults(final int goal, final List<ParseObject> results,
            final String accountId) {
        for (ParseObject obj : results) {
            DetectResult result = DetectDataManager.getInstance().toDetectResult(obj);
            DetectResultManager.getInstance().save(result);
            // The same value is written for every row, so after a non-empty list the flag is true.
            SpUtils.putBoolean(accountId, true);
        }
        // Only goal 2 is echoed to the view here, whereas the other handlers in this class check
        // for 101.
        if (goal == 2) {
            notifyStatus(goal, accountId);
        }
    }
}
