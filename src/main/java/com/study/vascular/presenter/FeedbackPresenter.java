/*
 * Collects a user feedback report and uploads it with a zip attachment of logs and screenshots.
 * submitQuestion must run first to create the UserFeedback. commitImages zips the selected images
 * into the zip directory. commitWithLog zips the log directories, bundles that zip with the image
 * zip into one attachment, and uploads the report. Zip names share a timestamp fixed on first use,
 * and both the report and that timestamp are reset only when an upload succeeds.
 */
package com.study.vascular.presenter;

import android.text.TextUtils;

import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.provider.BridgeDataProvider;
import com.study.common.log.LogUtils;
import com.study.common.utils.FileUtils;
import com.study.common.utils.Utils;
import com.study.vascular.R;
import com.study.vascular.ReferenceTables;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.persistence.bean.UserFeedback;
import com.study.vascular.i.d.contract.FeedbackView;
import com.study.vascular.utils.AppConfig;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackPresenter extends FeedbackView.FeedbackPresenter {


    private String logZipPath;
    private String imageZipPath;
    private UserFeedback feedback;
    private long startTime;
    private BridgeDataProvider bridgeDataProvider;
    /**
     * Log directories, relative to the app files directory, that are zipped when they exist.
     */
    private static final String[] LOG_DIRS = new String[]{"/xlogs", "/CrashLogs", "/db"};

    public FeedbackPresenter() {
        bridgeDataProvider = BridgeManager2.getInstance(AppConfig.PROJECT_CODE).getBridgeDataProvider();
    }

    private void onZipDone() {
    }

    /**
     * Writes logZipPath as dir/<account id without slashes or newlines>_<timestamp><tag>, e.g.
     * account a/b with tag _log.zip gives dir/ab_<timestamp>_log.zip. Callers read succeed right
     * after this returns, so it shows a failure only if onFailure has already run by then.
     */
    private void zipFiles(final boolean[] succeed, final String dir, final List<String> files, final String tag) {
        logZipPath = new StringBuilder(0)
                .append(dir)
                .append("/")
                .append(getGroupId().replace("/", "").replace("\n", ""))
                .append("_")
                .append(DateUtils2.formatDate(getTimestamp(), "yyyy-MM-dd_HH-mm-ss"))
                .append(tag)
                .toString();
        ZipUtils.zipWithCallback(files, logZipPath, new ZipUtils.CompressCallback() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
                succeed[0] = false;
                if (mView == null) {
                    return;
                }
                mView.showFeedbackError(Utils.getApp().getString(R.string.log_zip_fail));
            }
        });
    }

    /**
     * Bundles the _log.zip just written and the image zip, if any, into a second _logFile.zip.
     * zipFiles overwrites logZipPath, so the feedback points at this bundle.
     */
    private void addLogFiles(boolean[] succeed, String dir) {
        List<String> files = new ArrayList<>(2);
        if (logZipPath != null && !logZipPath.isEmpty()) {
            files.add(String.valueOf(logZipPath));
        }
        if (imageZipPath != null && !imageZipPath.isEmpty()) {
            files.add(imageZipPath);
        }
        zipFiles(succeed, dir, files, "_logFile.zip");
        if (succeed[0]) {
            feedback.setLogFile(logZipPath);
        }
    }

    public void clearZipDir() {
        FileUtils.deleteDir(getZipDir("/zip"));
    }

    private String getGroupId() {
        return UserInfoManager.getInstance().getAccountId();
    }

    private void resetStartTime() {
        startTime = 0;
    }

    /**
     * Fixed on first use so the image zip and log zips of one report share a timestamp;
     * resetStartTime clears it after a successful upload.
     */
    private long getTimestamp() {
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        return startTime;
    }

    /**
     * Needs feedback to have been set by submitQuestion. Without a log file, a placeholder empty
     * zip is attached so the upload always carries an attachment.
     */
    private void uploadFeedback() {
        if (TextUtils.isEmpty(feedback.getLogFile())) {
            File emptyZip = FileUtils.createFile(ReferenceTables.EMPTY_ZIP_PATH);
            feedback.setLogFile(emptyZip.getPath());
            LogUtils.i(TAG, "commit 没有文件");
        }
        // Both the result and the error callbacks run on the IO scheduler.
        addDisposable(bridgeDataProvider.uploadWithAttachment(feedback, null, true)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(uploadResult -> {
                    LogUtils.i(TAG, uploadResult.toString());
                    if (uploadResult.getSuccess()) {
                        // Clearing the report, timestamp and zip directory makes the next report
                        // start fresh with new names.
                        feedback = null; // 重置
                        resetStartTime();
                        clearZipDir();
                        mView.showEmptyFeedback();
                    } else {
                        LogUtils.e(TAG, "问题建议提交失败: " + uploadResult.getMessage());
                        mView.showFeedbackError("提交失败");
                    }
                }, throwable -> {
                    LogUtils.e(TAG, throwable.getMessage());
                    mView.showFeedbackError("提交失败");
                }));

    }

    /**
     * Creates the directory under the app files directory if needed and returns its path.
     */
    private String getZipDir(String subDir) {
        String ret = new StringBuilder(0)
                .append(FileUtils.getFilesDirPath(Utils.getApp()))
                .append(subDir)
                .toString();
        FileUtils.createDirs(ret);
        return ret;
    }

    /**
     * files must not be null. With no files the progress indicator is simply hidden. Otherwise the
     * images are compressed asynchronously through a temp directory, and progress is hidden only
     * on success.
     */
    public void commitImages(File[] files) {
        if (mView == null) {
            return;
        }
        if (files.length > 0) {
            String tempDir = getZipDir("/temp");
            String dir = getZipDir("/zip");
            imageZipPath = new StringBuilder(0)
                    .append(dir)
                    .append("/")
                    .append(getGroupId().replace("/", "").replace("\n", ""))
                    .append("_")
                    .append(DateUtils2.formatDate(getTimestamp(), "yyyy-MM-dd_HH-mm-ss"))
                    .append("_img.zip")
                    .toString();
            ZipUtils.compressAsync(files, tempDir, imageZipPath, this::onZipDone, new ZipUtils.CompressCallback() {

                @Override
                public void onSuccess() {
                    mView.hideProgress();
                }

                @Override
                public void onFailure() {
                    mView.showFeedbackError(Utils.getApp().getString(R.string.img_zip_fail));
                }
            });
        } else {
            mView.hideProgress();
        }
    }

    /**
     * An existing report is reused, with only its text, id and type replaced. Progress shows while
     * no image zip exists yet, and is hidden when images are zipped but no log zip exists.
     */
    public void submitQuestion(String text, String uuid, String type) {
        if (mView == null) {
            return;
        }
        if (feedback != null) {
            feedback.setQuestionDesc(text);
            feedback.setExternalid(uuid);
            feedback.setQuestionType(type);
            if (TextUtils.isEmpty(imageZipPath)) {
                mView.showProgress();
            } else if (TextUtils.isEmpty(logZipPath)) {
                mView.hideProgress();
            }
        } else {
            feedback = new UserFeedback();
            feedback.setQuestionDesc(text);
            feedback.setExternalid(uuid);
            feedback.setQuestionType(type);
            feedback.setGroupid(getGroupId());
            mView.showProgress();
        }
    }

    /**
     * Only the log branch attaches the image zip. Without logs, or when none of the log
     * directories exist, the report is uploaded with the placeholder attachment.
     */
    public void commitWithLog(boolean hasLog) {
        LogUtils.i(TAG, "---------- hasLog " + hasLog);
        if (hasLog) {
            boolean[] succeed = new boolean[]{true};
            String dir = getZipDir("/zip");
            List<String> files = new ArrayList<>(0);
            for (int i = 0; i < LOG_DIRS.length; ++i) {
                File file = new File(FileUtils.getFilesDirPath(Utils.getApp()) + LOG_DIRS[i]);
                if (file.exists()) {
                    files.add(file.getPath());
                }
            }
            if (files.size() == 0) {
                uploadFeedback();
                return;
            }
            zipFiles(succeed, dir, files, "_log.zip");
            // If the first zip has failed, the report is not uploaded and an error is shown
            // instead.
            if (succeed[0]) {
                addLogFiles(succeed, dir);
                uploadFeedback();
            } else {
                if (mView == null) {
                    return;
                }
                mView.showFeedbackError(Utils.getApp().getString(R.string.log_zip_fail));
            }
        } else {
            uploadFeedback();
        }
    }

}
