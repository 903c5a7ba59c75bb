package com.huawei.hiresearch.sensor.service.realtime;

import android.content.Context;

import com.huawei.hiresearch.common.model.base.RealTimeBase;
import com.huawei.hiresearch.sensor.listener.RealTimeListener;

/**
 * Real-time data reading class
 *
 * @param <T> RealTimeBase type covers all types of data
 */
public abstract class RealTimeClient<T extends RealTimeBase> {

    /**
     * tag
     */
    private static final String TAG = RealTimeClient.class.getSimpleName();

    /**
     * Real-time data listener
     */
    protected RealTimeListener dataListener;

    /**
     * Real-time data stop listening for listeners
     */
    protected RealTimeListener stopListener;

    /**
     * Context reference
     */
    protected Context context;

    /**
     * Guards only the listener assignments below. Subclasses use their own locks when reading
     * listeners in callbacks.
     */
    private final Object lock = new Object();

    /**
     * Real-time data read
     *
     * @param context context
     */
    public RealTimeClient(Context context) {
        this.context = context;
    }

    /**
     * Start read RealTimeData
     *
     * @param listener listener
     */
    public void start(RealTimeListener listener) {
        synchronized (lock) {
            // The listener is stored before doStart, so callbacks that arrive immediately can find
            // it.
            dataListener = listener;
        }

        doStart();
    }

    /**
     * Stop read RealTimeData
     * The listening result may not be callback immediately, depending on the specific implementation of the interface.
     *
     * @param listener listener
     */
    public void stop(RealTimeListener listener) {
        synchronized (lock) {
            // Set before doStop so the stop result can be delivered to it.
            stopListener = listener;
        }
        doStop();
    }

    /**
     * Check the returned success or unsuccessful
     *
     * @param istReturnCode Return value to be checked
     * @return True indicates a successful operation
     */
    public boolean isSuccess(int istReturnCode) {
        // Both 0 and 100000 count as success.
        return toReturnCode(istReturnCode) == 0;
    }

    /**
     * Return the value translation service definition
     *
     * @param preReturnCode The return value to be converted
     * @return Transferred return value
     */
    public int toReturnCode(int preReturnCode) {
        // Maps 100000 to 0 and leaves every other code unchanged: 100000 becomes 0, 5 stays 5.
        if (preReturnCode == 100000) {
            return 0;
        } else {
            return preReturnCode;
        }
    }

    /**
     * The specific implementation of reading real -time data <br>
     *
     */
    public abstract void doStart();

    /**
     * The specific implementation of real -time data stop listening
     */
    public abstract void doStop();

}
