package com.huawei.hiresearch.common.security.data;

import java.io.FilterOutputStream;

import org.joda.time.DateTime;

/**
 * Research file, implement interface in ArchiveFile and extend FileInfo
 */
public abstract class ResearchArchiveFile
        extends FileInfo
        implements ArchiveFile {
    /**
     * Add default constructed with 0 parameters
     */
    public ResearchArchiveFile() {
    }

    /**
     * ResearchArchiveFile
     *
     * @param fileName        fileName
     * @param timeStamp       timeStamp
     * @param metadataName    metadataName
     * @param metadataVersion metadataVersion
     * @param contentType     contentType
     * @param metadataType metadataType
     */
    public ResearchArchiveFile(String fileName,
                               DateTime timeStamp,
                               String metadataName,
                               String metadataVersion,
                               String contentType,
                               String metadataType) {
        super(fileName, timeStamp, metadataName, metadataVersion,
                contentType, metadataType);
    }

    /**
     * Redeclared abstract so every concrete archive file must supply these. getFilename is
     * separate from the inherited getFileName.
     */
    @Override
    public abstract DateTime getEndDate();

    @Override
    public abstract com.google.common.io.ByteSource getByteSource();

    @Override
    public abstract String getFilename();

    /**
     * Both position-write methods delegate to ArchiveFileDefaults, so subclasses get no positional
     * writing unless they override these.
     */
    @Override
    public boolean isPositionWrite() {
        return ArchiveFileDefaults.isPositionWrite(this);
    }

    @Override
    public void writeBytesByPosition(FilterOutputStream dataOutputStream) {
        ArchiveFileDefaults.writeBytesByPosition(this, dataOutputStream);
    }
}
