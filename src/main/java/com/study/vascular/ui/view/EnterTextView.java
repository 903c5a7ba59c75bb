/*
 * A text view whose setTexts applies a hanging indent: every line after the first starts at the
 * measured width of the text up to and including its first '.', so wrapped lines of an item such
 * as "1. ..." line up after the number.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;

public class EnterTextView extends androidx.appcompat.widget.AppCompatTextView
{

    public EnterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 在“1.”后面统一加空格
    public void setTexts(String html) {

        SpannableString ss=new SpannableString(html);
        // With no '.', mark is -1, the measured substring is empty, and the indent becomes 0.
        int mark=html.indexOf(".");
        float markSize=getPaint().measureText(html.substring(0,mark+1));
        LeadingMarginSpan.Standard what=new LeadingMarginSpan.Standard(0,(int) markSize);
        ss.setSpan(what,0,ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        super.setText(ss);
    }
}
