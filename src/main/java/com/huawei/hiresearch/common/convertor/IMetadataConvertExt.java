package com.huawei.hiresearch.common.convertor;

import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;

import java.util.List;

/**
 * 转换metadata接口
 *
 */
public interface IMetadataConvertExt {
    /**
     * 转换metadata
     *
     * @return DataList
     */
    <T extends HiResearchBaseMetadata> List<T> convert(String filePath);
}
