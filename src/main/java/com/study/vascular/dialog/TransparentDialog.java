/*
 * Plain Dialog that shows view_dialog_transparent over a transparent window background and cannot
 * be cancelled by the back key or an outside touch, so whoever shows it must dismiss it in code.
 */
package com.study.vascular.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.study.vascular.R;

import java.util.Objects;

/**
 * 透明背景、不可取消的弹窗
 */
public class TransparentDialog extends Dialog
{
    public TransparentDialog(Context context){
        super(context);
        // requireNonNull makes a missing window fail immediately at construction.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.view_dialog_transparent);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
