/*
 * Archive entry whose bytes are held neither in memory nor on disk but are produced by an
 * UploadClient. It always reports position write, so Archive calls writeBytesByPosition. That
 * method hands the open zip stream to the client and calls queryAndZip to write the entry. The
 * content type is always "json", and the timestamp is the construction time.
 */
package com.huawei.hiresearch.common.security.data;

import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import java.io.FilterOutputStream;

import org.joda.time.DateTime;

/**
 * 批量JSON数据文件，数据由UploadClient写入流
 */
public class BatchJsonArchiveFile extends ResearchArchiveFile {
    public static final String FILETYPE_JSON = "json";

    private final UploadClient uploadClient;

    private final DateTime endDate;

    /**
     * 构造函数
     *
     * @param fileName 文件名
     * @param metadataId metadataId
     * @param metadataVersion metadataVersion
     * @param endDate 文件结束时间
     * @param uploadClient uploadClient对象
     * @param metadataType 元数据类型
     */
    public BatchJsonArchiveFile(String fileName, String metadataId, String metadataVersion, DateTime endDate,
        UploadClient uploadClient, String metadataType) {
        super(fileName, DateTime.now(), metadataId, metadataVersion, FILETYPE_JSON, metadataType);
        this.endDate = endDate;
        this.uploadClient = uploadClient;
    }

    @Override
    public DateTime getEndDate() {
        return endDate;
    }

    @Override
    public String getFilename() {
        return super.getFileName();
    }

    @Override
    public String toString() {
        return GsonUtils.GSON.toJson(this);
    }

    @Override
    public void writeBytesByPosition(FilterOutputStream zos) {
        // The stream must be set before queryAndZip, which writes into it.
        uploadClient.setFilterOutputStream(zos);
        uploadClient.queryAndZip();
    }

    /**
     * 无字节源，数据按位置写入
     *
     * @return null
     */
    @Override
    public com.google.common.io.ByteSource getByteSource() {
        // Archive does not read this, because isPositionWrite returns true.
        return null;
    }

    @Override
    public String getOriginFilePath() {
        return null;
    }

    @Override
    public boolean isPositionWrite() {
        return true;
    }
}
