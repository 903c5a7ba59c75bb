/*
 * Abstract presenter typed to ResultView with no methods of its own.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;

public abstract class ResultPresenter extends BasePresenter<ResultView> {
}
