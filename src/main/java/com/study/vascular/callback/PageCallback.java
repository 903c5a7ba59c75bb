package com.study.vascular.callback;

import com.study.vascular.base.BaseView;

/**
 * 页面事件回调
 */
public interface PageCallback extends BaseView
{
    /**
     * 页面改变
     */
    void onPageChanged(int pos);

    /**
     * 底部选项卡改变
     */
    void onTabChanged(int itemId);

    /**
     * 当一个新的页面被选择
     */
    void onPageSelected(int pos);
}
