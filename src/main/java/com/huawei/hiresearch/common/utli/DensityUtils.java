package com.huawei.hiresearch.common.utli;

import android.content.Context;

/**
 * 尺寸换算工具类
 */
public class DensityUtils {
    private DensityUtils() {
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5, which becomes 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
