/*
 * A settings-style row that inflates its own layout and binds four child views with ButterKnife.
 * It then applies XML attributes for left text, right text, a right icon and whether the divider
 * line shows. Attributes are applied after binding because they write to the bound views.
 * setTvInfoRight changes the right text later.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.study.vascular.R;

public class UserInfoItemView extends LinearLayout {

    @BindView(R.id.tv_info_left)
    TextView tvInfoLeft;
    @BindView(R.id.tv_info_right)
    TextView tvInfoRight;
    @BindView(R.id.iv_info_right)
    ImageView ivInfoRight;
    @BindView(R.id.v_info_line)
    View vInfoLine;

    public UserInfoItemView(Context context) {
        this(context, null);
    }

    public UserInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so every path inflates and binds before reading
     * attributes.
     */
    public UserInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
        applyAttributes(context, attrs, defStyleAttr);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_user_info_item, this, true);
        ButterKnife.bind(this);
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleRes is 0, so only the theme, the XML attributes and defStyleAttr supply values.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.UserInfoItemView, defStyleAttr, 0);
        final int N = typedArray.getIndexCount();
        String leftText = null;
        String rightText = null;
        Drawable icon = null;
        boolean showLine;
        // Visits only the attributes actually present, so absent ones leave the inflated layout's
        // defaults in place.
        for (int i = 0; i < N; i++) {
            int attr = typedArray.getIndex(i);
            // 按样式属性的下标取值
            switch (attr) {
                // Cases are indexes into the styleable array, compared directly with getIndex
                // results.
                case 2:
                    leftText = typedArray.getString(attr);
                    break;
                case 3:
                    rightText = typedArray.getString(attr);
                    break;
                case 1:
                    icon = typedArray.getDrawable(attr);
                    break;
                case 4:
                    // Defaults to true. false makes the line INVISIBLE, so it still takes up its
                    // space.
                    showLine = typedArray.getBoolean(attr, true);
                    vInfoLine.setVisibility(showLine ? View.VISIBLE : View.INVISIBLE);
                    break;
            }
        }
        // Released once all values are read, and no longer used after this.
        typedArray.recycle();

        // Empty or missing text keeps whatever the layout set.
        if (!TextUtils.isEmpty(leftText)) {
            tvInfoLeft.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tvInfoRight.setText(rightText);
        }
        // With no icon attribute, the arrow drawable is used.
        if (icon == null) {
            ivInfoRight.setImageResource(R.drawable.ic_arrow_right);
        } else {
            ivInfoRight.setImageDrawable(icon);
        }
    }


    /**
     * Null or empty input clears the text to an empty string.
     */
    public void setTvInfoRight(@Nullable String infoRight) {
        if (TextUtils.isEmpty(infoRight)) {
            tvInfoRight.setText("");
        } else {
            tvInfoRight.setText(infoRight);
        }
    }
}
