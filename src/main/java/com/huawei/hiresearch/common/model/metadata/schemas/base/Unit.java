package com.huawei.hiresearch.common.model.metadata.schemas.base;

/**
 * 单位的标记接口，仅用于类的继承管理。
 */
public interface Unit extends SchemaEnumValue {
}
