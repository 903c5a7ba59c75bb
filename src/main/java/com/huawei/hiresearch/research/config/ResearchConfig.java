/*
 * Immutable holder for the research project code, fixed at construction.
 */
package com.huawei.hiresearch.research.config;

/**
 * ResearchConfig 研究项目的配置：项目编码
 */
public class ResearchConfig {

    private final String projectCode;

    public ResearchConfig(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectCode() {
        return projectCode;
    }
}
