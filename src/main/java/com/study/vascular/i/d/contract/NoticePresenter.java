/*
 * Abstract presenter typed to EmptyStateView with no methods of its own.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;
import com.study.vascular.callback.EmptyStateView;

public abstract class NoticePresenter extends BasePresenter<EmptyStateView> {
}
