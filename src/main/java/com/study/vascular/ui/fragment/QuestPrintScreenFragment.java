/*
 * Adjusts the parent image-picker fragment for feedback screenshots: 55 dp add button and
 * thumbnails, 65 by 71 dp cells, and a limit of four images. It also gives QuestionAdviceActivity
 * the selected screenshots as File objects. The parent class keeps the selected paths and calls
 * the layout hooks defined here.
 */
package com.study.vascular.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.study.common.utils.ScreenUtils;
import com.study.vascular.ui.activity.QuestionAdviceActivity;

import java.io.File;

/**
 * @Description 问卷反馈/意见反馈截屏界面
 */
public class QuestPrintScreenFragment extends AbsSelectImageListFragment implements QuestionAdviceActivity.ImageFilesProvider {


    /**
     * The cast needs the add button's parent to be a LinearLayout; with any other parent it throws
     * ClassCastException. The button becomes 55 by 55 dp with 12 dp top and bottom margins and is
     * made visible.
     */
    @Override
    protected void setupViews() {
        // 重写父类方法进行自定义设置
        // 设置添加按钮的布局参数
        LinearLayout.LayoutParams ivAddParams = (LinearLayout.LayoutParams) mIvAdd.getLayoutParams();
        ivAddParams.height = ScreenUtils.dpToPx(55);
        ivAddParams.width = ScreenUtils.dpToPx(55);
        ivAddParams
                .setMargins(0, ScreenUtils.dpToPx(12), 0, ScreenUtils.dpToPx(12));

        mIvAdd.setLayoutParams(ivAddParams);
        mIvAdd.setVisibility(View.VISIBLE);
    }

    @Override
    protected void configureImageView(ImageView imageView) {
        // 设置图片视图的布局参数
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        imageParams.height = ScreenUtils.dpToPx(55);
        imageParams.width = ScreenUtils.dpToPx(55);
        imageView.setLayoutParams(imageParams);
    }

    /**
     * Each image cell is 65 dp wide and 71 dp high, with 4 dp above and below and 6 dp to the
     * right, and no left margin.
     */
    @Override
    protected LinearLayout.LayoutParams createImageLayoutParams() {
        // 创建图片布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ScreenUtils.dpToPx(65),
                ScreenUtils.dpToPx(71));
        params.setMargins(
                0,
                ScreenUtils.dpToPx(4),
                ScreenUtils.dpToPx(6),
                ScreenUtils.dpToPx(4)
        );
        return params;
    }

    /**
     * Caps the selection at four images.
     */
    @Override
    public int getMaxImageCount() {
        // 返回最大图片数量限制
        return 4;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener(View view) {
    }

    @Override
    public void loadData() {
    }

    /**
     * 获取截屏文件数组
     * @return File数组，不存在的文件对应的元素为null
     */
    @Override
    public File[] getImageFiles() {
        // The array always has the same length and order as selectedPaths, and a path whose file
        // no longer exists leaves a null at its index. For example, paths a and b with b deleted
        // give File(a) then null. With no selections the result is an empty array.
        int length = selectedPaths.size();
        File[] files = new File[length];
        if (length == 0) {
            return files;
        }

        for (int i = 0; i < selectedPaths.size(); i++) {
            File file = new File(selectedPaths.get(i));
            if(file.exists()){
                files[i] = file;
            }
        }

        return files;

    }
}
