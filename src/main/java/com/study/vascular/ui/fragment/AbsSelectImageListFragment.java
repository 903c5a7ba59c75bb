/*
 * Maintains a row of picked image thumbnails inside mLayoutImages, backed by the selectedPaths
 * list, with the add button kept after every thumbnail. Tapping the add button checks storage and
 * camera permissions through EasyPermissions, then opens the multi-image selector with the current
 * selection passed in. The selector's result arrives in onActivityResult under request code 1 and
 * replaces both the list and the thumbnails. Each thumbnail either opens a photo viewer over the
 * whole list or removes itself from both the view row and the list. Subclasses supply the maximum
 * count, the per-thumbnail layout params, the image view setup and any extra view setup.
 */
package com.study.vascular.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.study.common.log.LogUtils;
import com.study.common.utils.ClickFilter;
import com.study.common.utils.ToastUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.ui.activity.PhotoViewActivity;
import com.study.vascular.utils.GsonUtils2;
import com.study.vascular.utils.IntentUtils;

import media.image.loader.PhotoLoader;
import me.nereo.multi_image_selector.MultiImageSelector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 选择图片列表数据
 */

public abstract class AbsSelectImageListFragment extends BaseFragment {

    /**
     * Paths in display order, kept in step with the thumbnail views by the remove handler and
     * handleAlbumResult. It must stay an ArrayList because launchImageSelector casts it to one.
     */
    protected List<String> selectedPaths = new ArrayList<>(0);
    @BindView(2156)
    protected ImageView mIvAdd;
    @BindView(2219)
    protected LinearLayout mLayoutImages;
    /**
     * Both permissions are checked together, and the selector is launched only when all of them
     * are held.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Upper bound on selected images; it is passed to the selector and compared with
     * selectedPaths.size() to hide or show the add button.
     */
    public abstract int getMaxImageCount();

    protected abstract void setupViews();

    protected abstract void configureImageView(ImageView imageView);

    protected abstract LinearLayout.LayoutParams createImageLayoutParams();


    @Override
    public String getTitle() {
        // Substitutes the second string into the "$1" placeholder of the first.
        return getString(R.string.stu_mean).replace("$1", getString(R.string.judge_microangiopathy));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_current_state;
    }


    @Override
    public void initView(View view) {
        setupViews();
    }


    /**
     * EasyPermissions calls this method again after the user grants permissions requested with
     * code 10001, so the annotation's code and the request code below must stay equal.
     */
    @AfterPermissionGranted(10001)
    private void addImage() {
        if (EasyPermissions.hasPermissions(getSafeContext(), permissions)) {
            launchImageSelector();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.needPermission), 10001, permissions);
        }
    }

    /**
     * Builds one thumbnail item for path and inserts it just before the add button. Callers add
     * path to selectedPaths themselves; this method only creates views and click handlers.
     */
    protected void addImageView(final String path) {
        View itemView = LayoutInflater.from(getSafeContext()).inflate(R.layout.item_photo_show, null);
        final RelativeLayout layout = itemView.findViewById(R.id.rl_rect_view);
        ImageView imageView = itemView.findViewById(R.id.iv_photo);
        ImageView removeView = itemView.findViewById(R.id.iv_remove);
        LinearLayout.LayoutParams layoutParams = createImageLayoutParams();
        // Forces top alignment whatever params the subclass returned.
        layoutParams.gravity = Gravity.TOP;
        itemView.setLayoutParams(layoutParams);
        configureImageView(imageView);
        imageView.setBackgroundResource(R.drawable.complication_image_selector);

        PhotoLoader.with(mActivity).load(path).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The whole list plus the tapped path go to the viewer so it can open at this
                // image; the list is read at tap time, so earlier removals are reflected.
                bundle.putSerializable(PhotoViewActivity.EXTRA_PHOTO_LIST, (Serializable) selectedPaths);
                bundle.putSerializable(PhotoViewActivity.EXTRA_CURRENT_PHOTO, path);
                IntentUtils.startActivityWithBundle(getActivity(), PhotoViewActivity.class, bundle);
            }
        });
        removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // View and path are removed together. For a maximum of 3, removing one of 3 leaves
                // 2 < 3, and the add button reappears.
                mLayoutImages.removeView(layout);
                selectedPaths.remove(path);
                if (selectedPaths.size() < getMaxImageCount()) {
                    mIvAdd.setVisibility(View.VISIBLE);
                }
            }
        });
        // The add button's current index is used, so the new item takes that slot and pushes the
        // button one place on.
        mLayoutImages.addView(layout, getAddButtonIndex());
    }

    /**
     * ViewGroup.indexOfChild gives -1 when the add button is not a child of the row.
     */
    public int getAddButtonIndex() {
        return mLayoutImages.indexOfChild(mIvAdd);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled selector leaves list and thumbnails unchanged. On
     * success the result is the full new selection, not an addition to it.
     */
    private void handleAlbumResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // All thumbnails are cleared, but the add button is re-added first so addImageView can
            // find its index and insert before it.
            mLayoutImages.removeAllViews();
            mLayoutImages.addView(mIvAdd);
            selectedPaths.clear();
            List<String> selectResult = data.getStringArrayListExtra("select_result");
            LogUtils.i(TAG, "handleAlbumResult::" + selectedPaths);
            LogUtils.i(TAG, "selectPath::" + GsonUtils2.getGson().toJson(selectResult));
            for (String path : selectResult) {
                // selectedPaths was just cleared, so this only catches a path repeated within the
                // result: for [a, b, a], a and b are added, and the second a shows a toast and is
                // skipped.
                if(selectedPaths.contains(path)){
                   ToastUtils.showShortToast("\u4e0d\u80fd\u4fdd\u5b58\u5df2\u5b58\u5728\u7684\u56fe\u7247");
                   continue;
                }
                selectedPaths.add(path);
                addImageView(path);
            }
            // With a maximum of 3 and three accepted paths, the button becomes GONE.
            if (selectedPaths.size() >= getMaxImageCount()) {
                mIvAdd.setVisibility(View.GONE);
            }
        }
    }


    private void launchImageSelector() {
        MultiImageSelector selector = MultiImageSelector.create(getSafeContext());
        selector.showCamera(true); // 显示拍照入口
        selector.count(getMaxImageCount()); // 设置图片可选的最大数量
        selector.multi(); // 设置选择模式
        // The current paths are handed over as the initial selection.
        selector.origin((ArrayList<String>) selectedPaths); // 设置初始选定
        // Request code 1 must match the case handled in onActivityResult.
        selector.start(this, 1);// 设置RequestCode，通过Fragment获取返回数据
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                handleAlbumResult(resultCode, data);
                break;
        }
    }


    @OnClick({2156})
    public void onViewClicked(View view) {
        // Ignores a click that the filter reports as coming too soon after the previous one.
        if (ClickFilter.getInstance().isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_add:
                addImage();
                break;
            default:
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by callers bypass the thumbnail views.
     */
    public List<String> getSelectedImages() {
        return selectedPaths;
    }
}
