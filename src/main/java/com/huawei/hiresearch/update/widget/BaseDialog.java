/*
 * Base for title-less dialogs whose constructor inflates the given layout and then calls the two
 * subclass hooks, views first and listeners second.
 */
package com.huawei.hiresearch.update.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

/**
 * 弹窗基类：加载布局后依次调用 initViews、initListeners
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, @LayoutRes int layoutId) {
        super(context);
        // Window features must be requested before content is set, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        // Both hooks run inside this constructor, before subclass field initializers, so they
        // cannot rely on subclass fields that are set in declarations.
        initViews();
        initListeners();
    }

    protected abstract void initViews();

    protected abstract void initListeners();

    public String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }
}
