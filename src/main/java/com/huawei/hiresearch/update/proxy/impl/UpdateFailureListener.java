/*
 * Default failure handler that writes each UpdateException to the error log and does nothing else.
 */
package com.huawei.hiresearch.update.proxy.impl;

import android.content.Context;

import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.update.exceptions.UpdateException;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionFailureListener;

/**
 * 错误监听处理器实现
 *
 */
public class UpdateFailureListener implements IUpdateVersionFailureListener {
    private static final String TAG = "d";
    private Context context;

    public UpdateFailureListener(Context context){
        this.context = context;
    }

    @Override
    public void onFailure(UpdateException e) {

        // Passes e.toString(), the class name and message, under the tag; no stack trace is handed
        // to the logger.
        Logger.e(TAG, "onFailuer", e.toString());
    }
}
