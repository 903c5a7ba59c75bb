/*
 * Describes an uploaded attachment: its scene, user, time range and description, plus the storage
 * object key and upload id. Both constructors pass the metadata name "hiresearch_attachment" and
 * version "1" to HiResearchMetadataInfo. objectKey and uploadId can only be set through their
 * setters.
 */
package com.huawei.hiresearch.common.model.metadata;

public class BinaryMetadata extends HiResearchMetadataInfo{
    /**
     * Passed to the superclass as the version when the object is constructed.
     */
    private static final String VERSION_DEFAULT="1";
    private static final String NAME="hiresearch_attachment";
    private String scene;
    private String userId;
    /**
     * The start and end times are kept as strings, and no format is checked here.
     */
    private String startTime;
    private String endTime;
    private String description;
    private String objectKey;
    private String uploadId;

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getScene() {
        return scene;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUploadId() {
        return uploadId;
    }

    public String getUserId() {
        return userId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public BinaryMetadata(){
        super(NAME,VERSION_DEFAULT);
    }

    public BinaryMetadata(String scene, String userId, String startTime, String endTime, String description) {
        // Calls the no-arg constructor first so that name and version are set before the other
        // fields.
        this();
        this.scene = scene;
        this.userId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.description = description;
    }
}
