/*
 * Unchecked exception for storage failures, such as StandardStorageCharsets.getDir failing to
 * create a directory; each constructor forwards to RuntimeException.
 */
package com.huawei.hiresearch.common.storage.exceptions;

/**
 * 存储异常
 *
 */
public class StorageException extends RuntimeException {
    public StorageException() {
    }

    public StorageException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public StorageException(String detailMessage) {
        super(detailMessage);
    }

    public StorageException(Throwable throwable) {
        super(throwable);
    }
}
