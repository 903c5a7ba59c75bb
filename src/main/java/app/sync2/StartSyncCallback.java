/*
 * Works like ContinueSyncCallback but for the start command: on success it emits the digitTypeId
 * given at construction and logs the owner's digitTypeId along with its total start and end times.
 */
package app.sync2;

import app.parse.DateUtils;
import app.sync.HealthSyncManager;
import app.logging.Logger2;

class StartSyncCallback implements HealthSyncManager.SendResultListener {

    final SyncRepository owner;
    final io.reactivex.ObservableEmitter emitter;
    /**
     * This is the value passed downstream on success; the log line reads the owner's field
     * instead.
     */
    final Long digitTypeId;

    StartSyncCallback(SyncRepository syncRepository, io.reactivex.ObservableEmitter emitter, Long digitTypeId) {
        this.owner = syncRepository;
        this.emitter = emitter;
        this.digitTypeId = digitTypeId;
    }

    @Override
    public void onSendFailed(int error) {
        Logger2.info(owner.tag, "启动同步指令发送失败 :" + error);
        emitter.onError(new Throwable("同步指令发送失败"));
        // Only code 206 triggers the owner's failure handling with retryCount2 set to 3; any other
        // code just ends the emitter with the error.
        if (error == 206) {
            owner.retryCount2 = 3;
            owner.handleSyncFailure();
        }
        emitter.onComplete();
    }

    @Override
    public void onSendSuccess() {
        Logger2.info(owner.tag, "同步指令发送成功"
                + " digitTypeId=" + owner.digitTypeId
                + ";second start="
                + owner.totalStartTime
                + "---" + DateUtils.formatTimestamp(owner.totalStartTime) + ":" + (owner.totalStartTime % 1000L)
                + ";end="
                + owner.totalEndTime
                + "---" + DateUtils.formatTimestamp(owner.totalEndTime) + ":" + (owner.totalEndTime % 1000L));
        owner.scheduleTimeoutTask();
        emitter.onNext(digitTypeId);
        emitter.onComplete();
    }
}
