/*
 * Models one answer option as a key and value pair that Gson maps to the JSON keys "key" and
 * "value", and that Android can pass between components as a Parcelable. Identity depends on the
 * key alone: equals and hashCode both ignore value. Two options with the same key but different
 * text therefore count as one option, for example inside a HashSet. Parceling writes key and then
 * value, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import java.util.Objects;

public class ChoiceInfo implements Parcelable {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public ChoiceInfo() {
    }

    public ChoiceInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class must match rather than pass an instanceof test, so an instance of a
        // subclass never equals a ChoiceInfo.
        if (o == null || ChoiceInfo.class != o.getClass()) {
            return false;
        }
        ChoiceInfo that = (ChoiceInfo) o;
        return Objects.equals(key, that.getKey());
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            return;
        }
        dest.writeString(key);
        dest.writeString(value);

    }

    protected ChoiceInfo(Parcel in) {
        if (in == null) {
            return;
        }
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Creator<ChoiceInfo> CREATOR = new Creator<ChoiceInfo>() {
        @Override
        public ChoiceInfo createFromParcel(Parcel source) {
            return new ChoiceInfo(source);
        }

        @Override
        public ChoiceInfo[] newArray(int size) {
            return new ChoiceInfo[size];
        }
    };

}
