/*
 * Request body asking for an upload credential, naming the resource (product) and the permission
 * wanted. toString hands the whole object to GsonUtils.toString, so its output follows that helper
 * and includes both fields.
 */
package com.huawei.hiresearch.bridge.model.common;

import com.huawei.hiresearch.common.utli.gson.GsonUtils;

/**
 * 获取上传凭证的请求
 */
public class AssumeRoleReq {

    /**
     *  上传对应的资源
     */
    private String product;

    /**
     * 上传文件所申请的权限
     */
    private String permission;

    public AssumeRoleReq() {
        super();
    }

    public String getPermission() {
        return permission;
    }

    public String getProduct() {
        return product;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public AssumeRoleReq(String product, String permission) {
        this.product = product;
        this.permission = permission;
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }

}
