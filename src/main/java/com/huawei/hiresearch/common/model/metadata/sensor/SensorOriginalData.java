/*
 * Describes one block of raw sensor output as the system metadata record SensorOriginalData,
 * version 1, on the shared base metadata type. It holds a time frame, a device type string, the
 * sensor data itself as a String, and a list of sensor types. Fields are filled either one by one
 * through setters or all together by the four-argument constructor; none of them is checked.
 */
package com.huawei.hiresearch.common.model.metadata.sensor;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchAttachmentField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.TimeFrame;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.SensorType;

import java.util.List;

/**
 * SensorOriginalData
 *
 */
@HiResearchMetadata(name = "SensorOriginalData", version = "1", isSystemMeta = true)
public class SensorOriginalData extends HiResearchBaseMetadata
{
    /**
     * timeStamp.
     */
    private TimeFrame timeStamp;

    /**
     * deviceType.
     */
    private String deviceType;

    /**
     * The sensor data.
     */
    @HiResearchAttachmentField(name = "sensorData")
    private String sensorData;

    /**
     * The sensor types.
     */
    private List<SensorType> sensorType;

    public SensorOriginalData()
    {
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public String getSensorData()
    {
        return sensorData;
    }

    public List<SensorType> getSensorType()
    {
        return sensorType;
    }

    public TimeFrame getTimeStamp()
    {
        return timeStamp;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    /**
     * The attachment annotation sits on the field this sets, under the name sensorData; the value
     * is held as a plain String.
     */
    public void setSensorData(String sensorData)
    {
        this.sensorData = sensorData;
    }

    public void setSensorType(
            List<SensorType> sensorType)
    {
        this.sensorType = sensorType;
    }

    public void setTimeStamp(TimeFrame timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    /**
     * Arguments follow field order: time frame, device type, sensor data, sensor types.
     */
    public SensorOriginalData(TimeFrame timeStamp, String deviceType, String sensorData,
            List<SensorType> sensorType)
    {
        this.timeStamp = timeStamp;
        this.deviceType = deviceType;
        this.sensorData = sensorData;
        this.sensorType = sensorType;
    }
}
