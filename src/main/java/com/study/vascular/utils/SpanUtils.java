/*
 * Helpers for one-decimal rounding and for building SpannableStrings with bold, size, color and
 * clickable spans. Each span method copies its text into a new SpannableString and attaches spans
 * over given or computed ranges. Methods taking a text argument return an empty SpannableString
 * for null or empty text.
 */
package com.study.vascular.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.study.vascular.R;
import com.study.vascular.ui.activity.ShowSupportDeviceActivity;
import com.study.vascular.callback.LinkSpan;

import java.math.BigDecimal;

public class SpanUtils {
    /**
     * 四舍五入保留一位小数
     */
    public static float roundToOneDecimal(float value) {
        // new BigDecimal(float) keeps the float's exact binary value, so rounding acts on that
        // value. HALF_UP rounds ties away from zero: 2.25f becomes 2.3 and -2.25f becomes -2.3.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 无论如何都丢弃第二位小数，保留一位小数
     */
    public static float truncateToOneDecimal(float value) {
        // The int cast drops digits toward zero: 3.79f gives 37, then 3.7, and -3.79f gives -3.7.
        int value_int = (int) (value * 10);
        return value_int / 10f;
    }

    /**
     * Makes the last 11 characters of R.string.support_model a link that opens
     * ShowSupportDeviceActivity and colors them with colorAccent. The string must be at least 11
     * characters long or setSpan throws.
     */
    public static SpannableString makeSupportDeviceLink(Activity activity) {
        String tip = activity.getString(R.string.support_model);
        SpannableString spannableString = new SpannableString(tip);
        spannableString.setSpan(
                new LinkSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        activity.startActivity(new Intent(activity, ShowSupportDeviceActivity.class));
                    }
                }, tip.length() - 11, tip.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorAccent)), tip.length() - 11, tip.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * start and end are indexes into text, with start no greater than end and end at most the
     * length; otherwise setSpan throws.
     */
    public static SpannableString boldRange(String text, int start, int end) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(text);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);  // 将其变为BOLD，也就是粗体
        spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);    // 将该style加载到SpannableString上
        return spannableString;
    }
    public static SpannableString boldRangeWithSize(String text, int start, int end,int size) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(text);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);  // 将其变为BOLD，也就是粗体
        spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);    // 将该style加载到SpannableString上
        // AbsoluteSizeSpan(int) takes pixels, so size must already be converted, as
        // styleMaskedSuffix does with DimenUtils.sp2px.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size);
        spannableString.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);    // 将该style加载到SpannableString上
        return spannableString;
    }
    public static SpannableString sizeRange(String text, int start, int end,int size) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size);
        spannableString.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);    // 将该style加载到SpannableString上
        return spannableString;
    }

    public static SpannableString styleMaskedSuffix(String text) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        // Text of four characters or fewer comes back without spans.
        if (text.length() <= 4) {
            return new SpannableString(text);
        }   
        // All but the last four characters get bold, the first color and a 24sp size converted to
        // pixels; the last four get only the second color. Example: "ABCDEFG" styles "ABC" and
        // recolors "DEFG".
        int length = text.length();
        SpannableString spannableString = new SpannableString(text);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);  // 将其变为BOLD，也就是粗体
        spannableString.setSpan(styleSpan, 0, length - 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);    // 将该style加载到SpannableString上

        ForegroundColorSpan box = new ForegroundColorSpan(Color.parseColor("#2A2E34"));
        spannableString.setSpan(box, 0, length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DimenUtils.sp2px(24));
        spannableString.setSpan(absoluteSizeSpan, 0, length - 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);    // 将该style加载到SpannableString上


        ForegroundColorSpan box2 = new ForegroundColorSpan(Color.parseColor("#1A1A1A"));
        spannableString.setSpan(box2, length - 4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
