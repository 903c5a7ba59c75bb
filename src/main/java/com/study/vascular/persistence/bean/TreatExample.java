/*
 * Fixed pair of a title and a resource id, both set once in the constructor and read back through
 * getters with no setters.
 */
package com.study.vascular.persistence.bean;

/**
 * 就诊结果示例: 标题和示例图片
 */
public class TreatExample {
    private String title;
    private int resourceId;

    public TreatExample(String title, int resourceId) {
        this.title = title;
        this.resourceId = resourceId;
    }

    public String getTitle() {
        return title;
    }

    public int getResourceId() {
        return resourceId;
    }
}
