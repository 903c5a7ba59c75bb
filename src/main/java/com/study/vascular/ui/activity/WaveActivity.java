/*
 * Shows the full ECG trace for one DetectResult passed in the intent. parseIntent keeps the result
 * and the caller's source code, and initViews shows the result's time. initData looks up the
 * stored EcgBean by that same time and feeds its samples to ECGOnlyView. Back navigation reopens
 * ReportResultActivity with the same result and source before finishing.
 */
package com.study.vascular.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.dao.EcgBeanManager;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.logic.helper.EcgDetectHelper;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.EcgBean;
import com.study.vascular.ui.view.ECGOnlyView;
import com.study.vascular.utils.DateUtils2;

import java.util.List;

/**
 * 完整心电波形页：可左右拖动查看整段测量的波形，返回时回到报告页
 */
public class WaveActivity extends BaseActivity {
    /**
     * Sampling rate used to turn the sample count into whole seconds of trace.
     */
    private static final int SAMPLES_PER_SECOND = 500;
    private ECGOnlyView ecgView;
    private DetectResult detectResult;
    private int fromSource;

    public static void start(Activity activity, DetectResult detectResult, int fromSource) {
        Intent intent = new Intent(activity, WaveActivity.class);
        intent.putExtra("result", detectResult);
        intent.putExtra("from", fromSource);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wave;
    }

    @Override
    public void parseIntent(Intent intent) {
        detectResult = intent.getParcelableExtra("result");
        // Defaults to 0 when the caller sets no source. The value is only passed back on exit.
        fromSource = intent.getIntExtra("from", 0);
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.wave_title);
        ecgView = findViewById(R.id.wave_ecg);
        if (detectResult != null) {
            TextView tvTime = findViewById(R.id.tv_wave_time);
            tvTime.setText(DateUtils2.formatDate(detectResult.getTime(), "yyyy/MM/dd HH:mm"));
        }
    }

    @Override
    public void initData() {
        // Without a result there is no time to query by, so the view stays empty.
        if (detectResult == null) {
            return;
        }
        EcgBeanManager.getInstance().queryByTime(detectResult.getTime(), new DataCallback<EcgBean>() {
            @Override
            public void onSuccess(EcgBean ecgBean) {
                // When there is no record or no ECG data, the method only logs and nothing is
                // drawn.
                if (ecgBean == null || ecgBean.getEcgData() == null) {
                    LogUtils.i(TAG, "无心电数据");
                    return;
                }
                setSamples(ecgBean.getEcgDataL());
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i(TAG, "查询失败");
            }
        });
    }

    private void setSamples(List<Double> samples) {
        // Ceiling division: 1200 samples give (1200 + 499) / 500 = 3 seconds, so a partial last
        // second still gets room.
        ecgView.setDrawTimeSize((samples.size() + SAMPLES_PER_SECOND - 1) / SAMPLES_PER_SECOND);
        ecgView.setSamples(samples, new EcgDetectHelper().range(samples, 2400));
    }

    @Override
    public void onBackPressed() {
        // Back reopens the report page with the same result and source instead of simply returning
        // to the page below.
        ReportResultActivity.start(this, detectResult, fromSource);
        finish();
    }
}
