package com.huawei.hiresearch.health.model.sportshealth;

/**
 * 文件名称：SportUnit
 * 功能描述：运动数据单元
 */
public class SportUnit {
}
