/*
 * Abstract base for sync flows that post to the main thread. It holds per-sync lists of items,
 * temperature commands in pending, sent and acknowledged stages, and pending and received DataItem
 * records, plus a syncing flag. Two Runnables, one for an overall timeout and one for the wait
 * after a file, notify listeners only when one has been set. clearQueues empties every list and
 * clears the flag, so each new sync starts from empty state.
 */
package app.sync2;

import app.logging.Logger2;
import health.DataItem;
import e.h.b.data.TemperatureBean;
import dalnolix.MainThreadPoster;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class SyncTask<T> extends MainThreadPoster {

    TimeoutListener overTimeListener;
    FileTimeoutListener fileTimeoutListener;

    /**
     * The tag is the runtime subclass's simple name, so log lines name the concrete task.
     */
    protected final String tag = getClass().getSimpleName();
    protected boolean syncing = false;
    protected int retryCount = 1;
    protected List<T> items = new ArrayList<>();
    protected LinkedList<TemperatureBean> pendingCommands = new LinkedList<>();
    protected LinkedList<TemperatureBean> sentCommands = new LinkedList<>();
    protected LinkedList<TemperatureBean> ackCommands = new LinkedList<>();
    protected List<TemperatureBean> pendingSteps = new ArrayList<>();
    protected LinkedList<DataItem> pendingStructs = new LinkedList<>();
    protected LinkedList<DataItem> receivedStructs = new LinkedList<>();
    /**
     * Does nothing, not even logging, when no TimeoutListener has been set.
     */
    protected Runnable overtimeTask = () -> {
        if (overTimeListener != null) {
            Logger2.info(tag,"超时....");
            overTimeListener.onTimeout();
        }
    };
    protected Runnable nextFileTask = () -> {
        if (fileTimeoutListener != null) {
            Logger2.info(tag, "收到文件后下一个文件超时,结束同步");
            fileTimeoutListener.onNextFileTimeout();
        }
    };

    /**
     * Leaves retryCount and both listeners untouched, so they survive a reset.
     */
    protected void clearQueues() {
        items.clear();
        pendingCommands.clear();
        sentCommands.clear();
        ackCommands.clear();
        pendingSteps.clear();
        pendingStructs.clear();
        receivedStructs.clear();
        syncing = false;
    }

    /**
     * This setter is public, whereas the listener setters are protected.
     */
    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    protected void setTimeoutListener(TimeoutListener listener) {
        this.overTimeListener = listener;
    }

    protected void setFileTimeoutListener(FileTimeoutListener listener) {
        this.fileTimeoutListener = listener;
    }

    interface FileTimeoutListener {
        void onNextFileTimeout();
    }

    interface TimeoutListener {
        void onTimeout();
    }

}
