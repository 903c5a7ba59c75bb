/*
 * Shows a one-time guide dialog and stops device scanning once it is done with. A stored
 * "scope_guide" flag records that the guide was dismissed; once it is set, showGuide() only stops
 * the scan. While the dialog is up, the status bar takes the guide background colour. Dismissal
 * then sets another colour, stops the scan and writes the flag.
 */
package com.study.vascular.logic.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.core.connect.DevicesManager;
import com.study.vascular.ui.dialog.ScopeGuideDialog;
import com.study.vascular.utils.SpUtils;
import com.study.vascular.utils.StaticUtilsHolder;
import com.study.vascular.utils.StatusBarUtils;

/**
 * 扫描引导层辅助类，单例模式
 */
public class ScopeGuideHelper {
    private static volatile ScopeGuideHelper instance;

    private ScopeGuideHelper() {
        //避免类在外部被实例化
    }

    public static ScopeGuideHelper getInstance() {
        if (instance == null) {
            // Double-checked locking: the volatile field and the second null check inside the lock
            // mean concurrent first calls create only one instance.
            synchronized (StaticUtilsHolder.class) {
                if (instance == null) {
                    instance = new ScopeGuideHelper();
                } else {
                    LogUtils.w("ShowScopeGuideHelper", "ShowScopeGuideHelper is not null");
                }
            }
        } else {
            LogUtils.w("ShowScopeGuideHelper", "ShowScopeGuideHelper is not null");
        }
        return instance;
    }

    /**
     * 引导层
     */
    public void showGuide(final Activity activity) {
        boolean showGuideScopeRest = SpUtils.getBoolean("scope_guide", false);
        if (showGuideScopeRest) {
            DevicesManager.getInstance().stopScan();
            return;
        }
        ScopeGuideDialog scopeGuideDialog = new ScopeGuideDialog(activity);
        // The dialog is created and shown before its content view and listeners are set; the guide
        // layout is inflated with no parent.
        scopeGuideDialog.create();
        scopeGuideDialog.show();
        StatusBarUtils.setDialogStatusBar(scopeGuideDialog);
        LayoutInflater mInflater = LayoutInflater.from(activity);
        View mView = mInflater.inflate(R.layout.scope_guid_layout, null);
        StatusBarUtils.setStatusBarColor(activity, R.color.scope_guide_bg);
        scopeGuideDialog.setContentView(mView);
        scopeGuideDialog.setCancelable(true);
        scopeGuideDialog.setCanceledOnTouchOutside(true);
        RelativeLayout nextStepRl = mView.findViewById(R.id.scope_guid_know_tv);
        // Runs on every kind of dismissal, including back presses and the outside touches allowed
        // above, so the flag is set however the guide is closed.
        scopeGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                StatusBarUtils.setStatusBarColor(activity, R.color.guide_dialog_bg);
                DevicesManager.getInstance().stopScan();
                SpUtils.putBoolean("scope_guide", true);
            }
        });
        nextStepRl.setOnClickListener(v -> scopeGuideDialog.dismiss());
    }
}
