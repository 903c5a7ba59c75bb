package com.huawei.hiresearch.common.utli;

import java.math.BigDecimal;

/**
 * 保留小数工具类
 */
public class DecimalFormatUtils {

    /**
     * 用来保留小数点
     *
     * @param numDouble numDouble
     * @param digit digit
     * @return double
     */
    public static double getValueByDecimal(double numDouble, int digit) {
        // 将传入的double值转换为BigDecimal
        BigDecimal numDecimal = BigDecimal.valueOf(numDouble);

        // 使用setScale()方法来指定结果的小数位数
        // ROUND_HALF_UP是一种常用的四舍五入模式
        return numDecimal.setScale(digit, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
