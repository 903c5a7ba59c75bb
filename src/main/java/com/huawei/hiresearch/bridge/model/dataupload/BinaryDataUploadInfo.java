/*
 * Describes one request to upload unstructured files: the file names, their BinaryMetadata, and
 * compress and encrypt flags. The public two-argument constructor sets both flags true. Because
 * the flag setters are private, outside code can read the flags but not change them after
 * construction.
 */
package com.huawei.hiresearch.bridge.model.dataupload;

import com.huawei.hiresearch.common.model.metadata.BinaryMetadata;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传二进制文件和问卷等非结构化数据时需要携带的信息类
 */

public class BinaryDataUploadInfo {
    private List<String> fileNames = new ArrayList<>();             //需要上传的文件名
    private BinaryMetadata metadata;                                //二进制数据的元信息
    private boolean compress;                                       //是否进行压缩，默认为true
    private boolean encrypt;                                        //是否进行加密，默认为true

    /**
     * The no-arg constructor keeps the empty name list and leaves both flags false, unlike the
     * two-argument constructor, which sets both true.
     */
    public BinaryDataUploadInfo() {
        super();
    }

    private void setCompress(boolean compress) {
        this.compress = compress;
    }

    private void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    private void setFileNames(List<String> fileNames) {
        this.fileNames = fileNames;
    }

    public List<String> getFileNames() {
        return fileNames;
    }

    public BinaryMetadata getMetadata() {
        return metadata;
    }

    public boolean isCompress() {
        return compress;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setMetadata(BinaryMetadata metadata) {
        this.metadata = metadata;
    }

    public BinaryDataUploadInfo(List<String> fileNames, BinaryMetadata metadata) {
        this(fileNames, metadata, true, true);
    }

    /**
     * Encryption depends on compression: when compress is false, encrypt is forced false whatever
     * was passed. For example, (false, true) yields compress=false and encrypt=false.
     */
    private BinaryDataUploadInfo(List<String> fileNames, BinaryMetadata metadata, boolean compress, boolean encrypt) {
        this.fileNames = fileNames;
        this.metadata = metadata;
        this.compress = compress;
        this.encrypt = compress? encrypt:false;
    }
}
