/*
 * Unchecked SQLite exception whose constructors only forward to DatabaseRuntimeException. It
 * therefore inherits the optional error code and can be caught as the base type.
 */
package com.huawei.hiresearch.common.storage.database.sqlite.exceptions;

import com.huawei.hiresearch.common.storage.database.exceptions.DatabaseRuntimeException;

public class SqliteRuntimeException extends DatabaseRuntimeException {
    public SqliteRuntimeException() {}

    public SqliteRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SqliteRuntimeException(String message) {
        super(message);
    }

    public SqliteRuntimeException(Throwable cause) {
        super(cause);
    }
}
