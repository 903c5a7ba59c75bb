/*
 * Holds one real-time batch of RR intervals and converts it into a single RRI upload record.
 * Fastjson fills the fields from the "rri_*" keys. convert copies the batch timestamp and external
 * id onto the record and turns each RRIData entry into a schema RRI value. Intensity, acceleration
 * state and motion state are carried on the object but convert does not read them.
 */
package com.huawei.hiresearch.common.model.health.realtime;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hiresearch.common.convertor.IMetadataConvertExt;
import com.huawei.hiresearch.common.model.base.RealTimeBase;
import com.huawei.hiresearch.common.model.health.RRIData;
import com.huawei.hiresearch.common.model.metadata.health.RRI;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时rri模型类
 *
 */
public class RRIRealTimeData extends RealTimeBase implements IMetadataConvertExt {

    @JSONField(name = "rri_list")
    private List<RRIData> rriList;

    @JSONField(name = "rri_time")
    private long timeStamp;

    @JSONField(name = "rri_intensity")
    private int intensity;

    @JSONField(name = "rri_acc_state")
    private int rriAccState;

    @JSONField(name = "rri_motion_state")
    private int rriMotionState;
    public RRIRealTimeData() {
    }

    /**
     * Always yields exactly one RRI record, however many intervals the batch holds.
     */
    @Override
    public List<RRI> convert(String groupId) {
        List<RRI> rriList=new ArrayList<>();
        RRI rri=new RRI();
        rri.setRecordtime(getTimeStamp());
        rri.setExternalid(this.getExternalId());
        // A null or empty group id leaves the unique id unset. Otherwise the timestamp is appended
        // as text: "g" and 500 give "g500".
        if(!TextUtils.isEmpty(groupId)){
            rri.setUniqueid(groupId+getTimeStamp());
        }
        List<RRIData> tempRriDataList=getRriList();
        // A null list leaves rriData unset, while an empty list sets it to an empty list.
        if(tempRriDataList!=null){
            List<com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.RRI> rriDataList=new ArrayList<>();
            List<String> sqiList=new ArrayList<>();
            for (RRIData rriData:tempRriDataList) {
                // Every interval gets the batch timestamp as its time frame, not a time of its
                // own, so all entries in one record share the same time.
                com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.RRI tempRri=new com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.RRI.Builder(rriData.getValue()).setTimeFrame(getTimeStamp()).build();
                rriDataList.add(tempRri);
                sqiList.add(String.valueOf(rriData.getSqi()));
            }
            rri.setRriData(rriDataList);
        }
        rriList.add(rri);
        return rriList;
    }

    public int getIntensity() {
        return intensity;
    }

    public int getRriAccState() {
        return rriAccState;
    }

    public List<RRIData> getRriList() {
        return rriList;
    }

    public int getRriMotionState() {
        return rriMotionState;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setRriAccState(int rriAccState) {
        this.rriAccState = rriAccState;
    }

    public void setRriList(List<RRIData> rriList) {
        this.rriList = rriList;
    }

    public void setRriMotionState(int rriMotionState) {
        this.rriMotionState = rriMotionState;
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
