/*
 * Alert dialog for an announcement whose single positive button, labelled with the platform OK
 * string, closes it.
 */
package com.study.announce;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 公告弹框
 */
public class AnnounceDialog extends AlertDialog {

    public AnnounceDialog(Context context) {
        super(context);
        // The click only dismisses; nothing is reported back to callers.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }

    /**
     * 设置标题
     */
    public void c(String title) {
        setTitle(title);
    }

    /**
     * 设置内容
     */
    public void b(String message) {
        setMessage(message);
    }
}
