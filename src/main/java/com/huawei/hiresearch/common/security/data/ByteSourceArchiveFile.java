/*
 * Archive entry backed either by a local file or by a supplied Guava ByteSource. The path
 * constructors check that the file exists, take the content type from the text after the last dot,
 * and take the end date from the file's last-modified time. The ByteSource constructor takes both
 * values from its arguments. getByteSource creates a file-backed source on first call when only a
 * path is known. equals and hashCode compare file name, end date and byte source, and
 * ArchiveInfo.addFileInfo relies on this equality to drop duplicates.
 */
package com.huawei.hiresearch.common.security.data;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.common.model.metadata.HiResearchMetadataInfo;
import com.huawei.hiresearch.common.storage.exceptions.StorageException;
import com.huawei.hiresearch.common.utli.gson.GsonUtils;

import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.common.io.Files;

import java.io.File;

import org.joda.time.DateTime;

/**
 * 以字节源或本地文件为数据的归档文件
 */
public class ByteSourceArchiveFile extends ResearchArchiveFile {
    private DateTime endDate;

    private com.google.common.io.ByteSource byteSource;

    private String localFilePath;

    /**
     * 构造函数
     *
     * @param metadataInfo metadataInfo对象
     * @param localFilePath 本地路径
     */
    public ByteSourceArchiveFile(@NonNull final HiResearchMetadataInfo metadataInfo,
        @NonNull final String localFilePath) {
        // A null metadataInfo turns name, version and type into empty strings. The null file name
        // passed on falls back to the file's own name.
        this(null, metadataInfo == null ? "" : metadataInfo.getName(),
            metadataInfo == null ? "" : metadataInfo.getVersion(), localFilePath, metadataInfo != null ? metadataInfo.getMetaType() : "");
    }

    /**
     * 构造函数
     *
     * @param metadataId metadataId
     * @param metadataVersion metadataVersion
     * @param localFilePath 本地路径
     */
    public ByteSourceArchiveFile(String metadataId, String metadataVersion, String localFilePath) {
        // Delegates to the four-argument constructor, which leaves the metadata type unset.
        this(null, metadataId, metadataVersion, localFilePath);
    }

    /**
     * 构造函数
     *
     * @param fileName 文件名称
     * @param metadataId metadataId
     * @param metadataVersion metadataVersion
     * @param localFilePath 本地路径
     */
    public ByteSourceArchiveFile(String fileName, @NonNull String metadataId, @NonNull String metadataVersion,
        @NonNull String localFilePath) {
        File file = new File(localFilePath);
        // Fails at once with StorageException when nothing exists at the path.
        if (!file.exists()) {
            throw new StorageException("file not exist:" + localFilePath);
        }
        DateTime lastModified = new DateTime(file.lastModified());

        // Takes everything after the last dot, so "/data/a.csv" gives "csv". With no dot,
        // lastIndexOf returns -1 and the whole path is used. A dot in a directory name, as in
        // "/v1.2/log", gives "2/log".
        String contentType = localFilePath.substring(localFilePath.lastIndexOf(".") + 1);

        this.localFilePath = localFilePath;

        // A null or empty file name falls back to the name of the file on disk, such as "a.csv".
        String fileName1 = Strings.isNullOrEmpty(fileName) ? file.getName() : fileName;
        super.setContentType(contentType);
        super.setMetadataName(metadataId);
        super.setFileName(fileName1);
        // The timestamp is the construction time, while the end date is the file's last
        // modification.
        super.setTimeStamp(DateTime.now());
        super.setMetadataVersion(metadataVersion);
        this.endDate = lastModified;
    }

    /**
     * 构造函数
     *
     * @param fileName 文件名称
     * @param metadataId metadataId
     * @param metadataVersion metadataVersion
     * @param localFilePath 本地路径
     * @param metadataType 元数据类型
     */
    public ByteSourceArchiveFile(String fileName, @NonNull String metadataId, @NonNull String metadataVersion,
        @NonNull String localFilePath, @NonNull String metadataType) {
        File file = new File(localFilePath);
        if (!file.exists()) {
            throw new StorageException("file did not exist:" + localFilePath);
        }

        // Same rules as the four-argument constructor, plus the metadata type.
        String contentType = localFilePath.substring(localFilePath.lastIndexOf(".") + 1);
        this.localFilePath = localFilePath;
        String fileName1 = Strings.isNullOrEmpty(fileName) ? file.getName() : fileName;
        super.setFileName(fileName1);
        super.setTimeStamp(DateTime.now());
        super.setMetadataName(metadataId);
        super.setMetadataVersion(metadataVersion);
        super.setContentType(contentType);
        super.setMetadataType(metadataType);
        this.endDate = new DateTime(file.lastModified());
    }

    /**
     * 构造函数
     *
     * @param fileName 文件名称
     * @param metadataId metadataId
     * @param metadataVersion metadataVersion
     * @param endDate 结束时间
     * @param byteSource bytesource对象
     * @param contentType contentType
     * @param metadataType 元数据类型
     */
    public ByteSourceArchiveFile(String fileName, String metadataId, String metadataVersion, DateTime endDate,
        com.google.common.io.ByteSource byteSource, String contentType, String metadataType) {
        // No local path is stored here, so getOriginFilePath returns null. Archive then reads the
        // whole ByteSource in one call unless it takes the position-write path.
        super(fileName, DateTime.now(), metadataId, metadataVersion, contentType, metadataType);
        this.endDate = endDate;
        this.byteSource = byteSource;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ByteSourceArchiveFile.class != o.getClass()) return false;
        ByteSourceArchiveFile that = (ByteSourceArchiveFile) o;
        // localFilePath is not compared. For a path-based instance, byteSource stays null until
        // getByteSource fills it, so until then two instances with the same name and end date are
        // equal.
        return !(
            !Objects.equal(this.getFileName(), that.getFileName())
            || !Objects.equal(endDate, that.endDate)
            || !Objects.equal(byteSource, that.byteSource)
        );
    }

    @Override
    public com.google.common.io.ByteSource getByteSource() {
        // Built once and cached. Files.asByteSource is a lazy view, so the file is read only when
        // the source is read. Returns null when there is neither a path nor a supplied source.
        if (!Strings.isNullOrEmpty(localFilePath) && byteSource == null) {
            byteSource = Files.asByteSource(new File(localFilePath));
        }

        return byteSource;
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
    public String getOriginFilePath() {
        return localFilePath;
    }

    @Override
    public int hashCode() {
        // Uses the same three values as equals, so for a path-based instance the hash changes once
        // getByteSource fills byteSource.
        return Objects.hashCode(this.getFileName(), endDate, byteSource);
    }

    @Override
    public String toString() {
        return GsonUtils.GSON.toJson(this);
    }
}
