/*
 * Builds and drives the modal update prompt: newInstance binds a host IUpdateProxy, then fills in
 * the version title, release notes and theme. The buttons route to the proxy to download, install,
 * go to the background, cancel or ignore the version. Download events return through an internal
 * callback that swaps the update button for a progress bar and later either shows an install
 * button or closes the dialog. Show, dismiss, attach and detach all report visibility to the
 * proxy, so the proxy must be set before any of them run.
 */
package com.huawei.hiresearch.update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.huawei.hiresearch.update.model.bean.DownloadInfo;
import com.huawei.hiresearch.update.proxy.callbacks.DownloadUpdateVersionCallback;
import com.huawei.hiresearch.update.utils.ColorUtils;
import com.huawei.hiresearch.update.utils.DrawableUtils;
import com.huawei.hiresearch.update.utils.DownloadUtils;
import com.huawei.hiresearch.update.widget.NumberProgressBar;
import com.huawei.hiresearch.update.widget.BaseDialog;

import java.io.File;

/**
 * Update dialog
 */
public class UpdateDialog extends BaseDialog implements View.OnClickListener {
    private Button mBtnUpdate;
    private Button mBtnBackgroundUpdate;
    private TextView mTvTitle;
    private TextView mTvUpdateInfo;
    private ImageView mIvTop;
    private NumberProgressBar mNumberProgressBar;
    private LinearLayout mLlClose;
    private ImageView mIvClose;
    private TextView mTvIgnore;
    private IUpdateProxy mUpdateProxy;
    private UpdateConfig updateConfig;
    private DownloadInfo downloadInfo;

    private UpdateDialog(Context context) {
        super(context, R.layout.update_dialog_app);
    }

    /**
     * A value of -1 for either argument falls back to R.color.update_default_theme_color or
     * R.drawable.ic_update_bg_app_top; the colour then passes through ColorUtils.getColor with the
     * dialog context.
     */
    private void initTheme(@ColorInt int themeColor, @DrawableRes int topResId) {
        if (themeColor == -1) {
            themeColor = R.color.update_default_theme_color;
        }
        if (topResId == -1) {
            topResId = R.drawable.ic_update_bg_app_top;
        }
        setDialogTheme(ColorUtils.getColor(getContext(), themeColor), topResId);
    }

    /**
     * Takes the title version and the formatted release notes from downloadInfo, and shows the
     * install button at once if the APK is already on disk. Forced updates hide the close area,
     * and only ignorable updates that are not forced reveal the ignore link.
     */
    private void initUpdateInfo(UpdateConfig updateConfig, DownloadInfo downloadInfo) {
        String mNewVersion = downloadInfo.getVersionInfo().getLatestVersion();
        String mUpdateInfo = DownloadUtils.getUpdateContent(getContext(), downloadInfo);
        this.mTvUpdateInfo.setText(mUpdateInfo);
        this.mTvTitle.setText(String.format(getString(R.string.update_lab_ready_update), mNewVersion));
        if (DownloadUtils.isApkDownloaded(downloadInfo)) {
            showInstallButton(DownloadUtils.getApkFile(downloadInfo));
        }
        if (updateConfig.isForce()) {
            this.mLlClose.setVisibility(View.GONE);
        } else if (updateConfig.isIgnorable()) {
            this.mTvIgnore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An APK that is already downloaded is installed straight away; a forced update then keeps the
     * dialog open with the install button, and any other update closes it. Without the file, the
     * proxy starts downloading with mOnFileDownloadListener as the callback, and the ignore link
     * is hidden.
     */
    private void installApp() {
        if (DownloadUtils.isApkDownloaded(downloadInfo)) {
            onInstallApk();
            if (updateConfig.isForce()) {
                showInstallButton(DownloadUtils.getApkFile(downloadInfo));
            } else {
                dismiss();
            }
        } else {
            if (mUpdateProxy != null) {
                mUpdateProxy.startDownload(updateConfig, downloadInfo, mOnFileDownloadListener);
            }
            if (updateConfig.isIgnorable()) {
                this.mTvIgnore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A static factory method for UpdateDialog,
     * which constructs a UpdateDialog instance based on the specified updateConfig, downloadInfo, and updateProxy.
     */
    public static UpdateDialog newInstance(@NonNull final UpdateConfig updateConfig,
                                           DownloadInfo downloadInfo, @NonNull IUpdateProxy updateProxy) {
        // The dialog context comes from the proxy, so the proxy must already hold one; theming
        // runs last with the UI config's colour and top image.
        UpdateDialog updateDialog = new UpdateDialog(updateProxy.getContext());
        updateDialog.setIUpdateProxy(updateProxy)
                .setUpdateArgs(updateConfig, downloadInfo);
        updateDialog.initTheme(updateConfig.getUiConfig().getThemeColor(), updateConfig.getUiConfig().getTopImageResId());
        return updateDialog;
    }

    private void onInstallApk() {
        mUpdateProxy.startInstallApk(getContext(), DownloadUtils.getApkFile(downloadInfo),
                updateConfig, downloadInfo);
    }

    /**
     * Applies the colour to the top image, both button backgrounds and the progress bar; the
     * update button's text is white on colours ColorUtils.isDarkColor judges dark and black
     * otherwise.
     */
    private void setDialogTheme(@ColorInt int themeColor, @DrawableRes int topResId) {
        this.mIvTop.setImageResource(topResId);
        DownloadUtils.loadTopImage(getContext(), mIvTop, topResId, themeColor, "dyc");
        this.mBtnUpdate.setBackgroundDrawable(DrawableUtils.tint(DownloadUtils.getBackgroundDrawable(getContext()), themeColor));
        this.mBtnBackgroundUpdate.setBackgroundDrawable(DrawableUtils.tint(DownloadUtils.getBackgroundDrawable(getContext()), themeColor));
        this.mNumberProgressBar.setProgressTextColor(themeColor);
        this.mNumberProgressBar.setReachedBarColor(themeColor);
        this.mBtnUpdate.setTextColor(ColorUtils.isDarkColor(themeColor) ? Color.WHITE : Color.BLACK);
    }

    /**
     * Replaces mBtnUpdate's shared click handler with one that installs the given file directly,
     * so later taps skip onClick's permission check and installApp.
     */
    private void showInstallButton(final File apkFile) {
        this.mBtnUpdate.setVisibility(View.VISIBLE);
        this.mBtnUpdate.setText(R.string.update_lab_install);
        this.mNumberProgressBar.setVisibility(View.GONE);
        this.mBtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateDialog.this.onInstallApk(apkFile);
            }
        });
    }

    @Override
    public void dismiss() {
        mUpdateProxy.setIsShowUpdateDialog(false);
        super.dismiss();
    }

    @Override
    public void initListeners() {
        this.mBtnUpdate.setOnClickListener(this);
        this.mBtnBackgroundUpdate.setOnClickListener(this);
        this.mIvClose.setOnClickListener(this);
        this.mTvIgnore.setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initViews() {
        this.mIvTop = findViewById(R.id.iv_top);
        this.mTvTitle = findViewById(R.id.tv_title);
        this.mTvUpdateInfo = findViewById(R.id.tv_update_info);
        this.mBtnUpdate = findViewById(R.id.btn_update);
        this.mBtnBackgroundUpdate = findViewById(R.id.btn_background_update);
        this.mTvIgnore = findViewById(R.id.tv_ignore);
        this.mNumberProgressBar = findViewById(R.id.npb_progress);
        this.mLlClose = findViewById(R.id.ll_close);
        this.mIvClose = findViewById(R.id.iv_close);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mUpdateProxy.setIsShowUpdateDialog(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_update) {
            // Without storage write permission, the host activity is asked for it with request
            // code 111 and nothing else happens on this click. The cast needs the proxy's context
            // to be an Activity, or a ClassCastException is thrown.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                Activity activity = (Activity) mUpdateProxy.getContext();
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            } else {
                installApp();
            }
        } else if (id == R.id.btn_background_update) {
            mUpdateProxy.backgroundDownload();
            dismiss();
        } else if (id == R.id.iv_close) {
            mUpdateProxy.cancelDownload();
            dismiss();
        } else if (id == R.id.tv_ignore) {
            // Saves the latest version as ignored through DownloadUtils, then closes.
            DownloadUtils.saveIgnoredVersion(getContext(), downloadInfo.getVersionInfo().getLatestVersion());
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        mUpdateProxy.setIsShowUpdateDialog(false);
        super.onDetachedFromWindow();
    }

    /**
     * Receives download events from the proxy; each callback first checks isShowing, so events
     * that arrive after the dialog closes leave the views alone.
     */
    private DownloadUpdateVersionCallback mOnFileDownloadListener = new DownloadUpdateVersionCallback() {
        @Override
        public void onStart() {
            if (UpdateDialog.this.isShowing()) {
                UpdateDialog.this.mNumberProgressBar.setVisibility(View.VISIBLE);
                UpdateDialog.this.mBtnUpdate.setVisibility(View.GONE);
                // The background button appears only when the config allows background updates.
                if (!UpdateDialog.this.updateConfig.isSupportBackgroundUpdate()) {
                    UpdateDialog.this.mBtnBackgroundUpdate.setVisibility(View.GONE);
                } else {
                    UpdateDialog.this.mBtnBackgroundUpdate.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onProgress(long progress, long total) {
            if (UpdateDialog.this.isShowing()) {
                // Scales progress to a percentage: 512 of 2048 gives round(25.0) = 25. A total of
                // 0 makes the float division yield NaN or infinity, which Math.round turns into 0
                // or Integer.MAX_VALUE.
                UpdateDialog.this.mNumberProgressBar.setProgress(Math.round(progress * 100f / total));
                UpdateDialog.this.mNumberProgressBar.setMax(100);
            }
        }

        @Override
        public boolean onCompleted(File file) {
            if (UpdateDialog.this.isShowing()) {
                UpdateDialog.this.mBtnBackgroundUpdate.setVisibility(View.GONE);
                // Forced updates keep the dialog up with an install button for the downloaded
                // file, and other updates close it.
                if (UpdateDialog.this.updateConfig.isForce()) {
                    UpdateDialog.this.showInstallButton(file);
                } else {
                    UpdateDialog.this.dismiss();
                }
            }
            return true;
        }

        @Override
        public void onError(Throwable throwable) {
            if (UpdateDialog.this.isShowing()) {
                // Any download error closes a visible dialog; the error itself is not shown here.
                UpdateDialog.this.dismiss();
            }
        }
    };

    /**
     * Allows setting the IUpdateProxy instance that will be used to handle the update process for a UpdateDialog.
     * The mUpdateProxy variable is set to the provided updateProxy instance.
     */
    public UpdateDialog setIUpdateProxy(IUpdateProxy updateProxy) {
        this.mUpdateProxy = updateProxy;
        return this;
    }

    /**
     * Set UpdateConfig, DownloadInfo, and initializes some UI elements
     */
    public UpdateDialog setUpdateArgs(UpdateConfig updateConfig, DownloadInfo downloadInfo) {
        // Stores both arguments for later clicks and callbacks, then fills the views; downloadInfo
        // must carry version info, because initUpdateInfo reads it directly.
        this.updateConfig = updateConfig;
        this.downloadInfo = downloadInfo;
        initUpdateInfo(updateConfig, downloadInfo);
        return this;
    }

    @Override
    public void show() {
        // Sets the flag before showing, and onAttachedToWindow sets it again once the window is
        // attached.
        mUpdateProxy.setIsShowUpdateDialog(true);
        super.show();
    }

    private void onInstallApk(final File apkFile) {
        // Unlike the no-argument onInstallApk, which resolves the file from downloadInfo, this
        // installs the exact file given to showInstallButton.
        mUpdateProxy.startInstallApk(getContext(), apkFile, updateConfig, downloadInfo);
    }
}
