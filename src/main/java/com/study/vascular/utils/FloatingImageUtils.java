/*
 * Shows a drawable full-screen in an overlay added straight to the activity's WindowManager. The
 * overlay is a FloatingWindowView sized to the screen with a tinted background, and it holds a
 * zoomable PhotoView. A click on the photo removes the overlay. The screen size lives in two
 * static fields that updateScreenSize refreshes before each overlay is sized.
 */
package com.study.vascular.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import uk.co.senab.photoview.PhotoView;
import com.study.common.utils.Utils;
import com.study.vascular.R;
import com.study.vascular.ui.view.FloatingWindowView;

public class FloatingImageUtils {
    private static int screenWidth;
    private static int screenHeight;

    public static void showImage(Activity activity, @DrawableRes int resId) {
        PhotoView photoView = createFloatingPhoto(activity);
        photoView.setImageResource(resId);
    }

    private static PhotoView createFloatingPhoto(Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        FloatingWindowView windowView = new FloatingWindowView(activity);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Must run before the two reads below. The static fields keep the last measured size, so
        // any change since the previous overlay is picked up here.
        updateScreenSize(activity);
        params.width = screenWidth;
        params.height = screenHeight;
        // Context.getColor exists from API 23 (M), so older releases use the Resources variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            windowView.setBackgroundColor(activity.getColor(R.color.transparent_6));
        } else {
            windowView.setBackgroundColor(activity.getResources().getColor(R.color.transparent_6));
        }

        params.verticalMargin = 0.0f;

        windowManager.addView(windowView, params);

        // The photo fills the whole window view and is scaled with FIT_CENTER.
        PhotoView photoView = new PhotoView(Utils.getApp().getApplicationContext());
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        windowView.addView(photoView, params2);

        windowView.setFocusableInTouchMode(true);

        // The lambda captures this windowManager and windowView, so each click removes exactly the
        // overlay it belongs to.
        photoView.setOnClickListener(v -> windowManager.removeView(windowView));
        return photoView;
    }

    public static void updateScreenSize(Activity mActivity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }
}
