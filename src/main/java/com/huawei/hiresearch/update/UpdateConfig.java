/*
 * Holds the settings for one update run (forced, silent, auto-install, Wi-Fi-only, ignorable and
 * background modes, a progress refresh value and the UI theme settings) and carries them between
 * Android components as a Parcelable. The fluent setters return the same instance, so calls can be
 * chained. The Parcel constructor reads the fields in exactly the order that writeToParcel writes
 * them.
 */
package com.huawei.hiresearch.update;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateConfig implements Parcelable {
    /**
     * Android uses this creator to rebuild instances, and createFromParcel defers to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<UpdateConfig> CREATOR = new Parcelable.Creator<UpdateConfig>() {
        @Override
        public UpdateConfig createFromParcel(Parcel source) {
            return new UpdateConfig(source);
        }

        @Override
        public UpdateConfig[] newArray(int size) {
            return new UpdateConfig[size];
        }
    };
    private String currentVersion; //当前版本号
    private boolean force; //是否强制更新，即显示不可取消的升级对话框
    private boolean silent; //是否静默更新
    private boolean autoInstall; //是否自动安装新版本的apk
    private boolean wifiOnly; //是否只在WiFi下更新
    private int downloadProgressRefreshTime = 2000;
    private boolean ignorable; //是否可忽略升级版本
    private boolean supportBackgroundUpdate; //是否支持后台更新
    /**
     * Starts non-null, so the no-arg constructor has UI settings; setUiConfig and the
     * five-argument constructor may replace it with any value, null included.
     */
    private UpdateUIConfig uiConfig = new UpdateUIConfig();

    public UpdateConfig() {
    }

    public UpdateConfig(boolean force, boolean silent, boolean autoInstall, boolean wifiOnly) {
        this(force, silent, autoInstall, wifiOnly, new UpdateUIConfig());
    }

    /**
     * Sets only the four flags and uiConfig, so ignorable and supportBackgroundUpdate stay false
     * and downloadProgressRefreshTime stays 2000; the four-argument form passes a new
     * UpdateUIConfig.
     */
    public UpdateConfig(boolean force, boolean silent, boolean autoInstall, boolean wifiOnly, UpdateUIConfig uiConfig) {
        this.currentVersion = currentVersion;
        this.force = force;
        this.silent = silent;
        this.autoInstall = autoInstall;
        this.wifiOnly = wifiOnly;
        this.uiConfig = uiConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCurrentVersion() {
        return this.currentVersion;
    }

    public int getDownloadProgressRefreshTime() {
        return this.downloadProgressRefreshTime;
    }

    public UpdateUIConfig getUiConfig() {
        return this.uiConfig;
    }

    public boolean isAutoInstall() {
        return this.autoInstall;
    }

    public boolean isForce() {
        return this.force;
    }

    public boolean isIgnorable() {
        return this.ignorable;
    }

    public boolean isSilent() {
        return this.silent;
    }

    public boolean isSupportBackgroundUpdate() {
        return this.supportBackgroundUpdate;
    }

    public boolean isWifiOnly() {
        return this.wifiOnly;
    }

    public UpdateConfig setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        return this;
    }

    /**
     * A null argument is ignored, so a stored version is never cleared here; because the method is
     * protected, only subclasses and this package can reach it.
     */
    protected UpdateConfig setCurrentVersion(String currentVersion) {
        if (currentVersion != null) {
            this.currentVersion = currentVersion;
        }
        return this;
    }

    public UpdateConfig setDownloadProgressRefreshTime(int downloadProgressRefreshTime) {
        this.downloadProgressRefreshTime = downloadProgressRefreshTime;
        return this;
    }

    public UpdateConfig setForce(boolean force) {
        this.force = force;
        return this;
    }

    public UpdateConfig setIgnorable(boolean ignorable) {
        this.ignorable = ignorable;
        return this;
    }

    public UpdateConfig setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public UpdateConfig setSupportBackgroundUpdate(boolean supportBackgroundUpdate) {
        this.supportBackgroundUpdate = supportBackgroundUpdate;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it ends a setter chain.
     */
    public void setUiConfig(UpdateUIConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    public UpdateConfig setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currentVersion);
        dest.writeByte((byte) (this.force ? 1 : 0));
        dest.writeByte((byte) (this.silent ? 1 : 0));
        dest.writeByte((byte) (this.autoInstall ? 1 : 0));
        dest.writeByte((byte) (this.wifiOnly ? 1 : 0));
        dest.writeInt(this.downloadProgressRefreshTime);
        dest.writeByte((byte) (this.supportBackgroundUpdate ? 1 : 0));
        dest.writeByte((byte) (this.ignorable ? 1 : 0));
        dest.writeParcelable(this.uiConfig, flags);
    }

    protected UpdateConfig(Parcel in) {
        this.currentVersion = in.readString();
        this.force = in.readByte() != 0;
        this.silent = in.readByte() != 0;
        this.autoInstall = in.readByte() != 0;
        this.wifiOnly = in.readByte() != 0;
        this.downloadProgressRefreshTime = in.readInt();
        this.supportBackgroundUpdate = in.readByte() != 0;
        this.ignorable = in.readByte() != 0;
        // Read last because it is written last; the UpdateUIConfig class loader lets the parcel
        // create that class.
        this.uiConfig = (UpdateUIConfig) in.readParcelable(UpdateUIConfig.class.getClassLoader());
    }
}
