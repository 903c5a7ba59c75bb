/*
 * Runs a live sport session of the given sportType through the kit and turns its data callbacks
 * into SportRealtimeData for a RealTimeSportDataReadListener. doStart first registers a data
 * callback with a.b and then calls a.f with sportType. Each data change goes through
 * updateSportData, which sends every reading to onRunning and calls onPause, onContinue or onStop
 * when the change code differs from the previous one. doStop reports the result of a.j to the stop
 * listener and also calls a.k with callbacks that do nothing. lastState is the only state kept
 * between callbacks and is guarded by lock4.
 */
package com.huawei.hiresearch.sensor.service.realtime;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hiresearch.common.convertor.Convert;
import com.huawei.hiresearch.common.model.sport.realtime.SportRealtimeData;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.huawei.hiresearch.sensor.listener.RealTimeDataStopListener;
import com.huawei.hiresearch.sensor.listener.RealTimeSportDataReadListener;

/**
 * Sports real -time data service class
 */
public class SportRealTimeClient extends RealTimeClient<SportRealtimeData> {

    private final String TAG = "SportReadClient";

    private final Object lock4 = new Object();

    /**
     * Last change code seen by updateSportData; because it starts at 0, a first callback with code
     * 0 triggers no state notification.
     */
    private int lastState = 0;

    private int sportType;

    /**
     * Sports real -time data read
     *
     * @param context   context
     * @param sportType sports type
     */
    public SportRealTimeClient(Context context, int sportType) {
        super(context);
        this.sportType = sportType;
    }

    @Override
    public void doStop() {
        // The stop result is reported to the listener given to stop, which must be a
        // RealTimeDataStopListener because it is cast to that type.
        com.huawei.hihealthkit.c.d.a.j(context, new com.huawei.hihealth.m.a() {
            @Override
            public void onResult(int istCode, Object obj) {
                synchronized (lock4) {
                    RealTimeDataStopListener localListener = (RealTimeDataStopListener) stopListener;
                    if (null != localListener) {
                        if (isSuccess(istCode)) {
                            localListener.onSuccess();
                        } else {
                            localListener.onError(istCode, "HiHealthKit inner error!");
                        }
                    }
                }
            }
        });
        //Stop the sport data stream; its callbacks are ignored
        com.huawei.hihealthkit.c.d.a.k(context, new com.huawei.hihealthkit.c.d.c() {
            @Override
            public void onDataChanged(int istCode, Bundle bundle) {
            }

            @Override
            public void onResult(int istCode) {
            }
        });
    }

    /**
     * Both kit calls are made on every start, and dataListener must be a
     * RealTimeSportDataReadListener since each callback here casts it to that type.
     */
    @Override
    public void doStart() {
        //Regist data listener
        com.huawei.hihealthkit.c.d.a.b(context, new com.huawei.hihealthkit.c.d.c() {

            @Override
            public void onDataChanged(int istCode, Bundle bundle) {

                // Provide exercise data change callback
                updateSportData(istCode, bundle);
            }

            @Override
            public void onResult(int errCode) {
                // Only a failed start is reported to the listener
                if (!isSuccess(errCode)) {
                    synchronized (lock4) {
                        RealTimeSportDataReadListener localListenter = (RealTimeSportDataReadListener) dataListener;
                        if (null != localListenter) {
                            localListenter.onError(errCode, "HiHealth Kit inner error!");
                        }
                    }
                }
            }
        });

        //Start sport
        com.huawei.hihealthkit.c.d.a.f(context, sportType, new com.huawei.hihealth.m.a(){
            @Override
            public void onResult(int resultCode, Object o) {
                synchronized (lock4) {
                    RealTimeSportDataReadListener localListenter = (RealTimeSportDataReadListener) dataListener;
                    // Success of this call is never reported; on failure a String result becomes
                    // the error message and any other result gets a fixed text.
                    if (null != localListenter && ! isSuccess(resultCode)) {
                        if (o instanceof String) {
                            localListenter.onError(resultCode, (String) o);
                        } else {
                            localListenter.onError(resultCode, "HiHealth Kit inner error!");
                        }
                    }
                }
            }
        });
    }

    private void updateSportData(int istCode, Bundle bundle) {
        // Without a bundle only the return code and the sport state are set, both to the raw code,
        // and the other fields keep their defaults.
        SportRealtimeData atData = new SportRealtimeData();
        atData.setReturnCode(istCode);
        atData.setSportState(istCode);
        if (null != bundle) {
            Object distance = bundle.get("distance");
            Object duration = bundle.get("duration");
            Object heartRate = bundle.get("heartRate");
            Object speed = bundle.get("speed");
            // Each value that is missing or that Convert cannot turn into a number becomes 0, so a
            // missing field cannot be told apart from a real zero.
            atData.setDistance(null == Convert.toInt(distance) ? 0 : Convert.toInt(distance));
            atData.setDuration(null == Convert.toInt(duration) ? 0 : Convert.toInt(duration));
            atData.setHeartRate(null == Convert.toInt(heartRate) ? 0 : Convert.toInt(heartRate));
            atData.setSpeed(null == Convert.toInt(speed) ? 0 : Convert.toInt(speed));
            atData.setTimeStamp(DateUtil.getUnixTimeByCalendar());
            atData.setCalorie(null == Convert.toInt(bundle.get("calorie")) ? 0 : Convert.toInt(bundle.get("calorie")));
            atData.setPace(null == Convert.toInt(bundle.get("pace")) ? 0 : Convert.toInt(bundle.get("pace")));
            // Overwrites the sport state set from the code above, and a bundle without sportState
            // yields 0; state notifications below still follow the code, not this field.
            atData.setSportState(null == Convert.toInt(bundle.get("sportState")) ? 0 : Convert.toInt(bundle.get("sportState")));
            atData.setAltitude(null == Convert.toDouble(bundle.get("altitude")) ? 0.0 : Convert.toDouble(bundle.get("altitude")));
            atData.setTotalSteps(null == Convert.toInt(bundle.get("totalSteps")) ? 0 : Convert.toInt(bundle.get("totalSteps")));
            atData.setStepRate(null == Convert.toInt(bundle.get("stepRate")) ? 0 : Convert.toInt(bundle.get("stepRate")));
            atData.setTotalCreep(null == Convert.toInt(bundle.get("totalCreep")) ? 0 : Convert.toInt(bundle.get("totalCreep")));
            atData.setTotalDescent(null == Convert.toFloat(bundle.get("totalDescent")) ? 0 : Convert.toFloat(bundle.get("totalDescent")));
        }

        // Example with codes 0, 1, 1, 3, 4: onRunning fires five times, onPause once at the first
        // 1, onContinue at 3 and onStop at 4.
        synchronized (lock4) {
            RealTimeSportDataReadListener localListener = (RealTimeSportDataReadListener) dataListener;
            if (null != localListener) {
                localListener.onRunning(atData);
                if (istCode != lastState) {
                    notifyStateChange(istCode, localListener);
                }
            }
            // Updated even when no listener is set, so a listener attached later is notified only
            // of changes that come after it.
            lastState = istCode;
        }
    }

    /**
     * Codes other than 1, 3 and 4 produce no callback; a change to 2, for example, only updates
     * lastState.
     */
    private void notifyStateChange(int istCode, RealTimeSportDataReadListener localListener) {

        // Sports status: 1 paused, 3 continued, 4 stopped
        if (istCode == 1) {
            localListener.onPause();
        } else if (istCode == 4) {
            localListener.onStop();
        } else if (istCode == 3) {
            localListener.onContinue();
        }
    }
}
