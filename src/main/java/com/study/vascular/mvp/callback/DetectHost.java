package com.study.vascular.mvp.callback;

import com.study.vascular.callback.DetectCallback;

/**
 * 承载测量界面的页面：测量结果与测量状态回调
 */
public interface DetectHost extends DetectCallback {
}
