/*
 * Declares a class with no members, so it holds no state or behaviour.
 */
package com.huawei.hiresearch.common.storage.database.sqlite;

public class UpdatablePassphraseProvider {
}
