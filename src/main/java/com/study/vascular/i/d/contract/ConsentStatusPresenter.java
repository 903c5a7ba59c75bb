/*
 * Abstract presenter typed to ParseErrorView that declares no methods of its own.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;
import com.study.vascular.callback.ParseErrorView;

public abstract class ConsentStatusPresenter extends BasePresenter<ParseErrorView> {
}
