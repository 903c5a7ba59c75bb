/*
 * Pages through a list of photo paths received in the intent and opens at the photo the caller
 * marked as current. Each path is loaded into a zoomable view when its page is created, and the
 * view is removed when the pager discards that page.
 */
package com.study.vascular.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import media.image.loader.PhotoLoader;
import uk.co.senab.photoview.PhotoView;

/**
 * 查看已选照片, 左右滑动切换, 可缩放
 */
public class PhotoViewActivity extends BaseActivity {
    public static final String EXTRA_PHOTO_LIST = "extra_photo_list";
    public static final String EXTRA_CURRENT_PHOTO = "extra_current_photo";

    /**
     * Starts empty so the adapter reports zero pages when the intent carries no list.
     */
    private List<String> photos = new ArrayList<>(0);
    private String currentPhoto;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void parseIntent(Intent intent) {
        // The list is copied only when the extra really is a List; any other value keeps the empty
        // default.
        if (intent.getSerializableExtra(EXTRA_PHOTO_LIST) instanceof List) {
            photos = new ArrayList<>((List<String>) intent.getSerializableExtra(EXTRA_PHOTO_LIST));
        }
        currentPhoto = (String) intent.getSerializableExtra(EXTRA_CURRENT_PHOTO);
    }

    @Override
    public void initView() {
        ViewPager pager = findViewById(R.id.vp_photos);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its PhotoView itself, so matching a view to its page is a
                // plain identity check.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Loading is started per page as the pager creates it, so only pages near the
                // current one are loaded.
                PhotoLoader.with(mActivity).load(photos.get(position)).into(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // indexOf returns -1 when the current photo is null or not in the list, and that is
        // clamped to the first page.
        pager.setCurrentItem(Math.max(photos.indexOf(currentPhoto), 0));
    }
}
