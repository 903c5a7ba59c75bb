/*
 * Shows the result of one vascular detection: summary texts, a background chosen from the result's
 * type, and six ECG and six PPG chart strips. The detection arrives as an intent extra. initData
 * looks up ECG and PPG samples for the detection time in local stores. If a lookup fails or finds
 * no samples while the device is online, it asks HiResearchUploader, which answers through the
 * ReportCallback methods here. The two loaded flags decide when the loading dialog closes, and PPG
 * drawing waits for ECG because the PPG scale is derived from the ECG amplitude.
 */
package com.study.vascular.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.study.common.http.ErrorMsg;
import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.core.detect.DetectAnalyzer;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.dbcallback.ReportCallback;
import com.study.vascular.dao.EcgBeanManager;
import com.study.vascular.dao.PpgBeanStore;
import com.study.vascular.logic.helper.EcgDetectHelper;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.EcgBean;
import com.study.vascular.persistence.bean.PpgBean;
import com.study.vascular.ui.view.ECGCheckShareView;
import com.study.vascular.ui.view.FloatingView;
import com.study.vascular.ui.view.PPGCheckShareView;
import com.study.vascular.ui.view.ScrollChangedView;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.NetworkUtils;
import com.study.vascular.utils.SpanUtils;
import com.study.vascular.utils.ToastUtils;

import java.util.List;

public class ReportResultActivity extends BaseActivity implements ReportCallback {

    @BindView(R.id.textPulse)
    TextView textPulse;
    @BindView(R.id.ecgChartOne)
    ECGCheckShareView ecgChartOne;
    @BindView(R.id.pulseSpeed)
    TextView pulseSpeed;
    @BindView(R.id.pulseValue)
    TextView pulseValue;
    @BindView(R.id.anchor)
    View anchor;
    @BindView(R.id.ll_heart_average)
    LinearLayout llHeartAverage;

    @BindView(R.id.tv_heart_test_state)
    TextView tvHeartTestState;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.rl_bg_information)
    RelativeLayout rlBgInformation;

    @BindView(R.id.tv_report_suggest)
    TextView tvReportSuggest;
    @BindView(R.id.ecgChartTwo)
    ECGCheckShareView ecgChartTwo;
    @BindView(R.id.ecgChartThree)
    ECGCheckShareView ecgChartThree;
    @BindView(R.id.ecgChartFour)
    ECGCheckShareView ecgChartFour;
    @BindView(R.id.ecgChartFive)
    ECGCheckShareView ecgChartFive;
    @BindView(R.id.ecgChartSix)
    ECGCheckShareView ecgChartSix;
    @BindView(R.id.ll_heart_reportRate)
    LinearLayout llHeartReportRate;
    @BindView(R.id.sc_heart_rate_report)
    ScrollChangedView scHeartRateReport;
    @BindView(R.id.ib_green_back)
    ImageButton ibGreenBack;
    @BindView(R.id.iv_toolbar_right)
    ImageButton ivToolbarRight;
    @BindView(R.id.rl_title_report)
    RelativeLayout rlTitleReport;
    @BindView(R.id.ll_title_report)
    LinearLayout llTitleReport;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.ppgChartOne)
    PPGCheckShareView ppgChartOne;
    @BindView(R.id.ppgChartTwo)
    PPGCheckShareView ppgChartTwo;
    @BindView(R.id.ppgChartThree)
    PPGCheckShareView ppgChartThree;
    @BindView(R.id.ppgChartFour)
    PPGCheckShareView ppgChartFour;
    @BindView(R.id.ppgChartFive)
    PPGCheckShareView ppgChartFive;
    @BindView(R.id.ppgChartSix)
    PPGCheckShareView ppgChartSix;

    /**
     * Amplitude of the ECG samples from calculator.range. A value of 0 means it has not been
     * computed yet, and fillPpgCharts checks for that before dividing by it.
     */
    private double ecgScale;
    /**
     * Set by setEcgData and setPpgData. A non-null value is how each setter knows whether the
     * other signal has already arrived.
     */
    private List<Double> ecgData;
    private List<Double> ppgData;

    private EcgDetectHelper calculator = new EcgDetectHelper();

    private DetectResult detectResult;
    /**
     * Read by parseIntent, 0 when the extra is absent, and passed on unchanged to WaveActivity.
     */
    private int fromSource;

    private FloatingView floatingView;


    //ecg或者ppg数据还没有查找到，设置这2个boolean值，用于dismassDialog
    private boolean ecgLoaded;
    private boolean ppgLoaded;

    /**
     * 无网络时直接关闭加载框，返回 true 表示不再从云侧查询数据
     */
    private boolean tryOfflineFallback() {
        // Calls super's dismiss directly, so the loader closes even when the other signal's flag
        // is still false. Returning true keeps the caller from issuing the cloud query.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            super.dismissLoadingIfReady();
            return true;
        }
        return false;
    }

    /**
     * Types 1, 2 and 3 each pick a drawable. Any other type leaves the layout's own background in
     * place.
     */
    private void applyReportBackground() {
        switch (detectResult.getType()) {
            case 1:
                rlBgInformation.setBackground(getDrawable(R.drawable.report_bg_soft));
                return;
            case 2:
                rlBgInformation.setBackground(getDrawable(R.drawable.report_bg_little_hard));
                return;
            case 3:
                rlBgInformation.setBackground(getDrawable(R.drawable.report_bg_hard));
        }
    }


    /**
     * The ECG scale is recomputed for every new ECG list. If PPG samples came first, the PPG
     * charts are redrawn afterwards because their scale depends on ecgScale. The ecgChartOne check
     * skips drawing once unbind has nulled the views.
     */
    private void setEcgData(EcgBean bean) {
        ecgData = bean.getEcgDataL();
        if (ecgChartOne != null) {
            ecgScale = calculator.range(ecgData, 2400);
            fillEcgCharts(ecgData);
            if (ppgData != null) {
                fillPpgCharts(ppgData);
            }
        } else {
            LogUtils.i(TAG, " setData mEcgView == null");
        }

    }

    /**
     * PPG is drawn only when ECG samples are present. Otherwise the samples are kept and
     * setEcgData draws them once ECG arrives, so both arrival orders end with both signals drawn.
     */
    private void setPpgData(PpgBean bean) {
        ppgData = bean.getPpgDataL();
        if (ecgData != null) {
            fillPpgCharts(ppgData);
        } else {
            LogUtils.i(TAG, " setData mPpgView == null");
        }
    }


    /**
     * The keys "result" and "from" must match the ones read in parseIntent.
     */
    public static void start(Context context, DetectResult detectResult, int fromSource) {
        Intent intent = new Intent(context, ReportResultActivity.class);
        intent.putExtra("result", detectResult);
        intent.putExtra("from", fromSource);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        DetectResult result = detectResult;
        if (result == null) {
            LogUtils.i(TAG, " initData mResult == null ");
            return;
        }
        // Both stores are queried with the same detection time.
        long startTime = result.getTime();

        // On an error, or a bean without samples, the cloud query runs only when the network is
        // available. Its answer comes back to onEcgLoaded or onEcgError on this activity.
        EcgBeanManager.getInstance().queryByTime(startTime, new DataCallback<EcgBean>() {

            @Override
            public void onError(Throwable e) {
                LogUtils.i(TAG, "查询失败");
                if (tryOfflineFallback()) {
                    return;
                }
                HiResearchUploader.getInstance().queryEcgFilterData(detectResult.getTime(), ReportResultActivity.this);
            }

            @Override
            public void onSuccess(EcgBean o) {
                LogUtils.d(TAG, "查询成功 ecgBean " + o);
                if (o != null && o.getEcgData() != null) {
                    setEcgData(o);
                    // The flag is set after drawing, so dismissLoadingIfReady closes the dialog
                    // only once PPG is also finished.
                    ecgLoaded = true;
                    dismissLoadingIfReady();
                }else {
                    if (tryOfflineFallback()) {
                        return;
                    }
                    HiResearchUploader.getInstance().queryEcgFilterData(detectResult.getTime(), ReportResultActivity.this);
                    LogUtils.i(TAG, "无数据");
                }
            }
        });

        // Follows the same path as the ECG lookup and ends in onPpgLoaded or onPpgError.
        PpgBeanStore.getInstance().queryByTime(startTime, new DataCallback<PpgBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.i(TAG, "查询失败");
                if (tryOfflineFallback()) {
                    return;
                }
                HiResearchUploader.getInstance().queryPpgFilterData(detectResult.getTime(), ReportResultActivity.this);
            }

            @Override
            public void onSuccess(PpgBean o) {
                LogUtils.d(TAG, "查询成功 ecgBean " + o);
                if (o != null && o.getPpgData() != null) {
                    setPpgData(o);
                    ppgLoaded = true;
                    dismissLoadingIfReady();
                }else {
                    if (tryOfflineFallback()) {
                        return;
                    }
                    HiResearchUploader.getInstance().queryPpgFilterData(detectResult.getTime(), ReportResultActivity.this);
                    LogUtils.i(TAG, "无数据");
                }
            }
        });
        // The loader is shown after both queries have been issued. It closes through
        // dismissLoadingIfReady once both flags are true, or at once through tryOfflineFallback.
        showLoading(true);
    }


    @Override
    public void onEcgLoaded(List<EcgBean> list) {
        // The flag is set and the dismiss attempted before any checks, so an empty or failed
        // download still counts as finished and cannot leave the loader open. Only the first bean
        // of the list is used.
        ecgLoaded = true;
        dismissLoadingIfReady();
        if (list == null || list.isEmpty()) {
            LogUtils.i(TAG, "ecg数据从HiResearch 下载失败");
            return;
        }
        EcgBean ecgBean = list.get(0);
        if (ecgBean == null || ecgBean.getEcgData() == null) {
            LogUtils.i(TAG, "onSuccess ecgBean == null");
            return;
        }
        setEcgData(ecgBean);
        LogUtils.i(TAG, "ecg数据从HiResearch 下载成功");
    }


    @Override
    public void onPpgError(ErrorMsg messages) {
        ppgLoaded = true;
        dismissLoadingIfReady();
        // Only code 500 shows the timeout toast; other errors are just logged. In every case the
        // PPG flag is set so the loader can close.
        if (messages != null && messages.getCode() == 500) {
            ToastUtils.showLongToast(getString(R.string.toast_network_timeout));
        }
        LogUtils.i(TAG, "ppg数据从HiResearch 下载失败");
    }

    @Override
    public void initView() {
        // From Lollipop on, the status bar is made transparent and the content is laid out beneath
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        ecgChartOne.setCanDrawTime(false);
        ecgChartTwo.setCanDrawTime(false);
        ecgChartThree.setCanDrawTime(false);
        ecgChartFour.setCanDrawTime(false);
        ecgChartFive.setCanDrawTime(false);
        ecgChartSix.setCanDrawTime(false);

        ppgChartOne.setDrawTextStyle(true);
        ppgChartTwo.setDrawTextStyle(true);
        ppgChartThree.setDrawTextStyle(true);
        ppgChartFour.setDrawTextStyle(true);
        ppgChartFive.setDrawTextStyle(true);
        ppgChartSix.setDrawTextStyle(true);

        // Each later PPG strip starts its labels 5 seconds after the one before it. Chart one
        // keeps the view's default start.
        ppgChartTwo.setStartSecond(5);
        ppgChartThree.setStartSecond(10);
        ppgChartFour.setStartSecond(15);
        ppgChartFive.setStartSecond(20);
        ppgChartSix.setStartSecond(25);

        // The charts are configured even without a result; only the texts, the background and the
        // floating view need it.
        if (detectResult == null) {
            return;
        }

        //脉搏波速度
        String formatPulseSpeed = String.format(getString(R.string.text_pulse_speed), String.valueOf(SpanUtils.truncateToOneDecimal((detectResult.getVelocity()))));
        // 将 dimen 转换为 px
        int sizePx = Float.valueOf(getResources().getDimension(R.dimen.state_text)).intValue();

        // The bold span runs from 0 to length − 3 at the state_text size. For a 12-character
        // string that is 0 to 9, leaving the tail in normal weight.
        pulseSpeed.setText(SpanUtils.boldRangeWithSize(formatPulseSpeed, 0, formatPulseSpeed.length() - 3, sizePx));
        //脉率
        String formatPulse = String.format(getString(R.string.text_pulse_rate), detectResult.getPulse());

        pulseValue.setText(SpanUtils.boldRangeWithSize(formatPulse, 0, formatPulse.length() - 3, sizePx));

        //报告建议
        tvReportSuggest.setText(DetectAnalyzer.getInstance().getAdvice(this, detectResult.getAdvise(), detectResult.getType()).split("\n")[0]);
        //检查最新日期
        tvCheckTime.setText(DateUtils2.formatDate(detectResult.getTime(), "yyyy/MM/dd HH:mm"));

        // The level text and the background both follow detectResult.getType().
        tvHeartTestState.setText(DetectAnalyzer.getInstance().getLevelText(this, detectResult.getType()));
        applyReportBackground();


        //浮窗功能
        floatingView = new FloatingView(this);
        // A click replaces this screen with WaveActivity for the same result and source. finish()
        // drops this report from the back stack, and onDestroy then dismisses the view.
        floatingView.show();
        floatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WaveActivity.start(ReportResultActivity.this, detectResult, fromSource);
                finish();
            }
        });
    }


    @Override
    public void onPpgLoaded(List<PpgBean> list) {
        ppgLoaded = true;
        dismissLoadingIfReady();
        if (list == null || list.isEmpty()) {
            LogUtils.i(TAG, "ppg数据从HiResearch 下载失败");
            return;
        }
        PpgBean ppgBean = list.get(0);
        if (ppgBean == null || ppgBean.getPpgData() == null) {
            LogUtils.i(TAG, "onSuccess ppgBean == null");
            return;
        }
        setPpgData(ppgBean);
        LogUtils.i(TAG, "ppg数据从HiResearch 下载成功");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_heart_report_layout;
    }

    @Override
    public void parseIntent(Intent intent) {
        // getParcelableExtra returns null when the extra is absent, and initData and the
        // result-dependent part of initView then return early.
        detectResult = intent.getParcelableExtra("result");
        fromSource = intent.getIntExtra("from", 0);
    }

    @Override
    protected void onDestroy() {
        // The floating view is dismissed before super.onDestroy so it does not outlive the
        // activity.
        if (floatingView != null) {
            floatingView.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean hasSwipeBack() {
        return false;
    }


    @OnClick({R.id.ib_green_back, R.id.iv_toolbar_right})
    public void onViewClicked(View view) {
        // Back behaves like the system back key. The right toolbar button opens the share screen
        // with the same result.
        switch (view.getId()) {
            case R.id.ib_green_back:
                onBackPressed();
                break;
            case R.id.iv_toolbar_right:
                ShareReportActivity.start(this, detectResult);
                break;
        }
    }

    /**
     * 数据查询完毕后才关闭加载框
     */
    @Override
    public void dismissLoadingIfReady() {
        // Each flag is set by a local success or by any cloud callback, whether success or error.
        // The isFinishing check skips the dismiss for an activity that is already closing.
        if (ecgLoaded && ppgLoaded && !isFinishing()) {
            super.dismissLoadingIfReady();
        }
    }


    @Override
    public void onEcgError(ErrorMsg messages) {
        // Code 500 gets a timeout toast; otherwise the error is only logged. The ECG flag is
        // always set first so the loader can close.
        ecgLoaded = true;
        dismissLoadingIfReady();
        if (messages != null && messages.getCode() == 500) {
            ToastUtils.showLongToast(getString(R.string.toast_network_timeout));
        }
        LogUtils.i(TAG, "ecg数据从HiResearch 下载失败");
    }

    private void fillEcgCharts(List<Double> ecgSamples) {
        // Splits the samples into six equal, consecutive strips, and the remainder of the integer
        // division is not drawn. For example, 2405 samples give a stride of 400, so the charts
        // show 0–399 through 2000–2399 and drop the last 5. Fewer than 6 samples give a stride of
        // 0 and six empty strips.
        int stride = ecgSamples.size() / 6;
        ecgChartOne.setSamples(ecgSamples.subList(0 * stride, 1 * stride));
        ecgChartTwo.setSamples(ecgSamples.subList(1 * stride, 2 * stride));
        ecgChartThree.setSamples(ecgSamples.subList(2 * stride, 3 * stride));
        ecgChartFour.setSamples(ecgSamples.subList(3 * stride, 4 * stride));
        ecgChartFive.setSamples(ecgSamples.subList(4 * stride, 5 * stride));
        ecgChartSix.setSamples(ecgSamples.subList(5 * stride, 6 * stride));
    }

    private void fillPpgCharts(List<Double> ppgData) {
        // Fills in ecgScale if it is still 0 when this method is reached.
        if (0 == ecgScale) {
            ecgScale = calculator.range(ecgData, 2400);
        }
        // PPG 幅度按 ECG 幅度换算为百分比
        double ppgScale = calculator.range(this.ppgData, 480) * 100.0 / ecgScale;
        int stride = ppgData.size() / 6;
        ppgChartOne.setData(ppgData.subList(0 * stride, 1 * stride), ppgScale);
        ppgChartTwo.setData(ppgData.subList(1 * stride, 2 * stride), ppgScale);
        ppgChartThree.setData(ppgData.subList(2 * stride, 3 * stride), ppgScale);
        ppgChartFour.setData(ppgData.subList(3 * stride, 4 * stride), ppgScale);
        ppgChartFive.setData(ppgData.subList(4 * stride, 5 * stride), ppgScale);
        ppgChartSix.setData(ppgData.subList(5 * stride, 6 * stride), ppgScale);
    }
}
