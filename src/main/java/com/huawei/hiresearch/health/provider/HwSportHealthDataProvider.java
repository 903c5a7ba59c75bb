/*
 * Extends SignatureVerify and adds nothing beyond a constructor that hands the given Context
 * straight to the superclass constructor.
 */
package com.huawei.hiresearch.health.provider;

import android.content.Context;

import com.huawei.hiresearch.common.aspect.SignatureVerify;

/**
 * 运动健康数据的提供者类
 */
public class HwSportHealthDataProvider extends SignatureVerify {

    public HwSportHealthDataProvider(Context context) {
        super(context);
    }

}
