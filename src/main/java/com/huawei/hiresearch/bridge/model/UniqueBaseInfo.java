/*
 * Holds the identifiers of one record (study id, health id, id and external id) plus a composite
 * uniqueId built from the first three. Gson maps healthId, id and externalId to the lowercase keys
 * healthid, id and externalid, while studyId and uniqueId keep their field names. For parcelling,
 * uniqueId is written first and then the other four ids, and the Parcel constructor reads them
 * back in that same order.
 */
package com.huawei.hiresearch.bridge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 唯一ID信息
 */
public class UniqueBaseInfo implements Parcelable {

    private String studyId;
    @SerializedName(value = "healthid")
    private String healthId;
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "externalid")
    private String externalId;

    /**
     * Not kept in sync automatically: the setters for the other ids leave it unchanged, so call
     * refreshUID after changing them.
     */
    private String uniqueId;

    public UniqueBaseInfo() {
    }

    public String getExternalId() {
        return externalId;
    }

    public String getHealthId() {
        return healthId;
    }

    public String getId() {
        return id;
    }

    public String getStudyId() {
        return studyId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Joins studyId, healthId and id with underscores, e.g. "s1", "h2", "7" gives "s1_h2_7". A
     * null part appears as the text "null", and externalId is not included.
     */
    public void refreshUID() {
        setUniqueId(getStudyId() + "_" + getHealthId() + "_" + getId());
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setHealthId(String healthId) {
        this.healthId = healthId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStudyId(String studyId) {
        this.studyId = studyId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Derives uniqueId from the given parts; the five-argument constructor below instead stores
     * the uniqueId it is given, even if it does not match the parts.
     */
    public UniqueBaseInfo(String studyId, String healthId, String id, String externalId) {
        this.studyId = studyId;
        this.healthId = healthId;
        this.id = id;
        this.externalId = externalId;
        refreshUID();
    }

    public UniqueBaseInfo(String studyId, String healthId, String id, String uniqueId, String externalId) {
        this.studyId = studyId;
        this.healthId = healthId;
        this.id = id;
        this.uniqueId = uniqueId;
        this.externalId = externalId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null parcel is ignored and nothing is written.
        if (dest == null) {
            return;
        }
        dest.writeString(uniqueId);
        dest.writeString(studyId);
        dest.writeString(healthId);
        dest.writeString(id);
        dest.writeString(externalId);
    }

    public static final Creator<UniqueBaseInfo> CREATOR = new Creator<UniqueBaseInfo>() {
        @Override
        public UniqueBaseInfo createFromParcel(Parcel source) {
            return new UniqueBaseInfo(source);
        }

        @Override
        public UniqueBaseInfo[] newArray(int size) {
            return new UniqueBaseInfo[size];
        }
    };

    /**
     * A null parcel leaves every field null. Otherwise the read order must mirror writeToParcel
     * exactly, or the values land in the wrong fields.
     */
    protected UniqueBaseInfo(Parcel in) {
        if (in == null) {
            return;
        }
        uniqueId = in.readString();
        studyId = in.readString();
        healthId = in.readString();
        id = in.readString();
        externalId = in.readString();
    }
}
