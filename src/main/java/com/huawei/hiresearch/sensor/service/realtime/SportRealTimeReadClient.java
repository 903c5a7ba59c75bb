/*
 * Bridges a sports session's live readings to the listeners inherited from RealTimeClient. doStart
 * registers a data callback that turns each Bundle into a SportRealtimeData, hands it to
 * dataListener through onRunning, and fires pause, stop or continue hooks when the return code
 * changes. A second call reports a failed start to the same listener. doStop registers two result
 * callbacks that both report to stopListener, but only the first to arrive is delivered. Every
 * callback reads or clears the listener fields and lastSportState only while holding lock5.
 */
package com.huawei.hiresearch.sensor.service.realtime;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.huawei.hiresearch.common.convertor.Convert;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.model.sport.realtime.SportRealtimeData;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.huawei.hiresearch.sensor.listener.RealTimeDataStopListener;
import com.huawei.hiresearch.sensor.listener.RealTimeSportDataReadListener;

public class SportRealTimeReadClient extends RealTimeClient<SportRealtimeData> {

    private static final String CLASS_NAME = "SportRealTimeReadClient";

    /**
     * Single monitor used by every callback in this class, so a listener is never read while
     * another callback is clearing it, and lastSportState is compared and updated as one step.
     */
    private final Object lock5 = new Object();

    /**
     * Last return code seen by the data callback. It starts at 0, so the first callback with a
     * nonzero code counts as a state change.
     */
    private int lastSportState = 0;

    public SportRealTimeReadClient(Context context) {
        super(context);
    }

    /*
     * 重载停止方法
     */
    @Override
    public void doStop() {
        Logger.e(CLASS_NAME, "stop", " ");
        // First of two stop registrations. Both callbacks feed the same stopListener, and the lock
        // plus the nulling below decide which one is reported.
        com.huawei.hihealthkit.c.d.a.j(context, new com.huawei.hihealth.m.a() {
            @Override
            public void onResult(int resultCode, Object obj) {
                Logger.e(CLASS_NAME, "stop", "" + resultCode + obj);
                synchronized (lock5) {
                    // The cast assumes the inherited field holds a RealTimeDataStopListener, and
                    // it throws ClassCastException if another listener type was stored there.
                    RealTimeDataStopListener tmpListener = (RealTimeDataStopListener) stopListener;
                    if (tmpListener != null) {
                        if (isSuccess(resultCode)) {
                            tmpListener.onSuccess();
                            Logger.e(CLASS_NAME, "stop onSuccess", "");
                        } else {
                            tmpListener.onError(resultCode, "HiHealthKit inner error!");
                            Logger.e(CLASS_NAME, "stop onError", "HiHealthKit inner error!");
                        }
                        // 一次停止只回调一次
                        stopListener = null;
                    }
                }
            }
        });
        // Second stop registration. Its data events are ignored and only its result code competes
        // for stopListener.
        com.huawei.hihealthkit.c.d.a.i(context, new com.huawei.hihealthkit.c.d.c() {
            @Override
            public void onDataChanged(int sportType, Bundle bundle) {
            }

            @Override
            public void onResult(int i) {
                synchronized (lock5) {
                    RealTimeDataStopListener tmpListener = (RealTimeDataStopListener) stopListener;
                    if (tmpListener != null) {
                        if (isSuccess(i)) {
                            tmpListener.onSuccess();
                        } else {
                            tmpListener.onError(i, "HiHealthKit inner error!   ");
                        }
                        // Clearing the field inside the lock means the later of the two stop
                        // callbacks finds null and stays silent, so the caller gets exactly one
                        // success or error per stop.
                        stopListener = null;
                    }
                }
            }
        });
    }

    /*
     * 重载开始读取方法
     */
    @Override
    public void doStart() {
        Logger.e(CLASS_NAME, "start", "start \u2026\u2026\u2026\u2026");
        com.huawei.hihealthkit.c.d.a.e(context, new com.huawei.hihealthkit.c.d.c() {
            @Override
            public void onDataChanged(int returnCode, Bundle bundle) {
                Logger.e(CLASS_NAME, "onDataChanged", JSON.toJSONString(bundle));
                // With a null bundle only returnCode and sportState are filled in. Every other
                // field, including the timestamp, keeps the model's default.
                SportRealtimeData sportRealtimeData = new SportRealtimeData();
                sportRealtimeData.setReturnCode(returnCode);
                // This is a provisional value, which the bundle's own sportState entry overwrites
                // when a bundle is present.
                sportRealtimeData.setSportState(returnCode);
                if (bundle != null) {
                    Object distanceObj = bundle.get("distance");
                    Object durationObj = bundle.get("duration");
                    Object heartRateObj = bundle.get("heartRate");
                    Object speedObj = bundle.get("speed");
                    Integer distance = Convert.toInt(distanceObj);
                    // A value that Convert.toInt returns as null, for example an absent "distance"
                    // key, is stored as 0 rather than left null.
                    sportRealtimeData.setDistance(distance == null ? 0 : distance);
                    Integer duration = Convert.toInt(durationObj);
                    sportRealtimeData.setDuration(duration == null ? 0 : duration);
                    Integer heartRate = Convert.toInt(heartRateObj);
                    sportRealtimeData.setHeartRate(heartRate == null ? 0 : heartRate);
                    Integer speed = Convert.toInt(speedObj);
                    sportRealtimeData.setSpeed(speed == null ? 0 : speed);
                    // The timestamp is the moment this callback ran on the device, not a value
                    // read from the bundle.
                    sportRealtimeData.setTimeStamp(DateUtil.getUnixTimeByCalendar());

                    Object calorieObj = bundle.get("calorie");
                    Integer calorie = Convert.toInt(calorieObj);
                    sportRealtimeData.setCalorie(calorie == null ? 0 : calorie);

                    Object paceObj = bundle.get("pace");
                    Integer pace = Convert.toInt(paceObj);
                    sportRealtimeData.setPace(pace == null ? 0 : pace);

                    Object sportState = bundle.get("sportState");
                    Integer stateInt = Convert.toInt(sportState);
                    sportRealtimeData.setSportState(stateInt == null ? 0 : stateInt);

                    Object altitudeObj = bundle.get("altitude");
                    Double altitude = Convert.toDouble(altitudeObj);
                    // The 0 fallback is widened to 0.0 to fit the Double altitude field.
                    sportRealtimeData.setAltitude(altitude == null ? 0 : altitude);

                    Object totalStepsObj = bundle.get("totalSteps");
                    Integer totalSteps = Convert.toInt(totalStepsObj);
                    sportRealtimeData.setTotalSteps(totalSteps == null ? 0 : totalSteps);

                    Object stepRateObj = bundle.get("stepRate");
                    Integer stepRate = Convert.toInt(stepRateObj);
                    sportRealtimeData.setStepRate(stepRate == null ? 0 : stepRate);

                    Object totalCreepObj = bundle.get("totalCreep");
                    Integer totalCreep = Convert.toInt(totalCreepObj);
                    sportRealtimeData.setTotalCreep(totalCreep == null ? 0 : totalCreep);

                    Object totalDescentObj = bundle.get("totalDescent");
                    // totalDescent is read as a Float, unlike the integer fields around it.
                    Float totalDescent = Convert.toFloat(totalDescentObj);
                    sportRealtimeData.setTotalDescent(totalDescent == null ? 0 : totalDescent);
                }
                synchronized (lock5) {
                    RealTimeSportDataReadListener tmpListener = (RealTimeSportDataReadListener) dataListener;
                    if (tmpListener != null) {
                        Logger.e(CLASS_NAME, "start onRunning", sportRealtimeData.toString());
                        // onRunning is sent for every callback, and the state hooks fire only on
                        // top of it when the code differs.
                        tmpListener.onRunning(sportRealtimeData);
                        // Example: lastSportState is 0 and a callback arrives with returnCode 1,
                        // so onPause fires and 1 is stored. A repeat 1 fires nothing, and a later
                        // 3 fires onContinue.
                        if (returnCode != lastSportState) {
                            dispatchStateChange(returnCode, tmpListener);
                            Logger.e(CLASS_NAME, "sendCallBack", "" + returnCode);
                        }
                    }
                    // The baseline advances even when no listener is set, so the change check
                    // always compares against the most recent callback.
                    lastSportState = returnCode;
                }
            }

            @Override
            public void onResult(int resultCode) {
                Logger.e(CLASS_NAME, "onResult", "" + resultCode);
                // A successful result is only logged. Only failures reach the data listener, as
                // onError.
                if (!isSuccess(resultCode)) {
                    synchronized (lock5) {
                        RealTimeSportDataReadListener tmpListener = (RealTimeSportDataReadListener) dataListener;
                        if (tmpListener != null) {
                            tmpListener.onError(resultCode, "HiHealthKit inner error!    ");
                            Logger.e(CLASS_NAME, "onResult", "listener.onError");
                        }
                    }
                }
            }
        });
        int type = 264;
        com.huawei.hihealthkit.c.d.a.f(context, type, new com.huawei.hihealth.m.a() {
            @Override
            public void onResult(int resultCode, Object obj) {
                Logger.e(CLASS_NAME, "startSport", resultCode + " " + obj);
                synchronized (lock5) {
                    RealTimeSportDataReadListener tmpListener = (RealTimeSportDataReadListener) dataListener;
                    if (tmpListener != null) {
                        if (!isSuccess(resultCode)) {
                            // A String payload is passed on as the error message, and any other
                            // payload falls back to a fixed text.
                            if (obj instanceof String) {
                                tmpListener.onError(resultCode, (String) obj);
                                Logger.e(CLASS_NAME, "startSport onError", "");
                            } else {
                                tmpListener.onError(resultCode, "HiHealth Kit inner error!");
                                Logger.e(CLASS_NAME, "startSport onError", "HiHealth Kit inner error!");
                            }
                        }

                    }
                }
            }
        });
    }

    // 1 = paused, 4 = stopped, 3 = continued
    private void dispatchStateChange(int state, RealTimeSportDataReadListener listener) {
        // Any other code, 0 included, triggers no hook. The caller has already delivered the
        // reading through onRunning.
        if (state == 1) {
            listener.onPause();
        } else if (state == 4) {
            listener.onStop();
        } else if (state == 3) {
            listener.onContinue();
        }
    }

}
