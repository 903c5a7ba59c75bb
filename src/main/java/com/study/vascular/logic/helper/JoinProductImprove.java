/*
 * Reads and writes the user's choice to join product improvement as a stored boolean flag; until a
 * value is written, the read returns false.
 */
package com.study.vascular.logic.helper;

import com.study.common.log.LogUtils;
import com.study.vascular.utils.SpUtils;

/**
 * 参与优化产品
 */
public final class JoinProductImprove {

    /**
     * 判断是否参与优化产品
     */
    public static boolean isJoinProductImprove() {
        return SpUtils.getBoolean("key_join_product_improve", false);
    }

    public static void setJoinProductImprove(boolean productImprove) {
        SpUtils.putBoolean("key_join_product_improve", productImprove);
        LogUtils.i("setJoinProductImprove", "JOINPRODUCTIMPROVE " + productImprove);
    }

}
