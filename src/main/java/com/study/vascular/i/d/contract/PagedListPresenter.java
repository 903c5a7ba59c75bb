/*
 * Abstract presenter that loads or refreshes one page, given a page size limit and a page number.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;

public abstract class PagedListPresenter extends BasePresenter<PagedListView> {
    public abstract void loadPage(int limit, int pageNumber);

    public abstract void refreshPage(int limit, int pageNumber);
}
