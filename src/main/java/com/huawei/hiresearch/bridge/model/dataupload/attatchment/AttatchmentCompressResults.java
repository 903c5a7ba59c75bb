/*
 * Collects compression results for several fields, keeping at most one result per serialize field
 * name and a single shared packaging info.
 */
package com.huawei.hiresearch.bridge.model.dataupload.attatchment;

import com.huawei.hiresearch.bridge.model.dataupload.PackagingEncrypteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件压缩结果,用于保存进行多个对象的压缩结果
 */
public class AttatchmentCompressResults {
    private PackagingEncrypteInfo packagingEncrypteInfo;

    private List<AttatchmentCompressResult> items;

    public AttatchmentCompressResults() {
        items = new ArrayList<>();
    }

    /**
     * @param result 压缩结果
     * @return 压缩结果列表
     */
    public AttatchmentCompressResults add(AttatchmentCompressResult result) {
        // Null is skipped. Returns this so calls can be chained.
        if (result == null) {
            return this;
        }
        // Taken from the first added result whose info is non-null. Later infos are ignored.
        if (packagingEncrypteInfo == null) {
            this.packagingEncrypteInfo = result.getPackagingEncrypteInfo();
        }
        // contains uses the result's equals. So a second result with the same field name, for
        // example "img" twice, is dropped and the first is kept.
        if (!items.contains(result)) {
            items.add(result);
        }
        return this;
    }

    public List<AttatchmentCompressResult> getItems() {
        return items;
    }

    public PackagingEncrypteInfo getPackagingEncrypteInfo() {
        return packagingEncrypteInfo;
    }

    public void setItems(List<AttatchmentCompressResult> items) {
        this.items = items;
    }

    public void setPackagingEncrypteInfo(PackagingEncrypteInfo packagingEncrypteInfo) {
        this.packagingEncrypteInfo = packagingEncrypteInfo;
    }
}
