package com.huawei.hiresearch.health.model.sportshealth;

/**
 * 文件名称：ProfessionalSleepTotal
 * 功能描述：专业的睡眠数据
 *
 */
public class ProfessionalSleepTotal {
}
