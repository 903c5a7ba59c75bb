package com.huawei.hiresearch.update.proxy.callbacks;

/**
 * 回调资源释放抽象定义
 *
 */
public interface Closeable {
    /**
     * 回调资源释放实现
     *
     */
    void close();
}
