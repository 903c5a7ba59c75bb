/*
 * Reads and writes DetectResult rows in the shared greenDAO session, with most queries filtered by
 * an account id from UserInfoManager or from a parameter. The async methods open a new
 * AsyncSession, attach an AsyncCallbackAdapter that posts to the main thread, and queue the query,
 * whose List result reaches the DataCallback. The synchronous methods run on the caller's thread.
 * Range queries differ in their end bound: the async one includes end, while the synchronous ones
 * exclude it.
 */
package com.study.vascular.dao;

import com.study.common.log.LogUtils;
import com.study.vascular.database.ConnectionManager;
import com.study.vascular.dbcallback.AsyncCallbackAdapter;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.persistence.bean.DaoSession;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.DetectResultDao;
import com.study.vascular.utils.DateUtils2;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * @Description 检测数据管理器
 */
public class DetectResultManager {
    private static final String TAG = "d";

    private static class DetectResultManagerHolder {
        private final static DetectResultManager INSTANCE = new DetectResultManager();
    }

    public static DetectResultManager getInstance() {
        return DetectResultManagerHolder.INSTANCE;
    }

    private DaoSession getSession() {
        return ConnectionManager.getInstance().getDaoSession();
    }

    private DetectResultDao getDetectResultDao2() {
        return getSession().getDetectResultDao();
    }

    private AsyncSession getAsyncSession() {
        return getSession().startAsyncSession();
    }

    private String getAccountId() {
        return UserInfoManager.getInstance().getAccountId();
    }

    /**
     * 异步获得start和end之间的数据
     *
     * @param start    开始时间
     * @param end      结束时间
     * @param callback 异步回调
     */
    public void asyncQueryBetween(long start, long end, DataCallback<List<DetectResult>> callback) {
        final String accountId = getAccountId();
        LogUtils.i(TAG, "asyncGetData startTime " + start + " endTime " + end);
        AsyncSession asyncSession = getAsyncSession();
        asyncSession.setListenerMainThread(new AsyncCallbackAdapter(callback));
        QueryBuilder<DetectResult> builder = getDetectResultDao2().queryBuilder();
        builder.where(DetectResultDao.Properties.AccountId.eq(accountId));
        builder.where(DetectResultDao.Properties.Time.ge(start));
        builder.where(DetectResultDao.Properties.Time.le(end));
        // Sorted by Type descending first and by Time descending within each type, so rows of one
        // type stay grouped, newest first.
        builder.orderDesc(DetectResultDao.Properties.Type);
        builder.orderDesc(DetectResultDao.Properties.Time);
        Query<DetectResult> query = builder.build();
        /**查询结果*/
        asyncSession.queryList(query);
    }

    /**
     * 异步查询最新一条数据
     *
     * @param callback 回调
     */
    public void asyncQueryLast(DataCallback<List<DetectResult>> callback) {
        final String accountId = getAccountId();
        LogUtils.i(TAG, "asyncGetLastData  ");
        AsyncSession asyncSession = getAsyncSession();
        asyncSession.setListenerMainThread(new AsyncCallbackAdapter(callback));
        QueryBuilder<DetectResult> builder = getDetectResultDao2().queryBuilder();
        builder.where(DetectResultDao.Properties.AccountId.eq(accountId));
        builder.orderDesc(DetectResultDao.Properties.Time);
        // Descending time with limit 1 yields a List of zero or one row: the current account's
        // newest.
        builder.limit(1);
        Query<DetectResult> query = builder.build();
        /**查询结果*/
        asyncSession.queryList(query);
    }


    public void deleteByAccountId(String accountId) {
        LogUtils.i(TAG, "deleteByAccountId  ");
        QueryBuilder<DetectResult> builder = getDetectResultDao2().queryBuilder();
        builder.where(DetectResultDao.Properties.AccountId.eq(accountId));
        // A direct SQL delete that leaves already loaded entities attached in the session cache;
        // the account id is used as given, even if empty.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }


    /**
     * 获得当前账户start和end之间的数据
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    public List<DetectResult> queryBetween(long start, long end) {
        String accountId = getAccountId();
        LogUtils.i(TAG, "getDataBetween startTime " + start + " endTime " + end);
        QueryBuilder<DetectResult> builder = getDetectResultDao2().queryBuilder();

        builder.where(DetectResultDao.Properties.AccountId.eq(accountId));
        builder.where(DetectResultDao.Properties.Time.ge(start));
        // lt makes end exclusive: with start 1000 and end 2000, a row at 1000 is included and a
        // row at 2000 is not.
        builder.where(DetectResultDao.Properties.Time.lt(end));
        builder.orderAsc(DetectResultDao.Properties.Time);
        Query<DetectResult> query = builder.build();
        return query.list();

    }

    public List<DetectResult> queryBetweenLimited(String accountId, long start, long end) {
        LogUtils.i(TAG, "getDataBetween startTime " + start + " endTime " + end);
        QueryBuilder<DetectResult> builder = getDetectResultDao2().queryBuilder();

        builder.where(DetectResultDao.Properties.AccountId.eq(accountId));
        builder.where(DetectResultDao.Properties.Time.ge(start));
        builder.where(DetectResultDao.Properties.Time.lt(end));
        // Returns at most 50 rows, the earliest in the range because ordering is ascending; later
        // rows in the range are not returned by this call.
        builder.limit(50);
        builder.orderAsc(DetectResultDao.Properties.Time);
        Query<DetectResult> query = builder.build();
        return query.list();
    }

    /**
     * 存储
     */
    public void save(DetectResult detectResult) {
        //插入或替换数据
        long size = getDetectResultDao2().insertOrReplace(detectResult);
        // insertOrReplace returns the written row's id, which is what gets logged.
        LogUtils.i(TAG, "insertOrReplace size " + size);
    }

    /**
     * 根据时间戳查询
     */
    public DetectResult queryByTime(long time) {
        final String accountId = getAccountId();
        LogUtils.i(TAG, "query time " + time);
        QueryBuilder<DetectResult> builder = getDetectResultDao2().queryBuilder();

        builder.where(DetectResultDao.Properties.AccountId.eq(accountId));
        builder.where(DetectResultDao.Properties.Time.eq(time));

        // unique() returns null when no row matches, and throws if more than one row of this
        // account has exactly this time.
        Query<DetectResult> query = builder.build();
        /**查询结果*/
        return query.unique();
    }

    /**
     * 获取今日的检测次数
     */
    public int countToday() {
        final String accountId = getAccountId();
        long now = System.currentTimeMillis();
        // The window runs from the value DateUtils2.startOfDay gives for now up to now, with both
        // ends inclusive.
        long start = DateUtils2.startOfDay(now);
        LogUtils.i(TAG, "queryDetectTimes start " + start + " end " + now);
        QueryBuilder<DetectResult> builder = getDetectResultDao2().queryBuilder();
        builder.where(DetectResultDao.Properties.AccountId.eq(accountId));
        builder.where(DetectResultDao.Properties.Time.le(now));
        builder.where(DetectResultDao.Properties.Time.ge(start));
        Query<DetectResult> query = builder.build();
        // 查询
        java.util.List<DetectResult> newDatas = query.list();
        // Counts by loading every matching row into a list and taking its size.
        return newDatas.size();
    }

    /**
     * 查询最新
     */
    public DetectResult queryLatest() {
        QueryBuilder<DetectResult> builder = getDetectResultDao2().queryBuilder();
        // No account filter here, so the result is the newest row across all accounts, or null on
        // an empty table.
        builder.orderDesc(DetectResultDao.Properties.Time);
        builder.limit(1);
        Query<DetectResult> query = builder.build();
        return query.unique();
    }

    /**
     * 查询自己的最新的数据
     */
    public DetectResult queryLastByAccount(String accountId) {
        LogUtils.i(TAG, "queryLast  ");
        QueryBuilder<DetectResult> builder = getDetectResultDao2().queryBuilder();
        // Unlike queryLatest, only the given account's rows are considered.
        builder.where(DetectResultDao.Properties.AccountId.eq(accountId));

        builder.orderDesc(DetectResultDao.Properties.Time);

        builder.limit(1);

        Query<DetectResult> query = builder.build();
        return query.unique();

    }

    public void queryUnuploaded(DataCallback<List<DetectResult>> callback) {
        final String accountId = getAccountId();
        LogUtils.i(TAG, "queryLegacy time ");
        AsyncSession asyncSession = getAsyncSession();
        asyncSession.setListenerMainThread(new AsyncCallbackAdapter(callback));
        QueryBuilder<DetectResult> builder = getDetectResultDao2().queryBuilder();
        builder.where(DetectResultDao.Properties.AccountId.eq(accountId));
        // Keeps the current account's rows whose UploadState is the string "2".
        builder.where(DetectResultDao.Properties.UploadState.eq("2"));
        Query<DetectResult> query = builder.build();

        /**查询结果*/
        asyncSession.queryList(query);
    }
}
