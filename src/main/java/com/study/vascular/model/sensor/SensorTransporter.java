/*
 * Base class for the query of one sensor data type. Subclasses supply the type identifier and an
 * Observable query. This class runs it either as a Runnable that uploads its own results through
 * SensorUploader, or as a Callable that blocks until the query reports and returns the records in
 * a Result. The query window comes from the per-type last-sync time kept in SpUtils under the data
 * type key, which the uploaders update after a successful upload.
 */
package com.study.vascular.model.sensor;

import com.huawei.hiresearch.common.model.base.SensorData;
import com.huawei.hiresearch.common.model.response.MessageDataResponse;
import com.huawei.hiresearch.common.transformer.MainTransformer;
import com.huawei.hiresearch.sensor.model.bean.query.DataQuery;
import com.study.common.log.LogUtils;
import com.study.vascular.utils.SpUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * 彩虹桥数据管理
 * T 数据类型
 */
public abstract class SensorTransporter<T> implements Runnable, Callable<Result> {
    /**
     * Durations in milliseconds: 7 days, 30 days and 1 day.
     */
    static final long ONE_WEEK = 604800000L;
    static final long ONE_MONTH = 2592000000L;
    static final long ONE_DAY = 86400000L;


    /** 同步起始时间 */
    private long mStartTime;
    /** 计数器 用于实现 call() 阻塞 */
    private CountDownLatch mLatch = new CountDownLatch(1);

    protected String tag;


    protected SensorTransporter() {
        tag = getClass().getSimpleName();
    }

    /** 查询起止时间 */
    protected DataQuery getSyncTimestamps() {
        // Window examples: with no record, start = now − 7 d − 12 h; a record 2 days old gives
        // start = record − 12 h; a record 40 days old is clamped to now − 30 d − 12 h. End is
        // always now − 12 h.
        long now = System.currentTimeMillis();
        long lastSync;
        long time = SpUtils.getLong(getDataType(), -1);
        if (time < 0) {
            // 无上次同步记录则查上周的数据
            lastSync = now - ONE_WEEK;
        } else {
            // 上次同步时间不能早于一个月
            lastSync = now - ONE_MONTH;
            if (time > lastSync) {
                lastSync = time;
            }
        }

        // 起止时间均提前12小时
        long startTime = lastSync - SensorSyncManager.HALF_DAY;
        long endTime = now - SensorSyncManager.HALF_DAY;

        // The sync time saved after upload is this now, not endTime. The next window therefore
        // starts at this now − 12 h, exactly where this window ends, so consecutive windows
        // adjoin. mStartTime is assigned only here, so it stays 0 if getSyncTimestamps is never
        // called on the instance.
        mStartTime = now;

        DataQuery dataQuery = new DataQuery();
        dataQuery.setStartTime(startTime);
        dataQuery.setEndTime(endTime);

        LogUtils.i(tag, "startTime:" + startTime + ", endTime:" + endTime);

        return dataQuery;
    }

    /**
     * 数据类型
     */
    protected abstract String getDataType();

    /**
     * 创建一个查询，可为null
     */
    protected abstract Observable<? extends MessageDataResponse> buildQuery();

    /**
     * 返回的是List类型数据
     */
    protected boolean isResponseListData() {
        return true;
    }

    @Override
    public void run() {
        queryData();
    }

    /** 非线程池方式获取数据并直接上传 */
    private void queryData() {
        // A null query means there is nothing to fetch for this type, and nothing is uploaded.
        Observable<? extends MessageDataResponse> observable = buildQuery();
        if (observable == null) {
            return;
        }

        observable.compose(new MainTransformer<>())
                .subscribe(response -> {
                    // 列表数据
                    if (response.getSuccess()) {
                        List datas;
                        // When isResponseListData() is overridden to return false, the single bean
                        // is wrapped in a one-element list, so both shapes reach upload() as a
                        // list.
                        if (isResponseListData()) {
                            datas = (List) response.getData();
                        } else {
                            datas = new ArrayList<>(1);
                            // 数据为bean
                            // 将数据放在列表中
                            datas.add(response.getData());
                        }
                        if (datas == null || datas.isEmpty()) {
                            LogUtils.i(tag, "数据为空。");
                        } else {
                            LogUtils.i(tag, "数据获取成功");
                            upload(datas);
                        }
                    } else {
                        LogUtils.i(tag, "数据获取失败 " + response.getCode() + " " + response.getMessage());
                    }
                }, throwable -> {
                    LogUtils.i(tag, "数据获取异常 " + throwable.getMessage());
                });
    }

    /**
     * 线程池 异步 阻塞计数器
     *
     * @return 所有已获取数据
     */
    @Override
    public Result call() throws Exception {

        // A null query returns null, which obtainTaskResults filters out.
        Observable<? extends MessageDataResponse> observable = buildQuery();
        if (observable == null) {
            return null;
        }

        List<SensorData> list = new ArrayList<>();

        observable.compose(new MainTransformer<>())
                .subscribe(response -> {
                    if (response.getSuccess()) {
                        List datas;
                        if (isResponseListData()) {
                            datas = (List) response.getData();
                        } else {
                            datas = new ArrayList<>(1);
                            // 数据为bean
                            // 将数据放在列表中
                            datas.add(response.getData());
                        }
                        if (datas == null || datas.isEmpty()) {
                            LogUtils.i(tag, "数据为空。");
                        } else {
                            LogUtils.i(tag, "数据获取成功" + ",总共" + datas.size() + "条");
                            list.addAll(datas);
                        }
                    } else {
                        LogUtils.i(tag, "数据获取失败 " + response.getCode() + " " + response.getMessage());
                    }
                    // The latch is counted down in both the success and error callbacks, so
                    // await() below is released either way. It has count one and is never reset,
                    // so only the first call() on an instance waits.
                    mLatch.countDown();
                }, throwable -> {
                    LogUtils.i(tag, "数据获取异常 " + throwable.getMessage());
                    mLatch.countDown();
                });

        // 阻塞当前线程
        mLatch.await();
        LogUtils.i(tag, "任务结束");

        // Returns null when nothing was fetched, so that type gets no Result and its sync time is
        // not advanced; otherwise the Result's time is mStartTime.
        return list.isEmpty() ? null : new Result(getDataType(), mStartTime, list);
    }

    /**
     * 上传数据
     */
    protected void upload(List<? extends SensorData> datas) {
        LogUtils.i(tag, "upload数据量：" + datas.size());
        // The Result carries only type and time; SensorUploader stores that time under the type
        // key once the upload succeeds.
        SensorUploader uploader = new SensorUploader(new Result(getDataType(), mStartTime));
        uploader.upload(datas);
    }
}
