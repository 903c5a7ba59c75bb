/*
 * Holds the update screen's theme color and top image resource, each defaulting to -1, and
 * implements Parcelable so it can be passed through Android parcels.
 */
package com.huawei.hiresearch.update;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * 更新界面UI配置
 */
public class UpdateUIConfig implements Parcelable {

    /**
     * 默认主题色
     */
    @ColorInt
    private int themeColor = -1;

    /**
     * 顶部图片
     */
    @DrawableRes
    private int topImageResId = -1;


    public UpdateUIConfig() {
    }

    public UpdateUIConfig(int themeColor, int topImageResId) {
        this.themeColor = themeColor;
        this.topImageResId = topImageResId;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public int getTopImageResId() {
        return topImageResId;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setTopImageResId(int topImageResId) {
        this.topImageResId = topImageResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. A new field needs
        // to be added to both in the same position.
        dest.writeInt(this.themeColor);
        dest.writeInt(this.topImageResId);
    }

    protected UpdateUIConfig(Parcel in) {
        this.themeColor = in.readInt();
        this.topImageResId = in.readInt();
    }

    /**
     * Android uses this Creator to rebuild instances through the protected Parcel constructor and
     * to allocate arrays of them.
     */
    public static final Creator<UpdateUIConfig> CREATOR = new Creator<UpdateUIConfig>() {
        @Override
        public UpdateUIConfig createFromParcel(Parcel source) {
            return new UpdateUIConfig(source);
        }

        @Override
        public UpdateUIConfig[] newArray(int size) {
            return new UpdateUIConfig[size];
        }
    };
}
