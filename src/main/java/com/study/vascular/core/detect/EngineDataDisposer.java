/*
 * Gathers SensorItems into one blocking deque per type: 0 is ECG, 1 is PPG, 2 is ACC. The first
 * addItem creates the deques and starts a worker thread. The worker aligns the ECG and ACC heads
 * by timestamp, then the ECG and PPG heads, and from then on takes one item from each deque per
 * loop to emit a RawData to the listener. If alignment still fails after its retries, or the
 * worker is interrupted while not stopped, error 2004 is reported. When the worker ends, it
 * empties the map so the next addItem starts a fresh session.
 */
package com.study.vascular.core.detect;

import com.study.common.log.LogUtils;
import com.study.vascular.utils.GsonUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 描述：消耗包
 */
final class EngineDataDisposer implements DataDisposer<SensorItem> {
    // 数据结果监听回调
    private DisposeListener<RawData> listener;
    /**
     * Order matters: takeData reads the deques in this order, ECG, PPG, then ACC.
     */
    private int[] sensorTypes;
    // 每种传感器的队列
    private ConcurrentHashMap<Integer, BlockingDeque<SensorItem>> queues;
    // 线程终止标记
    private volatile boolean stopped;
    //三路数据是否已经对齐
    private boolean ecgAccMatched = false;
    /**
     * Reset by prepareQueues and then read and set only by the worker, so each alignment runs once
     * per worker.
     */
    private boolean ecgPpgMatched = false;

    private Thread worker;


    /**
     * The map stays empty until the first addItem.
     */
    EngineDataDisposer(DisposeListener<RawData> listener) {
        this.listener = listener;
        this.sensorTypes = new int[]{0, 1, 2};
        this.queues = new ConcurrentHashMap<>(sensorTypes.length);
    }

    /**
     * 转换有符号
     */
    private List<Integer> toSignedList(float[] values) {
        // Values above 32768 are read as 16-bit two's complement: 40000 becomes -25536, while
        // 32768 itself stays 32768; the int cast then truncates.
        List<Integer> data = new ArrayList<>(values.length);
        for (float f : values) {
            if (f > 32768.0) {
                f = f - 65536;
            }
            data.add((int) f);
        }
        return data;
    }

    /**
     * 抽取出RawData数据
     */
    private RawData takeData() throws InterruptedException {
        // Blocks on each deque in turn, so a type with no data stalls the whole packet; each
        // channel keeps its own item's timestamp.
        RawData rawData = new RawData();
        long timestamp;
        BlockingDeque<SensorItem> queue;
        SensorItem item;
        for (int type : sensorTypes) {
            queue = queues.get(type);
            LogUtils.i("EngineDataDisposer", "开拿 " + type);
            LogUtils.i("EngineDataDisposer", "队列 " + GsonUtils2.getGson().toJson(queue));
            // An interrupt from stop() makes this throw, which ends the worker.
            item = queue.takeFirst();
            LogUtils.i("EngineDataDisposer", "拿到");
            timestamp = item.getTimestamp();
            switch (type) {
                case 0:
                    rawData.ecgData = toIntegerList(item.getValues());
                    rawData.ecgTimeStamp = timestamp;
                    break;
                case 1:
                    rawData.ppgData = toIntegerList(item.getValues());
                    rawData.ppgTimeStamp = timestamp;
                    break;
                case 2:
                    rawData.accData = toSignedList(item.getValues());
                    rawData.accTimeStamp = timestamp;
                    break;
            }
        }
        return rawData;
    }

    /**
     * The stopped flag is only checked between packets; a worker blocked in takeFirst leaves only
     * through the interrupt.
     */
    private void disposeLoop() throws InterruptedException {
        LogUtils.i("EngineDataDisposer", "doDispose terminated: " + stopped);
        while (!stopped) {
            if (!ecgAccMatched) {
                matchEcgAndAcc();
            }
            if (!ecgPpgMatched) {
                matchPpgAndEcg();
            }
            notifyDisposed(takeData());
        }
    }

    private void matchEcgAndAcc() throws InterruptedException {
        LogUtils.i("EngineDataDisposer", "matchEcgAcc");
        BlockingDeque<SensorItem> queueECG;
        BlockingDeque<SensorItem> queueACC;
        final int[] sensorTypes = new int[]{0, 2};
        int i = 0;
        queueECG = queues.get(sensorTypes[0]);
        queueACC = queues.get(sensorTypes[1]);
        // Allows 50 retries after the first try, 200 ms apart, about ten seconds in all. The
        // thrown exception is handled in the worker like an interrupt, and reports 2004.
        while (!alignDequesSimple(queueECG, queueACC, 50)) {
            if (++i > 50) {
                throw new InterruptedException("尝试了100次，宣布失败");
            }
            LogUtils.i("EngineDataDisposer", "ecg acc对齐失败，稍后重试");
            Thread.sleep(200);
        }
        setEcgAccMatched(true);
        LogUtils.i("EngineDataDisposer", "acc ecg成功对齐");
    }

    private void matchPpgAndEcg() throws InterruptedException {
        LogUtils.i("EngineDataDisposer", "matchPpgEcg");
        BlockingDeque<SensorItem> queueECG;
        BlockingDeque<SensorItem> queuePPG;
        final int[] sensorTypes = new int[]{0, 1};
        int i = 0;
        queueECG = queues.get(sensorTypes[0]);
        queuePPG = queues.get(sensorTypes[1]);
        // The ECG/PPG step uses a tighter tolerance of 10, against 50 for ECG/ACC.
        while (!alignDequesDropping(queueECG, queuePPG, 10)) {
            if (++i > 50) {
                throw new InterruptedException("尝试了100次仍对不齐，宣布失败");
            }
            LogUtils.i("EngineDataDisposer", "ecg ppg对齐失败，稍后重试");
            Thread.sleep(200);
        }
        setEcgPpgMatched(true);
        LogUtils.i("EngineDataDisposer", "ecg ppg成功对齐");
    }


    private void notifyError(int code) {
        if (listener != null) {
            listener.onDisposeError(code);
        }
    }

    private void prepareQueues() {
        // A non-empty map means a worker owns the deques. The worker's finally clears the map
        // under the same lock, so a later addItem starts a new one.
        if (!queues.isEmpty()) {
            return;
        }
        LogUtils.i("EngineDataDisposer", "mayPrepare map为空");
        // Flags are reset before the worker starts, because the worker reads them at once.
        stopped = false;
        ecgAccMatched = false;
        ecgPpgMatched = false;
        for (int type : sensorTypes) {
            queues.put(type, new LinkedBlockingDeque<SensorItem>());
            LogUtils.i("EngineDataDisposer", "创建队列 " + type);
        }
        startWorker();
    }

    /**
     * 把float型数据转换为整型数据
     */
    private static List<Integer> toIntegerList(float[] values) {
        // The cast truncates toward zero: 12.9 becomes 12 and -1.5 becomes -1.
        List<Integer> result = new ArrayList<>(values.length);
        for (float f : values) {
            result.add((int) f);
        }
        return result;
    }

    /**
     * Drops heads one at a time until the two head timestamps are within exceptedGap. For example,
     * heads at 1000 and 1120 with gap 50 drop the 1000 item, since the earlier one goes. Dropped
     * items are not restored when this returns false.
     */
    private boolean alignDequesSimple(BlockingDeque<SensorItem> deque1, BlockingDeque<SensorItem> deque2, long exceptedGap) {
        boolean matched = false;
        LogUtils.i("EngineDataDisposer", "当前数据量：" + deque1.size() + " -- " + deque2.size());
        // Either deque empty means no match yet; the caller sleeps and retries.
        if (deque1.isEmpty() || deque2.isEmpty()) {
            return matched;
        }
        // 误差超过该阈值视为时间戳异常
        final long safeThreshold = 30000L;
        long ts1;
        long ts2;
        long gap;
        BlockingDeque<SensorItem> queueToDelete;
        int sum = 0;
        do {
            ts1 = deque1.peekFirst().getTimestamp();
            ts2 = deque2.peekFirst().getTimestamp();
            gap = Math.abs(ts1 - ts2);
            if (gap <= exceptedGap) {
                matched = true;
                LogUtils.i("EngineDataDisposer", "在第" + sum + "个位置找到对齐数据 " + ts1 + " === " + ts2);
                break;
            } else {
                // Past 30000 the timestamps are treated as broken: deque1's head is dropped if it
                // is later or non-positive, otherwise deque2's head.
                if (gap > safeThreshold) {
                    LogUtils.w("EngineDataDisposer", "误差太大，时间戳异常");
                    if (ts1 > ts2 || ts1 <= 0L) {
                        queueToDelete = deque1;
                    } else {
                        queueToDelete = deque2;
                    }
                } else if (ts1 <= ts2) {
                    queueToDelete = deque1;
                } else {
                    queueToDelete = deque2;
                }
                SensorItem unuse = queueToDelete.peekFirst();
                long tmpTime = unuse.getTimestamp();
                queueToDelete.removeFirst();
                ++sum;
            }
        } while ((queueToDelete == deque1 ? deque2 : deque1).peekFirst() != null && queueToDelete.peekFirst() != null);
        return matched;
    }

    /**
     * Same head-dropping rule as alignDequesSimple, except that every dropped ECG head (deque1)
     * also drops the ACC head, which keeps the earlier ECG/ACC alignment intact.
     */
    private boolean alignDequesDropping(BlockingDeque<SensorItem> deque1, BlockingDeque<SensorItem> deque2, long exceptedGap) {
        boolean matched = false;
        LogUtils.i("EngineDataDisposer", "当前数据量：" + deque1.size() + " -- " + deque2.size());
        if (deque1.isEmpty() || deque2.isEmpty()) {
            return matched;
        }
        // 误差超过该阈值视为时间戳异常
        final long safeThreshold = 30000L;
        long ts1;
        long ts2;
        long gap;
        BlockingDeque<SensorItem> queueToDelete;
        BlockingDeque<SensorItem> otherQueue;
        int sum = 0;
        do {
            ts1 = deque1.peekFirst().getTimestamp();
            ts2 = deque2.peekFirst().getTimestamp();
            gap = Math.abs(ts1 - ts2);
            if (gap <= exceptedGap) {
                matched = true;
                LogUtils.i("EngineDataDisposer", "在第" + sum + "个位置找到对齐数据 " + ts1 + " === " + ts2);
                break;
            } else {
                if (gap > safeThreshold) {
                    LogUtils.w("EngineDataDisposer", "误差太大，时间戳异常");
                    if (ts1 > ts2 || ts1 <= 0L) {
                        queueToDelete = deque1;
                    } else {
                        queueToDelete = deque2;
                    }
                } else if (ts1 <= ts2) {
                    queueToDelete = deque1;
                } else {
                    queueToDelete = deque2;
                }
                LogUtils.i("EngineDataDisposer","删除的："+queueToDelete.peekFirst().getTimestamp());
                // If ACC has no head, nothing is removed, so ECG is never dropped without its
                // paired ACC item.
                if (queueToDelete == deque1 && !hasHead(queues.get(2))) {
                    // acc暂无数据时不删除ecg，稍后重试
                    return matched;
                }
                queueToDelete.removeFirst();
                // The loop test checks both the dropped-from deque and the other one, whichever
                // was dropped.
                otherQueue = deque1;
                if(queueToDelete==deque1){
                    // ecg被删除时同步删除acc
                    BlockingDeque<SensorItem> queue3 = queues.get(2);
                    if(hasHead(queue3)) {
                        LogUtils.i("EngineDataDisposer","一起删除的："+queue3.removeFirst().getTimestamp());
                        otherQueue = deque2;
                    }else {
                        return matched;
                    }
                }
                ++sum;
            }
        } while (hasHead(otherQueue) && hasHead(queueToDelete));
        return matched;
    }

    /**
     * 队列是否有头元素
     */
    private boolean hasHead(BlockingDeque<SensorItem> queue) {
        // Non-blocking check via peekFirst.
        return queue.peekFirst()!=null;
    }


    /**
     * 输出数据
     */
    private void notifyDisposed(RawData data) {
        LogUtils.i("EngineDataDisposer", "一次处理完成");
        // Packets go only to the listener given at construction; without one they are logged and
        // discarded.
        if (listener != null) {
            listener.onDataDisposed(data);
        } else {
            LogUtils.i("EngineDataDisposer", "无监听或已结束");
        }
    }

    private void startWorker() {
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Gives producers 100 ms to put items in the deques before alignment starts.
                    Thread.sleep(100);
                    disposeLoop();
                } catch (InterruptedException e) {
                    LogUtils.e("EngineDataDisposer", "disposing data interrupted:" + e.getMessage());
                    // An interrupt caused by stop() has already set stopped, so only unexpected
                    // ends report 2004.
                    if (!stopped) {
                        stopped = true;
                        notifyError(2004);
                    }
                } finally {
                    // Clearing under the instance lock keeps it from interleaving with addItem.
                    synchronized (EngineDataDisposer.this) {
                        queues.clear();
                    }
                }
                LogUtils.i("EngineDataDisposer", "线程结束");
            }
        });
        worker.start();
    }


    @Override
    public void stop() {
        // The flag is set before the interrupt so the worker treats the interrupt as a requested
        // stop.
        stopped = true;
        if (worker != null) {
            worker.interrupt();
        }
    }

    @Override
    public synchronized void addItem(SensorItem item) {
        prepareQueues();
        BlockingDeque<SensorItem> queue = queues.get(item.getType());
        queue.addLast(item);
        LogUtils.i("EngineDataDisposer", "dispose add over");
    }


    /**
     * Both setters only change flags that the worker reads before each packet.
     */
    public void setEcgAccMatched(boolean ecgAccMatched) {
        this.ecgAccMatched = ecgAccMatched;
    }

    public void setEcgPpgMatched(boolean ecgPpgMatched) {
        this.ecgPpgMatched = ecgPpgMatched;
    }
}
