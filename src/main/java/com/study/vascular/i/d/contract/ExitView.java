/*
 * Single callback telling the view that a permission was granted.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BaseView;

public interface ExitView extends BaseView {
    void onPermissionGranted();
}
