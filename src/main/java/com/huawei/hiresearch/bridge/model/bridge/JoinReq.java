package com.huawei.hiresearch.bridge.model.bridge;

/**
 * 加入试验请求的类
 * 根据实际的不同的加入方式，请求入参不同，对应的类也不一样
 *
 */

public class JoinReq {
}
