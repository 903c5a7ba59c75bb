package com.study.vascular.presenter;

import android.graphics.Bitmap;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.study.common.log.LogUtils;
import com.study.vascular.manager.ParseLoginManager;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.DiagnosisBean;
import com.study.vascular.i.d.contract.ProbePresenter;
import com.study.vascular.callback.ViewCallback;
import com.study.vascular.utils.AppExecutors;
import com.study.vascular.utils.BitmapLoader;
import com.study.vascular.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

public class DiagnosisReportPresenter extends ProbePresenter {

    /**
     * 显示提交失败的提示.
     */
    private void showUploadError(ParseException ex) {
        // ex must not be null.
        if (null != this.view) {
            this.view.showMessage(ex.getMessage());
        }
    }


    /**
     * 显示提交成功的提示.
     */
    private void showUploadSuccess() {
        if (null != this.view) {
            this.view.showLoading();
        }
    }

    /**
     * 提交就诊报告.
     */
    public void commitReport(final DiagnosisBean bean) {
        // Photo decoding and compression run on the io executor.
        AppExecutors.io.execute(() -> {
            // 就诊报告表.
            final ParseObject report = new ParseObject("DIAGNOSIS_REPORT");
            // 诊断时间.
            report.put("diagnosisTime", bean.getDiagnosisTime());
            // 设置 healthcode.
            String healthCode = HiResearchUploader.getInstance().getHealthCode();
            report.put("healthCode", healthCode);
            // 多张请单图片处理.
            List<String> photos = bean.getDiagnosisPhoto();
            // Photos are numbered from 1, giving resultImage1, resultImage2 and so on; a skipped
            // photo still uses up its number.
            int i = 0;
            for (String photo : photos) {
                attachPhoto(report, photo, i + 1);
                i += 1;
            }
            // When login is needed nothing is saved, and the view gets error code 1000.
            if (ParseLoginManager.getInstance().needsLogin()) {
                LogUtils.i(tag, "onCommitTreat checkUser ");
                showUploadError(new ParseException(1000, "checkUser"));
                return;
            }
            report.saveInBackground(new ForwardingSaveCallback(this));
        });
    }

    /**
     * Paths that do not exist or are not regular files are skipped without error.
     */
    private void attachPhoto(ParseObject report, String photoPath, int index) {
        File file = new File(photoPath);
        if (!file.exists()) {
            return;
        }
        if (!file.isFile()) {
            return;
        }
        // 10MB 以下先解码再压缩, 否则按上限读取.
        byte[] data = null;
        // The limit is 10 × 1024 × 1024 = 10,485,760 bytes. Smaller files are re-encoded as JPEG
        // at quality 100, and a failed decode attaches nothing. Larger files are read raw with
        // that same limit.
        if (file.length() < 1024 * 1024 * 10L) {
            Bitmap bitmap = BitmapLoader.decodeBitmap(photoPath);
            LogUtils.i(tag, " setPhoto index " + index + " bitmap " + bitmap + "\npath " + photoPath);
            if (null != bitmap) {
                // 处理就诊照片.
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                data = out.toByteArray();
                ParseFile parseFile = new ParseFile("image.jpg", data);
                report.put("resultImage" + index, parseFile);
            }
        } else {
            data = FileUtils.readBytes(file, 1024 * 1024 * 10L);
        }
        if (null == data) {
            return;
        }
        ParseFile parseFile = new ParseFile("image.jpg", data);
        report.put("resultImage" + index, parseFile);
    }

    /**
     * A null ex means the report was saved.
     */
    public void onReportCommitted(ParseException ex) {
        // Failed.
        if (null != ex) {
            LogUtils.i(tag, " onCommitTreat 就诊报告上传失败 ex " + ex.getMessage());
            showUploadError(ex);
            return;
        }
        // Uploaded successfully.
        LogUtils.i(tag, " onCommitTreat 就诊报告上传成功 ex == null ");
        showUploadSuccess();
    }


}
