/*
 * Streams real-time heart rate readings from the kit to the listener registered through
 * RealTimeClient.start, and reports the outcome of stopping to the listener given to stop. doStart
 * hands a.c a callback whose onChange builds one HeartRateRealTimeData per change and whose
 * onResult reports only a failed start. doStop hands a.g a callback whose onResult reports success
 * or failure. Both listener fields are cast at each use, so callers must pass a
 * RealTimeDataReadListener to start and a RealTimeDataStopListener to stop.
 */
package com.huawei.hiresearch.sensor.service.realtime;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.huawei.hiresearch.common.model.health.realtime.HeartRateRealTimeData;
import com.huawei.hiresearch.sensor.listener.RealTimeDataReadListener;
import com.huawei.hiresearch.sensor.listener.RealTimeDataStopListener;

import com.google.common.base.Strings;

/**
 * Real-time heart rate data reads
 */
public class HeartRateRealTimeClient extends RealTimeClient<HeartRateRealTimeData> {

    /**
     * Held while a listener field is read and called, so the kit callbacks of this client invoke
     * its listeners one at a time.
     */
    private final Object lock2 = new Object();

    /**
     * Real-time heart rate data read
     *
     * @param context context
     */
    public HeartRateRealTimeClient(Context context) {
        super(context);
    }

    @Override
    public void doStop() {
        com.huawei.hihealthkit.c.d.a.g(context, new com.huawei.hihealthkit.c.d.b() {
            @Override
            public void onResult(int istCode) {
                synchronized (lock2) {
                    // isSuccess normalizes the stop code first, so both 100000 and 0 count as
                    // success here.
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

            @Override
            public void onChange(int istrCode, String jsonStr) {
            }
        });
    }

    @Override
    public void doStart() {
        com.huawei.hihealthkit.c.d.a.c(context, new com.huawei.hihealthkit.c.d.b() {
            @Override
            public void onChange(int istrCode, String jsonStr) {
                HeartRateRealTimeData atData = null;
                // After this line the listener sees the normalized code, so a raw 100000 is
                // delivered as 0 in the data's return code.
                istrCode = toReturnCode(istrCode);
                if (isSuccess(istrCode) && !Strings.isNullOrEmpty(jsonStr)) {
                    atData = JSON.parseObject(jsonStr, HeartRateRealTimeData.class);
                }

                // A failed change or an empty payload still reaches the listener, as a new object
                // whose only set field is the return code.
                if (atData == null) {
                    atData = new HeartRateRealTimeData();
                }

                // Set status code
                atData.setReturnCode(istrCode);

                synchronized (lock2) {
                    RealTimeDataReadListener localListenter = (RealTimeDataReadListener) dataListener;
                    if (null != localListenter) {
                        localListenter.onDataChange(atData);
                    }
                }
            }

            @Override
            public void onResult(int errCode) {
                // Only a failed start is reported to the listener
                if (!isSuccess(errCode)) {
                    synchronized (lock2) {
                        RealTimeDataReadListener localListenter = (RealTimeDataReadListener) dataListener;
                        if (null != localListenter) {
                            localListenter.onError(errCode, "HiHealthKit inner error!");
                        }
                    }
                }
            }
        });
    }
}
