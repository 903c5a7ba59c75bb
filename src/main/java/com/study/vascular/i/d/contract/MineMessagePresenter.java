/*
 * Abstract presenter typed to MineMessageView with no methods of its own.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BasePresenter;

public abstract class MineMessagePresenter extends BasePresenter<MineMessageView> {
}
