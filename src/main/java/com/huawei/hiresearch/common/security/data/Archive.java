/*
 * Builds a zip archive from registered data files, optionally encrypted. add puts each file both
 * into the data-file list and into the ArchiveInfo manifest. writeTo then writes the manifest as
 * info.json, followed by one entry per data file, and closes the stream. When a public key is set,
 * the zip bytes pass through an AES CipherOutputStream built from the key and the IV parameter.
 * Progress is kept in fields that writeTo resets and writeFile2Zos updates, so two writeTo calls
 * on one instance must not overlap.
 */
package com.huawei.hiresearch.common.security.data;

import com.huawei.hiresearch.common.security.listeners.OnProgressChangeListener;
import com.huawei.hiresearch.common.utli.EncryptUtil;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import com.google.common.base.Strings;

import java.io.FileInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;

/**
 * 文件打包工具，关联添加的数据文件和最终生成的压缩包
 */
public class Archive {
    private final static String ARCHIVE_INFO_FILE_NAME = "info.json";
    /**
     * Each file's progress is scaled to the range 0 to 1000.
     */
    private final static int ONEFILE_PROGRESS_MAX = 1000;
    private final ArchiveInfo archiveInfo;
    private final List<ArchiveFile> dataFiles;
    /**
     * Default chunk size of 102400 bytes; setBufferSize replaces it.
     */
    private final static int READ_CONTENT_LEN = 100 * 1024;
    private String publicKey;
    private String ivParameter;
    private int readContentLen = READ_CONTENT_LEN;
    private int progressCurrentValue;
    private int progressMaxValue;

    /**
     * 构造函数
     *
     * @param projectCode 研究code
     */
    public Archive(String projectCode) {
        this.archiveInfo = new ArchiveInfo(projectCode);
        this.dataFiles = new ArrayList<>();
    }

    /**
     * 分块读取数据
     *
     * @param zos zos文件输出流
     * @param dataFile 数据文件信息
     * @param listener 读取进度回调
     */
    private void writeFile2Zos(FilterOutputStream zos, ArchiveFile dataFile,
        OnProgressChangeListener<ArchiveInfo> listener) throws IOException {
        // An entry is written in one of three ways. Position-write files push their own bytes into
        // the stream. Files with no origin path have their whole ByteSource read into memory in
        // one call. Files with a path are streamed in chunks of readContentLen bytes.
        if (dataFile.isPositionWrite()) {
            dataFile.writeBytesByPosition(zos);
        } else {
            if (Strings.isNullOrEmpty(dataFile.getOriginFilePath())) {
                zos.write(dataFile.getByteSource().read());
            } else {
                FileInputStream reader = null;
                try {
                    reader = new FileInputStream(dataFile.getOriginFilePath());
                    int read;
                    int currentValue;
                    // available() serves as the file length for progress. An empty file never
                    // enters the loop, so its zero size is never divided by.
                    double available = (double) reader.available();
                    int readBytes = 0;
                    byte[] buffer = new byte[readContentLen];
                    while ((read = reader.read(buffer)) >= 0) {
                        zos.write(buffer, 0, read);
                        readBytes += read;
                        // The fraction of this file read, scaled to 1000 and truncated: with
                        // 250000 bytes available and 102400 read, 102400 / 250000 * 1000 = 409.6,
                        // giving 409. The listener fires only when this value changes, and it
                        // receives file count times 1000 as the maximum.
                        currentValue = (int) ((double) readBytes / available * ONEFILE_PROGRESS_MAX);
                        if (listener != null && progressCurrentValue != currentValue) {
                            progressCurrentValue = currentValue;
                            listener.onProgress(progressCurrentValue, progressMaxValue);
                        }
                    }
                } finally {
                    // Closing in finally releases the file handle even when a write to the zip
                    // fails.
                    if (reader != null) {
                        reader.close();
                    }
                }
            }
        }
    }

    /**
     * 添加数据文件
     *
     * @param dataFile ResearchArchiveFile对象
     */
    public void add(ResearchArchiveFile dataFile) {
        // The data list keeps every call, while ArchiveInfo skips an entry equal to one it already
        // holds. The same file added twice therefore becomes two zip entries with one name, and
        // ZipOutputStream throws a ZipException on the second.
        dataFiles.add(dataFile);
        this.archiveInfo.addFileInfo(dataFile);
    }

    public ArchiveInfo getArchiveInfo() {
        return archiveInfo;
    }

    public List<ArchiveFile> getDataFiles() {
        // Returns the live list, so changes made by callers affect what writeTo writes.
        return dataFiles;
    }

    /**
     * 设置缓冲区大小
     *
     * @param size size的单位为KB
     */
    public void setBufferSize(int size) {
        // Converts kilobytes to bytes, so 64 gives 65536. The new size takes effect on the next
        // file streamed from a path.
        readContentLen = size * 1024;
    }

    public void setIvParameter(String ivParameter) {
        this.ivParameter = ivParameter;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * 设置上传id
     *
     * @param uploadId 上传id
     * @return Archive对象本身
     */
    public Archive setUploadId(String uploadId) {
        // Stored in the manifest, so it appears in info.json; returning this allows chaining.
        this.archiveInfo.setUploadId(uploadId);

        return this;
    }

    /**
     * 写入流对象
     *
     * @param os Java OutputStream对象
     * @return ZipOutputStream写入Zip压缩包对象
     */
    public ZipOutputStream writeTo(OutputStream os)
        throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
        NoSuchPaddingException {
        return writeTo(os, null);
    }

    /**
     * 写入流对象，带有读写进度回调
     *
     * @param os Java OutputStream对象
     * @param listener 读取进度回调
     * @return 写入Zip压缩包对象
     */
    public ZipOutputStream writeTo(OutputStream os, OnProgressChangeListener<ArchiveInfo> listener)
        throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
        NoSuchPaddingException {
        // Reset on every call so progress starts from zero; with 3 files the maximum is 3000.
        progressMaxValue = dataFiles.size() * ONEFILE_PROGRESS_MAX;
        progressCurrentValue = 0;

        ZipOutputStream zipOutputStream;
        // A null or empty key produces a plain zip. Otherwise every byte, the manifest included,
        // goes through the AES cipher from EncryptUtil.
        if (!Strings.isNullOrEmpty(publicKey)) {
            zipOutputStream = new ZipOutputStream(
                new CipherOutputStream(os, EncryptUtil.initAESCipher(publicKey, ivParameter)));
        } else {
            zipOutputStream = new ZipOutputStream(os);
        }

        try {
            // info first
            zipOutputStream.putNextEntry(new ZipEntry(ARCHIVE_INFO_FILE_NAME));
            // A clone of the manifest is serialized to UTF-8 JSON, and it is always the first
            // entry, before any data.
            zipOutputStream.write(GsonUtils.GSON.toJson(archiveInfo.clone()).getBytes(StandardCharsets.UTF_8));
            zipOutputStream.closeEntry();

            // then data
            for (ArchiveFile dataFile : dataFiles) {
                zipOutputStream.putNextEntry(new ZipEntry(dataFile.getFilename()));
                writeFile2Zos(zipOutputStream, dataFile, listener);
                zipOutputStream.closeEntry();
            }

            // onSuccess runs only after every entry is written. An exception skips it, but the
            // finally block still closes the stream.
            if (listener != null) {
                listener.onSuccess(archiveInfo);
            }
        } finally {
            // Closing finishes the zip, flushes the cipher's last block when encrypting, and also
            // closes the caller's stream. The returned ZipOutputStream is therefore already closed
            // and cannot be written to.
            zipOutputStream.close();
        }

        return zipOutputStream;
    }
}
