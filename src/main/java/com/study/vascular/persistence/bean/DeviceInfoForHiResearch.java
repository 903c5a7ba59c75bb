/*
 * Plain HiResearch metadata record, registered under the name "DeviceInfo" at version 1, that
 * carries four device strings through getters, setters and an all-fields constructor; it adds no
 * logic of its own beyond what HiResearchBaseMetadata supplies.
 */
package com.study.vascular.persistence.bean;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

/**
 * toString prints the prefix "DeviceInfo{", which matches this annotation's name rather than the
 * class name.
 */
@HiResearchMetadata(version = "1", name = "DeviceInfo")
public class DeviceInfoForHiResearch extends HiResearchBaseMetadata {
    private String deviceVersion;
    private String deviceName;
    private String deviceid;
    private String deviceType;

    public DeviceInfoForHiResearch() {
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getDeviceVersion() {
        return this.deviceVersion;
    }

    public String getDeviceid() {
        return this.deviceid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String toString() {
        return "DeviceInfo{deviceVersion='" + this.deviceVersion + '\'' + ", deviceName='" + this.deviceName + '\'' + ", deviceid='" + this.deviceid + '\'' + ", deviceType='" + this.deviceType + '\'' + '}';
    }

    /**
     * Arguments come in the order version, name, id, type, which differs from the getter and
     * setter order; all four are Strings, so swapping two of them still compiles.
     */
    public DeviceInfoForHiResearch(String deviceVersion, String deviceName, String deviceid, String deviceType) {
        this.deviceVersion = deviceVersion;
        this.deviceName = deviceName;
        this.deviceid = deviceid;
        this.deviceType = deviceType;
    }
}
