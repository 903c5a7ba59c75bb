/*
 * Adapts the shared image picker list for visit result photos: at most three images, the add
 * button shown, and each photo drawn 80dp square inside a 90 by 96dp slot.
 */
package com.study.vascular.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.study.common.utils.ScreenUtils;

/**
 * 就诊结果照片选择
 */
public class VisitPhotoFragment extends AbsSelectImageListFragment {

    @Override
    public int getMaxImageCount() {
        return 3;
    }

    @Override
    protected void setupViews() {
        mIvAdd.setVisibility(View.VISIBLE);
    }

    @Override
    protected void configureImageView(ImageView imageView) {
        // Assumes the image view sits in a RelativeLayout; any other parent gives a
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.height = ScreenUtils.dpToPx(80);
        params.width = ScreenUtils.dpToPx(80);
        imageView.setLayoutParams(params);
    }

    @Override
    protected LinearLayout.LayoutParams createImageLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(90), ScreenUtils.dpToPx(96));
        // A 6dp right margin spaces the slots apart, with 4dp above and below.
        params.setMargins(0, ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(6), ScreenUtils.dpToPx(4));
        return params;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
