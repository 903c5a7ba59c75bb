/*
 * Fills a report card from the result passed in the intent: level text, time, pulse wave velocity
 * and pulse rate. On share it draws that card into a PNG in the cache folder and hands the file to
 * the share helper.
 */
package com.study.vascular.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.core.detect.DetectAnalyzer;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.ShareUtils;
import com.study.vascular.utils.SpanUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享测量报告：把报告卡片画成图片后交给系统分享
 */
public class ShareReportActivity extends BaseActivity {
    private DetectResult detectResult;
    private View shareContent;

    public static void start(Activity activity, DetectResult detectResult) {
        Intent intent = new Intent(activity, ShareReportActivity.class);
        intent.putExtra("result", detectResult);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_report;
    }

    @Override
    public void parseIntent(Intent intent) {
        detectResult = intent.getParcelableExtra("result");
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.share_report);
        shareContent = findViewById(R.id.ll_share_content);
        // Without a result the views keep their layout text; the share button still works and
        // names the file with 0.
        if (detectResult == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_share_state)).setText(DetectAnalyzer.getInstance().getLevelText(this, detectResult.getType()));
        ((TextView) findViewById(R.id.tv_share_time)).setText(DateUtils2.formatDate(detectResult.getTime(), "yyyy/MM/dd HH:mm"));
        ((TextView) findViewById(R.id.tv_share_speed)).setText(String.format(getString(R.string.text_pulse_speed),
                String.valueOf(SpanUtils.truncateToOneDecimal(detectResult.getVelocity()))));
        ((TextView) findViewById(R.id.tv_share_pulse)).setText(String.format(getString(R.string.text_pulse_rate), detectResult.getPulse()));
    }

    @Override
    public void bindListeners() {
        // saveReportImage may return null, and that value is passed to ShareUtils as it is.
        findViewById(R.id.btn_share_report).setOnClickListener(v -> ShareUtils.shareImage(this, saveReportImage()));
    }

    /**
     * 报告卡片存为 png，失败返回 null
     */
    private File saveReportImage() {
        // Both sizes are at least 1 because Bitmap.createBitmap rejects zero, which a card that
        // has not been laid out reports.
        int width = Math.max(shareContent.getWidth(), 1);
        int height = Math.max(shareContent.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Drawing the view copies what the card shows at click time, including the text set in
        // initViews.
        shareContent.draw(new Canvas(bitmap));
        File dir = new File(getCacheDir(), "share");
        // The name is built from the result's time, so sharing the same result again overwrites
        // the same file.
        File file = new File(dir, "report_" + (detectResult == null ? 0 : detectResult.getTime()) + ".png");
        try {
            // If the share folder cannot be created, the method returns null without writing
            // anything.
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // The stream is closed by try-with-resources before the file is returned; PNG is
            // lossless, so the quality value 100 has no effect.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            LogUtils.e(TAG, "save report image failed " + e.getMessage());
            return null;
        } finally {
            // The bitmap is recycled on every exit path, including the early return, because only
            // the file is used afterwards.
            bitmap.recycle();
        }
    }
}
