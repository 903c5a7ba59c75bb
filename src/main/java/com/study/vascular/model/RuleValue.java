package com.study.vascular.model;

/**
 * 问卷关联题规则中的一个取值（规则 value 字段的 JSON 数组项）
 */
public class RuleValue {
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
