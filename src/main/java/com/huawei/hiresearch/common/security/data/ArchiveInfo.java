/*
 * Manifest of an archive: project code, upload id and file list, serialized by Gson under the
 * names in SerializedName. addFileInfo creates the list lazily and skips entries equal to ones
 * already held. clone copies every entry through FileInfo.clone. equals and hashCode use the same
 * three fields, and isValid reports whether all three are filled.
 */
package com.huawei.hiresearch.common.security.data;

import com.google.gson.annotations.SerializedName;

import com.google.common.base.Objects;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * ArchiveInfo信息描述，设置项目code，上传id和文件列表
 */
public class ArchiveInfo {
    @SerializedName("projectcode")
    private String projectCode;
    @SerializedName("uploadid")
    private String uploadId;
    @SerializedName("files")
    private List<FileInfo> files;

    /**
     * 构造函数
     */
    public ArchiveInfo() {
    }

    /**
     * 构造函数
     *
     * @param projectCode 项目code
     */
    public ArchiveInfo(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * 构造函数
     *
     * @param projectCode 项目code
     * @param uploadId 上传id
     */
    public ArchiveInfo(String projectCode, String uploadId) {
        this.projectCode = projectCode;
        this.uploadId = uploadId;
    }

    /**
     * 构造函数
     *
     * @param projectCode 项目code
     * @param uploadId 上传id
     * @param files 文件列表
     */
    public ArchiveInfo(String projectCode, String uploadId, List<FileInfo> files) {
        this(projectCode, uploadId);
        // The given list is kept as passed, with no duplicate check, unlike addFileInfo.
        this.files = files;
    }

    /**
     * 添加文件
     *
     * @param fileInfo fileInfo
     */
    public void addFileInfo(FileInfo fileInfo) {
        // Created on first add, so files stays null until something is added.
        if (this.files == null) {
            this.files = new ArrayList<>();
        }
        // contains relies on the entry's equals, so a file equal to one already held is dropped
        // without notice.
        if (this.files.contains(fileInfo)) {
            return;
        }
        this.files.add(fileInfo);
    }

    @Override
    public ArchiveInfo clone() {
        ArchiveInfo temp = new ArchiveInfo();
        temp.setProjectCode(projectCode);
        temp.setUploadId(uploadId);
        // A null list stays null in the copy. Each entry is cloned and passed through addFileInfo,
        // so duplicates in a list set directly are collapsed in the copy.
        if (files != null) {
            for (FileInfo file : files) {
                temp.addFileInfo(file.clone());
            }
        }

        return temp;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance never compares equal. The list
        // comparison is order-sensitive: the same files in another order make the two unequal.
        if (o == null || ArchiveInfo.class != o.getClass()) return false;
        ArchiveInfo that = (ArchiveInfo) o;
        return !(
            !Objects.equal(projectCode, that.getProjectCode())
            || !Objects.equal(files, that.getFiles())
            || !Objects.equal(uploadId, that.getUploadId())
        );
    }

    /**
     * 获取文件列表
     *
     * @return 文件列表
     */
    public List<FileInfo> getFiles() {
        return files;
    }

    /**
     * 获取项目code
     *
     * @return 项目code
     */
    public String getProjectCode() {
        return projectCode;
    }

    public String getUploadId() {
        return uploadId;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(projectCode, uploadId, files);
    }

    public boolean isValid() {
        // Valid only with a non-empty project code, a non-empty upload id and at least one file,
        // so an archive with nothing added fails.
        return !(Strings.isNullOrEmpty(projectCode)
            || Strings.isNullOrEmpty(uploadId)
            || files == null
            || files.size() <= 0);
    }

    /**
     * 设置文件列表
     *
     * @param files 文件列表
     */
    public void setFiles(List<FileInfo> files) {
        // Stores the reference as given, without checking for duplicates.
        this.files = files;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }
}
