/*
 * Reads and writes DayDetect rows through greenDAO. Most queries are scoped to an account id,
 * either taken from UserInfoManager or passed in. Synchronous queries run on the caller's thread.
 * The async variants open a fresh AsyncSession per call, attach an AsyncCallbackAdapter that
 * reports on the main thread, then queue the built query. Time-range queries treat both ends as
 * inclusive and sort by time ascending. The batch save is gated on network availability, while the
 * single save and the deletes are not.
 */
package com.study.vascular.dao;

import android.text.TextUtils;

import com.study.common.log.LogUtils;
import com.study.common.utils.ToastUtils;
import com.study.common.utils.Utils;
import com.study.vascular.R;
import com.study.vascular.database.ConnectionManager;
import com.study.vascular.dbcallback.AsyncCallbackAdapter;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DayDetectDao;
import com.study.vascular.utils.NetworkUtils;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * @Description 日常数据管理器
 */
public class DayDetectManager {
    private static final String TAG = "b";

    private static class DayDetectManagerHolder {
        private final static DayDetectManager INSTANCE = new DayDetectManager();
    }

    public static DayDetectManager getInstance() {
        return DayDetectManagerHolder.INSTANCE;
    }

    private String getErrorMessage() {
        return Utils.getApp().getString(R.string.network_not_work);
    }

    private AsyncSession getAsyncSession() {
        return ConnectionManager.getInstance().getDaoSession().startAsyncSession();
    }

    private String getAccountId() {
        return UserInfoManager.getInstance().getAccountId();
    }

    private DayDetectDao getDayDetectDao2() {
        return ConnectionManager.getInstance().getDaoSession().getDayDetectDao();
    }

    /**
     * 异步获得start和end之间的数据
     *
     * @param start    开始时间
     * @param end      结束时间
     * @param callback 异步回调
     */
    public void asyncQueryBetween(long start, long end, DataCallback callback) {
        // The account id is read once, when the query is built, so a later account switch does not
        // change this pending query.
        final String accountId = getAccountId();
        LogUtils.i(TAG, "asyncGetData startTime " + start + " endTime " + end);
        AsyncSession asyncSession = getAsyncSession();
        // Set before queryList is queued; on success the callback receives the List of matching
        // rows.
        asyncSession.setListenerMainThread(new AsyncCallbackAdapter(callback));
        QueryBuilder<DayDetect> builder = getDayDetectDao2().queryBuilder();
        builder.where(DayDetectDao.Properties.AccountId.eq(accountId));
        // ge and le make both bounds inclusive: with start 100 and end 200, rows at 100, 150 and
        // 200 are all returned.
        builder.where(DayDetectDao.Properties.Time.ge(start));
        builder.where(DayDetectDao.Properties.Time.le(end));
        builder.orderAsc(DayDetectDao.Properties.Time);
        Query<DayDetect> query = builder.build();
        asyncSession.queryList(query);
    }

    /**
     * Writes the whole list in one transaction on the background thread. With no network nothing
     * is written, a short toast is shown and the callback is not invoked.
     */
    public void asyncSaveList(List<DayDetect> dayDetectList, DataCallback callback) {
        LogUtils.i(TAG, "asyncSaveList ");
        if (NetworkUtils.isNetworkAvailable()) {
            AsyncSession asyncSession = getAsyncSession();
            asyncSession.setListenerMainThread(new AsyncCallbackAdapter(callback));
            asyncSession.insertOrReplaceInTx(DayDetect.class, dayDetectList);
        } else {
            ToastUtils.showShortToast(getErrorMessage());
        }
    }


    /**
     * Removes every DayDetect row of every account, synchronously on the caller's thread.
     */
    public void deleteAll2() {
        getDayDetectDao2().deleteAll();


    }

    public void deleteByAccountId(String accountId) {
        LogUtils.i(TAG, "deleteByAccountId ");
        // An empty id is only logged; the delete below still runs with that id as its filter.
        if (TextUtils.isEmpty(accountId)) {
            LogUtils.e(TAG, "deleteByAccountId accountId isEmpty ");
        }
        QueryBuilder<DayDetect> builder = getDayDetectDao2().queryBuilder();
        builder.where(DayDetectDao.Properties.AccountId.eq(accountId));
        // Deletes with a direct SQL statement and leaves any entities already loaded into the
        // session's identity scope attached.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }


    /**
     * 获得当前账户start和end之间的数据
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    public List<DayDetect> getDataBetween(long start, long end) {

        return queryBetween(getAccountId(), start, end);
    }


    /**
     * 获得指定账户start和end之间的数据
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    public List<DayDetect> queryBetween(String accountId, long start, long end) {
        LogUtils.i(TAG, "getData startTime " + start + " endTime " + end);
        QueryBuilder<DayDetect> builder = getDayDetectDao2().queryBuilder();

        builder.where(DayDetectDao.Properties.AccountId.eq(accountId));
        builder.where(DayDetectDao.Properties.Time.ge(start));
        builder.where(DayDetectDao.Properties.Time.le(end));
        builder.orderAsc(DayDetectDao.Properties.Time);
        return builder.list();

    }

    /**
     * 插入或替换数据
     *
     * @param dayDetect 数据
     */
    public void save(DayDetect dayDetect) {

        //插入或替换数据
        long size = getDayDetectDao2().insertOrReplace(dayDetect);
        // insertOrReplace returns the row id of the written entity, so the logged value is an id,
        // not a count.
        LogUtils.i(TAG, "insertOrReplace size " + size);

    }

    /**
     * 根据key查询
     */
    public DayDetect queryByKey(String key) {
        LogUtils.i(TAG, "query ");
        QueryBuilder<DayDetect> builder = getDayDetectDao2().queryBuilder();
        builder.where(DayDetectDao.Properties.AccountId.eq(getAccountId()));
        builder.where(DayDetectDao.Properties.Key.eq(key));
        Query<DayDetect> query = builder.build();
        List<DayDetect> list = query.list();
        // If several rows share this key for the current account, the first one the unordered
        // query returns is used; null when none match.
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 根据时间戳查询 指定账户
     */
    public DayDetect queryByTime(long time, String accountId) {
        LogUtils.i(TAG, "queryDayDetect time " + time);
        if (TextUtils.isEmpty(accountId)) {
            LogUtils.e(TAG, "queryDayDetect accountId isEmpty ");
        }
        QueryBuilder<DayDetect> builder = getDayDetectDao2().queryBuilder();
        builder.where(DayDetectDao.Properties.AccountId.eq(accountId));
        builder.where(DayDetectDao.Properties.Time.eq(time));
        Query<DayDetect> query = builder.build();
        List<DayDetect> list = query.list();
        // The first match of the unordered query is returned, or null when the account has no row
        // at exactly this time.
        if (list != null && list.size() != 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 查询最新一条数据
     */
    public DayDetect queryLast(String accountId) {
        LogUtils.i(TAG, "queryLast ");
        if (TextUtils.isEmpty(accountId)) {
            LogUtils.e(TAG, "queryLast accountId isEmpty ");
        }
        QueryBuilder<DayDetect> builder = getDayDetectDao2().queryBuilder();
        builder.where(DayDetectDao.Properties.AccountId.eq(accountId));
        // Descending time plus limit 1 leaves at most one row, so unique() returns the newest row
        // or null and cannot fail on multiple results.
        builder.orderDesc(DayDetectDao.Properties.Time);
        builder.limit(1);
        Query<DayDetect> query = builder.build();
        return query.unique();
    }

    /**
     * 查询昨天最新一条数据
     */
    public DayDetect queryYesterdayLast(String accountId, long endTime) {
        LogUtils.i(TAG, "queryYesterdayLast time " + endTime);
        if (TextUtils.isEmpty(accountId)) {
            LogUtils.e(TAG, "queryYesterdayLast accountId isEmpty ");
        }
        QueryBuilder<DayDetect> builder = getDayDetectDao2().queryBuilder();
        builder.where(DayDetectDao.Properties.AccountId.eq(accountId));
        // Matches only rows whose time equals endTime exactly; a row one millisecond earlier is
        // not found.
        builder.where(DayDetectDao.Properties.Time.eq(endTime));
        Query<DayDetect> query = builder.build();
        List<DayDetect> list = query.list();
        if (list != null && list.size() != 0) {
            return list.get(0);
        }
        return null;
    }

    public void queryUnuploaded(DataCallback<List<DayDetect>> callback) {
        final String accountId = getAccountId();
        LogUtils.i(TAG, "queryLegacy time ");
        AsyncSession asyncSession = getAsyncSession();
        asyncSession.setListenerMainThread(new AsyncCallbackAdapter(callback));
        QueryBuilder<DayDetect> builder = getDayDetectDao2().queryBuilder();
        builder.where(DayDetectDao.Properties.AccountId.eq(accountId));
        // Selects the current account's rows whose UploadState is the string "2"; the callback
        // receives them as a List.
        builder.where(DayDetectDao.Properties.UploadState.eq("2"));
        Query<DayDetect> query = builder.build();
        /**查询结果*/
        asyncSession.queryList(query);
    }
}
