/*
 * Immutable paging request holding a page size and a current page number.
 */
package com.huawei.hiresearch.common.model;

/**
 * 分页信息
 */
public class PageInfo {
    private int currentPage;
    private int pageSize;

    /**
     * pageSize comes first, then currentPage, the reverse of the field order; both are ints, so
     * swapping them compiles silently.
     */
    public PageInfo(int pageSize, int currentPage) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }
}
