package com.study.vascular.callback;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * 可点击的文字片段
 */
public abstract class LinkSpan extends ClickableSpan
{
    // 不应用默认的链接样式（下划线、链接颜色）
    @Override
    public void updateDrawState(@NonNull TextPaint ds) { }
}
