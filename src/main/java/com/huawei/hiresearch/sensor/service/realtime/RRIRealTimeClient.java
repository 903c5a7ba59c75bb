/*
 * Streams real-time RRI readings from the kit to the read listener set by RealTimeClient.start and
 * reports the stop outcome to the listener set by stop. doStart passes a.d a callback whose
 * onChange turns each JSON payload into an RRIRealTimeData and whose onResult reports only a
 * failed start. doStop passes a.h a callback whose onResult reports success or failure and whose
 * onChange does nothing. Listener fields are cast at each use, so start needs a
 * RealTimeDataReadListener and stop a RealTimeDataStopListener.
 */
package com.huawei.hiresearch.sensor.service.realtime;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.huawei.hiresearch.common.model.health.realtime.RRIRealTimeData;
import com.huawei.hiresearch.sensor.listener.RealTimeDataReadListener;
import com.huawei.hiresearch.sensor.listener.RealTimeDataStopListener;

import com.google.common.base.Strings;

/**
 * Real -time RRI data reads
 */
public class RRIRealTimeClient extends RealTimeClient<RRIRealTimeData> {

    /**
     * Guards each read and call of the inherited listener fields inside the callbacks of this
     * client.
     */
    private final Object lock3 = new Object();

    /**
     * Real-time RRI data reading type
     *
     * @param context context
     */
    public RRIRealTimeClient(Context context) {
        super(context);
    }

    @Override
    public void doStop() {
        com.huawei.hihealthkit.c.d.a.h(context, new com.huawei.hihealthkit.c.d.b() {

            @Override
            public void onResult(int istCode) {
                synchronized (lock3) {
                    RealTimeDataStopListener localListener = (RealTimeDataStopListener) stopListener;
                    if (null != localListener) {
                        // isSuccess treats both 0 and 100000 as a successful stop.
                        if (isSuccess(istCode)) {
                            localListener.onSuccess();
                        } else {
                            localListener.onError(istCode, "HiHealthKit inner error!      ");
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

        com.huawei.hihealthkit.c.d.a.d(context, new com.huawei.hihealthkit.c.d.b() {

            @Override
            public void onChange(int istrCode, String jsonStr) {

                RRIRealTimeData atData = null;
                // Normalizing before both the check and setReturnCode means a code of 100000 is
                // delivered to the listener as 0.
                istrCode = toReturnCode(istrCode);
                if (isSuccess(istrCode) && !Strings.isNullOrEmpty(jsonStr)) {
                    atData = JSON.parseObject(jsonStr, RRIRealTimeData.class);
                }

                // Failed or empty changes are still delivered, as a blank data object carrying
                // only the return code.
                if (atData == null) {
                    atData = new RRIRealTimeData();
                }

                // Set status code
                atData.setReturnCode(istrCode);

                synchronized (lock3) {
                    RealTimeDataReadListener localListener = (RealTimeDataReadListener) dataListener;
                    if (null != localListener) {
                        localListener.onDataChange(atData);
                    }
                }
            }

            @Override
            public void onResult(int errCode) {
                // Only a failed start is reported to the listener
                if (!isSuccess(errCode)) {
                    synchronized (lock3) {
                        RealTimeDataReadListener localListener = (RealTimeDataReadListener) dataListener;
                        if (null != localListener) {
                            localListener.onError(errCode, "HiHealthKit inner    error!");
                        }
                    }
                }
            }
        });
    }
}
