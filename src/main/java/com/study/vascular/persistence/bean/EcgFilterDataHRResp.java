/*
 * Holder for a page of ECG filter records: a cursor string plus a list of raw items, with a
 * conversion of those items into EcgFilterDataHR objects. Each item's time and accountId are
 * copied, and the voltages of its first ECG entry become a JSON array of doubles in ecgFilterData.
 * No group id is copied, so each result keeps the random UUID that the EcgFilterDataHR constructor
 * assigns.
 */
package com.study.vascular.persistence.bean;

import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.ECG;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.VoltageUnitValue;
import com.study.common.log.LogUtils;
import com.study.vascular.utils.CollectionUtils;
import com.study.vascular.utils.GsonUtils2;

import java.util.ArrayList;
import java.util.List;

public class EcgFilterDataHRResp {
    private static final String TAG = "EcgFilterDataHRResp";

    private String cursor;
    private List<EcgFilterDataHRBean> data;

    public String getCursor() {
        return cursor;
    }

    public List<EcgFilterDataHRBean> getData() {
        return data;
    }

    /**
     * 将HR 重要数据转换成可读数据
     */
    public List<EcgFilterDataHR> getEcgFilterDataHRs() {
        // A null or empty data list gives an empty list, never null.
        List<EcgFilterDataHR> result = new ArrayList<>(0);
        if (CollectionUtils.isEmpty(data)) {
            return result;
        }
        for (EcgFilterDataHRBean ecgFilterDataHRBean : data) {
            EcgFilterDataHR ecgFilterDataHR = new EcgFilterDataHR();
            // Only time and accountId are carried over; key, appVersion, deviceVersion and
            // productType of the item are not copied into the result.
            ecgFilterDataHR.setTime(ecgFilterDataHRBean.time);
            ecgFilterDataHR.setAccountId(ecgFilterDataHRBean.accountId);
            // The record is added before its samples are checked, so items with no ECG entries or
            // no voltages are still returned, with ecgFilterData left null.
            result.add(ecgFilterDataHR);

            if (CollectionUtils.isEmpty(ecgFilterDataHRBean.ecgFilterData)) {
                LogUtils.w(TAG, "ecgFilterData is empty");
                continue;
            }

            // Only the first ECG entry of each item is used; any later entries are ignored.
            if (CollectionUtils.isEmpty(ecgFilterDataHRBean.ecgFilterData.get(0).getVoltage())) {
                LogUtils.w(TAG, "getVoltage is empty");
                continue;
            }

            List<VoltageUnitValue> dataList = ecgFilterDataHRBean.ecgFilterData.get(0).getVoltage();
            List<Double> resultList = new ArrayList<>(dataList.size());
            for (VoltageUnitValue voltageUnitValue : dataList) {
                resultList.add(voltageUnitValue.getValue());
            }
            // For example, voltages 0.1 and 0.25 become "[0.1,0.25]", which EcgBean.getEcgDataL
            // can parse back into a List<Double>.
            ecgFilterDataHR.setEcgFilterData(GsonUtils2.getGson().toJson(resultList));
        }

        return result;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setData(List<EcgFilterDataHRBean> data) {
        this.data = data;
    }

    /**
     * There is no constructor taking values and there are no setters, so these fields are filled
     * only by reflective field access.
     */
    private class EcgFilterDataHRBean {
        private String appVersion;
        private String deviceVersion;
        private long time;
        private String key;
        private String accountId;
        private int productType;
        private List<ECG> ecgFilterData;
    }
}
