/*
 * Declares an abstract class generic in T with no members at all.
 */
package com.huawei.hiresearch.common.storage.database.sqlite.dao;

public abstract class BaseDao<T> {
}
