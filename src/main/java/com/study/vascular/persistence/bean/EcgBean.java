/*
 * Holds one ECG record for an account: its time, the samples stored as a JSON string, an upload
 * flag and a group id that links records from one measurement. The key is derived from time and
 * account id by buildKey, so both must be set first, as createEcgBean does. Gson converts the
 * samples between the string and a List<Double> on each getEcgDataL or setEcgDataL call.
 */
package com.study.vascular.persistence.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.study.vascular.utils.GsonUtils2;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 心电实体类
 */
public class EcgBean implements Parcelable {
    /**
     * For example, time 1500 and account "a1" give the key "1500_a1".
     */
    private String key;//主键 = time + "_" + accountId
    private String accountId;
    private long time;
    private String ecgData;//保存的是List<Double>的JSON
    private boolean isupload;//是否上传服务器
    private String groupId;//组ID，用来关联同一次测量的数据

    public EcgBean() {
    }

    public EcgBean(String key, String accountId, long time, String ecgData,
                   boolean isupload, String groupId) {
        this.key = key;
        this.accountId = accountId;
        this.time = time;
        this.ecgData = ecgData;
        this.isupload = isupload;
        this.groupId = groupId;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so any change there must be
     * mirrored here. Any nonzero byte becomes true.
     */
    protected EcgBean(Parcel in) {
        key = in.readString();
        accountId = in.readString();
        time = in.readLong();
        ecgData = in.readString();
        isupload = in.readByte() != 0;
        groupId = in.readString();
    }

    public void buildKey() {
        // A time of zero or less, or a null account, throws instead of producing a key such as
        // "0_null". An empty account id still passes.
        if (time <= 0 || accountId == null) {
            throw new IllegalStateException("time accountId 需要先设置");
        }
        key = time + "_" + accountId;
    }

    public static final Creator<EcgBean> CREATOR = new Creator<EcgBean>() {
        @Override
        public EcgBean createFromParcel(Parcel in) {
            return new EcgBean(in);
        }

        @Override
        public EcgBean[] newArray(int size) {
            return new EcgBean[size];
        }
    };

    /**
     * Account and time are copied before buildKey, which throws otherwise; a source with time 0 or
     * a null account fails here. Records built this way are always marked as uploaded.
     */
    public static EcgBean createEcgBean(EcgFilterDataHR ecgFilterDataHR) {
        EcgBean ecgBean = new EcgBean();
        ecgBean.setAccountId(ecgFilterDataHR.getAccountId());
        ecgBean.setTime(ecgFilterDataHR.getTime());
        ecgBean.buildKey();
        ecgBean.setIsupload(true);
        ecgBean.setEcgData(ecgFilterDataHR.getEcgFilterData());
        ecgBean.setGroupId(ecgFilterDataHR.getGroupid());
        return ecgBean;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getEcgData() {
        return this.ecgData;
    }

    /**
     * Parses the stored string again on each call, so edits to the returned list are lost unless
     * passed back through setEcgDataL. A null ecgData yields null rather than an empty list.
     */
    public List<Double> getEcgDataL() {
        Type type = new TypeToken<List<Double>>() {
        }.getType();
        return GsonUtils2.getGson().fromJson(this.ecgData, type);
    }

    public String getGroupId() {
        return this.groupId;
    }

    /**
     * Returns the same flag as isIsupload.
     */
    public boolean getIsupload() {
        return this.isupload;
    }

    public String getKey() {
        return this.key;
    }

    public long getTime() {
        return this.time;
    }

    public boolean isIsupload() {
        return this.isupload;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setEcgData(String ecgData) {
        this.ecgData = ecgData;
    }

    public void setEcgDataL(List<Double> val) {
        this.ecgData = GsonUtils2.getGson().toJson(val);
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

    @Override
    public String toString() {
        return "EcgBean{" +
                "key='" + key + '\'' +
                ", accountId='" + accountId + '\'' +
                ", time=" + time +
                ", ecgData=" + ecgData +
                ", isupload=" + isupload +
                ", groupId=" + groupId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(accountId);
        dest.writeLong(time);
        dest.writeString(ecgData);
        // The flag is written as 1 or 0 because it is read back as a byte.
        dest.writeByte((byte) (isupload ? 1 : 0));
        dest.writeString(groupId);
    }

}
