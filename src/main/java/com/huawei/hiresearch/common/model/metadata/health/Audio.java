/*
 * Declares the system metadata type "Audio": one recording with its time frame, AudioType, source,
 * body location and audio file. The HiResearchMetadata annotation supplies the type name and the
 * system-metadata flag. audioFile is the only field marked as an attachment field.
 */
package com.huawei.hiresearch.common.model.metadata.health;

import com.huawei.hiresearch.common.annotation.metadata.HiResearchAttachmentField;
import com.huawei.hiresearch.common.annotation.metadata.HiResearchMetadata;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.TimeFrame;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.BodyLocation;

@HiResearchMetadata(
        name = "Audio",
        isSystemMeta = true
)

public class Audio extends HiResearchBaseMetadata {
    private TimeFrame timeFrame;
    /**
     * AudioType's schema value is a lowercase phrase such as "cough sound".
     */
    private AudioType audioType;
    private String audioSource;
    private BodyLocation bodyLocation;
    /**
     * Marked as an attachment field under the name "audioFile"; the value is kept as a String.
     */
    @HiResearchAttachmentField(name = "audioFile")
    private String audioFile;


    public Audio() {
    }

    public String getAudioFile() {
        return audioFile;
    }

    public String getAudioSource() {
        return audioSource;
    }

    public AudioType getAudioType() {
        return audioType;
    }

    public BodyLocation getBodyLocation() {
        return bodyLocation;
    }

    public TimeFrame getTimeFrame() {
        return timeFrame;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public void setAudioSource(String audioSource) {
        this.audioSource = audioSource;
    }

    public void setAudioType(AudioType audioType) {
        this.audioType = audioType;
    }

    public void setBodyLocation(BodyLocation bodyLocation) {
        this.bodyLocation = bodyLocation;
    }

    public void setTimeFrame(TimeFrame timeFrame) {
        this.timeFrame = timeFrame;
    }

    /**
     * Sets all five fields. Base fields such as recordtime stay unset and must be set separately.
     */
    public Audio(TimeFrame timeFrame, AudioType audioType, String audioSource, BodyLocation bodyLocation, String audioFile) {
        this.timeFrame = timeFrame;
        this.audioType = audioType;
        this.audioSource = audioSource;
        this.bodyLocation = bodyLocation;
        this.audioFile = audioFile;
    }
}
