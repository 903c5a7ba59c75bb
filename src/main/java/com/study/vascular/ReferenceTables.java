package com.study.vascular;

import com.study.common.utils.FileUtils;
import com.study.common.utils.Utils;

/**
 * 脉搏波速度(m/s)按年龄的参考值：10%分位(下限)、中位数、90%分位(上限)，年龄18岁起逐岁一项，
 * 由各年龄段的参考值在段中点之间线性插值得到
 */
public final class ReferenceTables {
    /**
     * 反馈没有日志文件时上传的空压缩包
     */
    public static final String EMPTY_ZIP_PATH = FileUtils.getFilesDirPath(Utils.getApp()) + "/zip/empty.zip";

    private static final int[] ANCHOR_AGES = {18, 25, 35, 45, 55, 65, 75, 100};
    private static final float[] ANCHOR_LOWER = {5.2f, 5.3f, 5.2f, 5.9f, 6.3f, 7.9f, 8.0f, 8.0f};
    private static final float[] ANCHOR_MEDIAN = {6.0f, 6.1f, 6.4f, 6.9f, 8.1f, 9.7f, 10.6f, 10.6f};
    private static final float[] ANCHOR_UPPER = {7.0f, 7.1f, 8.0f, 8.6f, 10.0f, 13.1f, 14.6f, 14.6f};

    public static final int[] AGES = new int[100 - 18 + 1];
    public static final float[] LOWER_BOUND_TABLE = new float[AGES.length];
    public static final float[] MEDIAN_TABLE = new float[AGES.length];
    public static final float[] UPPER_BOUND_TABLE = new float[AGES.length];

    static {
        for (int i = 0; i < AGES.length; i++) {
            AGES[i] = 18 + i;
            LOWER_BOUND_TABLE[i] = interpolate(ANCHOR_LOWER, AGES[i]);
            MEDIAN_TABLE[i] = interpolate(ANCHOR_MEDIAN, AGES[i]);
            UPPER_BOUND_TABLE[i] = interpolate(ANCHOR_UPPER, AGES[i]);
        }
    }

    private ReferenceTables() {
    }

    private static float interpolate(float[] values, int age) {
        int k = 1;
        while (k < ANCHOR_AGES.length - 1 && age > ANCHOR_AGES[k]) {
            k++;
        }
        float t = (age - ANCHOR_AGES[k - 1]) / (float) (ANCHOR_AGES[k] - ANCHOR_AGES[k - 1]);
        return values[k - 1] + t * (values[k] - values[k - 1]);
    }
}
