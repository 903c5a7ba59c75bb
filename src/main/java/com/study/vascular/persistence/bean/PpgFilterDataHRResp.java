/*
 * Holds a page of PPG records plus a cursor string, where each record carries time, accountId and
 * ppgFilterData. getPpgFilterDataHRs maps every record to a PpgFilterDataHR. It reduces each
 * sample to its first green-light value and stores that list as JSON text in the filter-data
 * field.
 */
package com.study.vascular.persistence.bean;

import com.study.common.log.LogUtils;
import com.study.vascular.utils.CollectionUtils;
import com.study.vascular.utils.GsonUtils2;

import java.util.ArrayList;
import java.util.List;

public class PpgFilterDataHRResp {
    private static final String TAG = PpgFilterDataHRResp.class.getSimpleName();
    private String cursor;

    private List<PpgFilterDataHRBean> data;

    public String getCursor() {
        return cursor;
    }

    public List<PpgFilterDataHRBean> getData() {
        return data;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setData(List<PpgFilterDataHRBean> data) {
        this.data = data;
    }

    public List<PpgFilterDataHR> getPpgFilterDataHRs(){
        // Null or empty data gives an empty list, never null.
        List<PpgFilterDataHR> hrs = new ArrayList<>(0);
        if (CollectionUtils.isEmpty(this.data)){
            return hrs;
        }
        for (PpgFilterDataHRBean bean : data) {
            PpgFilterDataHR hr = new PpgFilterDataHR();
            // setTime also sets the base record time. No group id is copied here, so each object
            // keeps the random one from its constructor.
            hr.setTime(bean.time);
            hr.setAccountId(bean.accountId);
            // Added before the emptiness check, so a record without samples stays in the result
            // with null filter data.
            hrs.add(hr);
            List<PpgData> ppgFilterData = bean.ppgFilterData;
            if (ppgFilterData == null || ppgFilterData.isEmpty()){
                LogUtils.w(TAG, "PpgFilterData is empty");
                continue;
            }
            List<Double> list = new ArrayList<>(ppgFilterData.size());
            for (PpgData data : ppgFilterData) {
                // For example, samples with greenLight [1.2, 3.4] and [5.6] produce the JSON text
                // [1.2,5.6].
                list.add(data.greenLight.get(0));
            }
            hr.setPpgFilterData(GsonUtils2.getGson().toJson(list));
        }
        return hrs;
    }

    private static class PpgFilterDataHRBean {
        private long time;
        private String key;
        private String accountId;
        private List<PpgData> ppgFilterData;
    }

    private static class PpgData{
        private final List<Double> greenLight;
        private PpgData(List<Double> greenLight) {
            this.greenLight = greenLight;
        }
    }
}
