package com.huawei.hiresearch.sensor.convert;

/**
 * 数据源转换器 <p>
 */
public interface Converter2<T> {
    /**
     * 转换方法
     *
     * @param <T> 目标数据类型(泛型)
     * @return 目标类型
     */
    T convert();
}
