package com.huawei.hiresearch.bridge.model;

/**
 * 请求body为空时占位用
 */
public class NoBodyEntity {
}
