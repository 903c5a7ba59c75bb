/*
 * Two callbacks without arguments that signal error or success.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BaseView;

public interface ResultView extends BaseView {
    void onError();

    void onSuccess();
}
