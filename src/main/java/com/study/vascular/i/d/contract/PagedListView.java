/*
 * Generic paging callbacks: an error, load completion, and a page of items with a flag marking the
 * last page.
 */
package com.study.vascular.i.d.contract;

import com.study.common.http.ErrorMsg;
import com.study.vascular.base.BaseView;

import java.util.List;

public interface PagedListView<T> extends BaseView {
    void showError(ErrorMsg errorMsg);

    void onLoadComplete();

    void showPage(List<T> recordQueryList, boolean endPage);
}
