/*
 * Reports a rejected entity as a status-400 BridgeServiceException with code "-1", optionally
 * carrying lists of error messages grouped by key. The one-argument form leaves both errors and
 * endpoint null. Equality adds an exact-class check and the errors map to the parent comparison.
 */
package com.huawei.hiresearch.bridge.rest.exceptions;

import java.util.List;
import java.util.Map;

/**
 * 无效的实体异常，扩展BridgeServiceException类
 *
 */
public class InvalidEntityException extends BridgeServiceException {

    /**
     * Null when built from a message alone.
     */
    private final Map<String, List<String>> errors;

    public InvalidEntityException(String message) {
        super("-1", message, 400, null);
        this.errors = null;
    }

    public InvalidEntityException(String message, Map<String, List<String>> errors, String endpoint) {
        super("-1", message, 400, endpoint);
        this.errors = errors;
    }

    public Map<String, List<String>> getErrors() {
        return this.errors;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (this == other) {
            return true;
        } else if (!super.equals(other)) {
            return false;
        } else {
            Class otherClass = other.getClass();
            // Requires exactly this class, so a subclass instance never matches, even with equal
            // fields.
            if (InvalidEntityException.class != otherClass) {
                return false;
            } else {
                InvalidEntityException that = (InvalidEntityException) other;
                // Two null maps count as equal, and a null map never equals a non-null one.
                if (this.errors == null) return that.errors == null;
                return this.errors.equals(that.errors);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Extends the parent hash with the map; e.g. a parent hash of 1365 and null errors give
        // 31*1365 = 42315.
        result = 31 * result + (this.errors == null ? 0 : this.errors.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "InvalidEntityException [errors=" + this.getErrors() + ", statusCode=" + this.getStatusCode() + ", endpoint=" + this.getRestEndpoint() + ", code=" + this.getCode() + ", message=" + this.getMessage() + "]";
    }
}
