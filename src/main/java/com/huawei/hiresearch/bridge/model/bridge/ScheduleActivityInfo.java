/*
 * Serializable task entry from a schedule strategy, mapping the JSON fields resType, resourceId
 * and title. Each field carries both a fastjson and a Gson annotation so either library reads and
 * writes the same key names.
 */
package com.huawei.hiresearch.bridge.model.bridge;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 调度策略发布的任务：资源类别与资源ID（可用于 schedulestrategy/specificresource 查询）
 */
public class ScheduleActivityInfo implements Serializable {

    /**
     * The wire key comes from these annotations, not the field name, so renaming the field leaves
     * the JSON unchanged as long as both names stay.
     */
    @JSONField(name = "resType")
    @SerializedName("resType")
    private String resType;

    @JSONField(name = "resourceId")
    @SerializedName("resourceId")
    private String resourceId;

    @JSONField(name = "title")
    @SerializedName("title")
    private String title;

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
