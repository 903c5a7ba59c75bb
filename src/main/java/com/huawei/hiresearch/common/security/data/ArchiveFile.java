package com.huawei.hiresearch.common.security.data;

import com.google.common.io.ByteSource;

import java.io.FilterOutputStream;

/**
 * 压缩包中的数据文件
 */
public interface ArchiveFile {
    /**
     * 获取文件字节数组流
     *
     * @return 字节流
     */
    ByteSource getByteSource();

    /**
     * 数据结束时间
     *
     * @return 结束时间
     */
    org.joda.time.DateTime getEndDate();

    /**
     * 获取文件名
     *
     * @return 文件名称
     */
    String getFilename();

    /**
     * 获取文件路径
     *
     * @return 文件路径
     */
    String getOriginFilePath();

    /**
     * 是否由文件自身通过writeBytesByPosition写入流
     *
     * @return 是否按位置写入
     */
    boolean isPositionWrite();

    /**
     * 将数据写入流对象
     *
     * @param zos 待写入流
     */
    void writeBytesByPosition(FilterOutputStream zos);
}
