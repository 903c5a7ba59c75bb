/*
 * Pulse wave (PPG) record for one account and one measurement time, with the samples kept as a
 * JSON string of doubles. buildKey derives the key from time and accountId. getPpgDataL and
 * setPpgDataL convert the samples between that string and a List<Double>. The Parcelable members
 * pass the object between Android components by writing and reading all seven fields in one fixed
 * order.
 */
package com.study.vascular.persistence.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.study.vascular.utils.GsonUtils2;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 脉搏波(PPG)实体类
 */
public class PpgBean implements Parcelable {
    private String key;//主键 = time + "_" + accountId
    private String accountId;
    private long time;
    private String ppgData;//保存的是List<Double>的JSON
    /**
     * Plain int with no constants defined here; createPpgBean leaves it at 0.
     */
    private int type;
    private boolean isupload;//是否上传服务器
    private String groupId;//组ID，用来关联同一次测量的数据

    public PpgBean() {
    }

    public PpgBean(String key, String accountId, long time, String ppgData, int type,
                   boolean isupload, String groupId) {
        this.key = key;
        this.accountId = accountId;
        this.time = time;
        this.ppgData = ppgData;
        this.type = type;
        this.isupload = isupload;
        this.groupId = groupId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving or adding a field in
     * only one place shifts every later value.
     */
    protected PpgBean(Parcel in) {
        key = in.readString();
        accountId = in.readString();
        time = in.readLong();
        ppgData = in.readString();
        type = in.readInt();
        // isupload travels as a byte, 1 for true and 0 for false, and any non-zero byte reads back
        // as true.
        isupload = in.readByte() != 0;
        groupId = in.readString();
    }

    public void buildKey() {
        // Both parts must be set first; a time of 0 or below, or a null accountId, throws
        // IllegalStateException.
        if (time <= 0 || accountId == null) {
            throw new IllegalStateException("time accountId 需要先设置");
        }
        // For example, time 42 and accountId "u7" give the key "42_u7".
        key = time + "_" + accountId;
    }

    public static final Creator<PpgBean> CREATOR = new Creator<PpgBean>() {
        @Override
        public PpgBean createFromParcel(Parcel in) {
            return new PpgBean(in);
        }

        @Override
        public PpgBean[] newArray(int size) {
            return new PpgBean[size];
        }
    };

    /**
     * Builds a bean from filtered PPG data that is marked as already uploaded. buildKey runs
     * before the upload flag, samples and group id are set, so a missing time or account id throws
     * at that point.
     */
    public static PpgBean createPpgBean(PpgFilterDataHR ppgFilterDataHR) {
        PpgBean ppgBean = new PpgBean();
        ppgBean.setAccountId(ppgFilterDataHR.getAccountId());
        ppgBean.setTime(ppgFilterDataHR.getTime());
        ppgBean.buildKey();
        ppgBean.setIsupload(true);
        // The filtered data string is copied unchanged into ppgData, and type stays 0.
        ppgBean.setPpgData(ppgFilterDataHR.getPpgFilterData());
        ppgBean.setGroupId(ppgFilterDataHR.getGroupid());
        return ppgBean;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getPpgData() {
        return this.ppgData;
    }

    public List<Double> getPpgDataL() {
        // Gson needs a TypeToken to keep the List<Double> element type, which erasure would
        // otherwise drop; the string is parsed again on every call.
        Type type = new TypeToken<List<Double>>() {
        }.getType();
        return GsonUtils2.getGson().fromJson(this.ppgData, type);
    }

    public String getGroupId() {
        return this.groupId;
    }

    public boolean getIsupload() {
        return this.isupload;
    }

    public String getKey() {
        return this.key;
    }

    public long getTime() {
        return this.time;
    }

    public int getType() {
        return this.type;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPpgData(String ppgData) {
        this.ppgData = ppgData;
    }

    public void setPpgDataL(List<Double> val) {
        // Replaces ppgData with the JSON of val; for example, [1.0, 2.5] becomes "[1.0,2.5]".
        this.ppgData = GsonUtils2.getGson().toJson(val);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsupload(boolean isupload) {
        this.isupload = isupload;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PpgBean{" +
                "key='" + key + '\'' +
                ", time=" + time +
                ", type=" + type +
                ", isupload=" + isupload +
                ", groupId=" + groupId +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(accountId);
        dest.writeLong(time);
        dest.writeString(ppgData);
        dest.writeInt(type);
        dest.writeByte((byte) (isupload ? 1 : 0));
        dest.writeString(groupId);
    }

}
