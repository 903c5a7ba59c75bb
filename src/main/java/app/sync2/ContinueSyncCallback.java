/*
 * Bridges the send result of a continue-sync command to an RxJava emitter and to its owning
 * SyncRepository. On failure it emits an error, and code 206 also sets the owner's retryCount2 to
 * 3 and calls handleSyncFailure. On success it logs the requested range, schedules the owner's
 * timeout task and emits 0L.
 */
package app.sync2;

import app.parse.DateUtils;
import app.sync.HealthSyncManager;
import app.logging.Logger2;

class ContinueSyncCallback implements HealthSyncManager.SendResultListener {
    final SyncRepository owner;
    /**
     * startTime and endTime are used only in the success log.
     */
    final long startTime;
    final long endTime;
    final io.reactivex.ObservableEmitter emitter;

    ContinueSyncCallback(SyncRepository syncRepository, long startTime, long endTime, io.reactivex.ObservableEmitter emitter) {
        this.owner = syncRepository;
        this.startTime = startTime;
        this.endTime = endTime;
        this.emitter = emitter;
    }

    @Override
    public void onSendFailed(int error) {
        Logger2.info(owner.tag, "继续同步指令发送失败 :" + error);
        emitter.onError(new Exception("同步指令发送失败"));
        if (error == 206) {
            owner.retryCount2 = 3;
            owner.handleSyncFailure();
        }
        emitter.onComplete();
    }

    @Override
    public void onSendSuccess() {
        Logger2.info(owner.tag, "同步指令发送成功 Third:"
                + startTime
                + "---" + DateUtils.formatTimestamp(startTime) + ":" + (startTime % 1000L)
                + ";end="
                + endTime
                + "---" + DateUtils.formatTimestamp(endTime) + ":" + (endTime % 1000L));
        // The timeout is scheduled before emitting, so it is already pending when downstream
        // reacts to the value.
        owner.scheduleTimeoutTask();
        emitter.onNext(0L);
        emitter.onComplete();
    }
}
