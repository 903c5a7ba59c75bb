/*
 * Shows one detection result passed in as a parcelable, and saves and uploads it according to the
 * from value given to newInstance. With from 2, initData turns the result into a DayDetect, stores
 * both records, posts an EventBus message, queries the upload when logged in and syncs user info
 * to the device; initView then shows the symptom picker and the result guide. With from 1 and 3
 * the reported symptoms are read-only, and from 1 makes the retry button open the waveform report
 * instead. The PageCallback methods react to page goals, repeating an upload once a login handler
 * finishes.
 */
package com.study.vascular.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.core.detect.DetectAnalyzer;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.dao.DayDetectManager;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.dao.EcgBeanManager;
import com.study.vascular.manager.AppStateManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.sync.check.SyncManager;
import com.study.vascular.upload.DetectResultUploader;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.callback.PageCallback;
import com.study.vascular.dialog.DialogFactory;
import com.study.vascular.guide.GuideTutorial;
import com.study.vascular.guide.SymptomsReportView;
import com.study.vascular.i.d.contract.ParseLoginHandler;
import com.study.vascular.presenter.DayDetectUploadPresenter;
import com.study.vascular.presenter.DetectResultUploadPresenter;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.EcgBean;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.activity.DetectActivity;
import com.study.vascular.ui.activity.ReportResultActivity;
import com.study.vascular.ui.activity.StatementDetailActivity;
import com.study.vascular.ui.activity.StatisticsActivity;
import com.study.vascular.ui.fragment.iconstyle.IconStyle;
import com.study.vascular.ui.fragment.iconstyle.IconStyleFactory;
import com.study.vascular.ui.view.DashBoardView;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.NetworkUtils;
import com.study.vascular.utils.SpanUtils;

import org.greenrobot.eventbus.EventBus;

public class DetectResultFragment extends BaseFragment implements PageCallback, SymptomsReportView.SymptomSelectListener {

    @BindView(R.id.rd_smallPointer)
    DashBoardView resultTitle;
    @BindView(R.id.rd_smallShow)
    View resultHeadLayout;
    @BindView(R.id.rd_describe)
    TextView resultDescription;
    @BindView(R.id.rd_testTime)
    TextView resultTime;
    @BindView(R.id.rd_testData)
    TextView pulseValue;
    @BindView(R.id.rd_speeddata)
    TextView pulseSpeed;

    @BindView(R.id.ll_pulse_speed)
    LinearLayout mLlPulseSpeed;

    @BindView(R.id.mCurrentAge)
    TextView mCurrentAge;
    @BindView(R.id.rd_rechekTest)
    Button tryAgain;

    @BindView(R.id.btn_history_record)
    Button mBtnHistory;

    @BindView(R.id.btn_wave_view)
    Button mBtnWave;


    /**
     * Read from the arguments in initData; the symptom view callbacks replace its symptom string
     * before it is saved.
     */
    private DetectResult result;
    /**
     * Mode from newInstance: 1 and 3 show symptoms read-only, 2 also saves and uploads, and any
     * other value shows the picker without the initial save.
     */
    private int from;
    @BindView(R.id.ll_symptoms_container)
    LinearLayout mLlSymptomsContainer;
    @BindView(R.id.iv_mantle_target)
    ImageView mRlMantleDest;
    private DetectResultUploadPresenter resultUploader;
    private DayDetectUploadPresenter dayDetectUploader;
    /**
     * Goal from the last onPageChanged. onLoginSuccess uploads the result for goal 106, and
     * otherwise uploads the day record only when from is 2.
     */
    private int sessionGoal;
    private IconStyle caseConfig;
    private DayDetect dayDetect;
    private SymptomsReportView symptomsView;
    /**
     * Created in onPageChanged, then unregistered after login finishes and again in onDestroy.
     */
    private ParseLoginHandler loginTask;


    /**
     * Runs when the login handler finishes. It unregisters the handler, then repeats the upload
     * chosen by sessionGoal; only from 2 has a DayDetect to upload.
     */
    private void onLoginSuccess() {
        LogUtils.i(TAG, "ParseUser 登录成功 mUploadState "  );

        loginTask.unregister();
        if (sessionGoal == 106) {
            resultUploader.queryResult(result);
        }else {
            if (from == 2) {
                dayDetectUploader.queryDetect(dayDetect, true);
            }else {
                LogUtils.i(TAG, "onLoginSuccess 波形页返回");
            }

        }

    }

    /**
     * The from value selects the display and save mode described on the from field.
     */
    public static DetectResultFragment newInstance(DetectResult detectResult,int from) {
        LogUtils.d("DetectResultFragment","newInstance result "+detectResult+" from "+from);
        DetectResultFragment fragment = new DetectResultFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", detectResult);
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData(Bundle bundle) {
        // The result must be present, because caseConfig is built from its type on the next lines
        // and initView reads it throughout.
        this.result = bundle.getParcelable("data");
        this.from = bundle.getInt("from", 0);
        this.caseConfig = IconStyleFactory.create(result.getType());
        resultUploader = new DetectResultUploadPresenter();
        attachPresenter(resultUploader);

        dayDetectUploader = new DayDetectUploadPresenter();
        attachPresenter(dayDetectUploader);

        LogUtils.d(TAG, "initData mFrom " + from + " mCase " + caseConfig.getTextResId());
        // Only from 2 derives and stores a DayDetect. In other modes dayDetect stays null, so
        // every use of it is guarded by from == 2.
        if (from == 2) {
            dayDetect = DetectAnalyzer.getInstance().handleData(result);
            DayDetectManager.getInstance().save(dayDetect);
            saveResult();
            syncUserInfo();
        }
    }

    /**
     * Takes a View so it can be passed as a method reference to the unconnected-device dialog; it
     * ends the activity with result 100.
     */
    private void finishWithResult(View v) {
        mActivity.setResult(100);
        mActivity.finish();
    }

    /**
     * Stores the result, posts EventBus message 10 carrying it, and queries the upload only when
     * logged in. It is called from initData, onSubmit and, for from 2, onDestroy, so one result
     * can be saved several times.
     */
    private void saveResult() {
        DetectResultManager.getInstance().save(result);

        EventBusBean msg = new EventBusBean(10);
        msg.setObject(result);
        EventBus.getDefault().post(msg);

        if (isLoggedIn()) {
            resultUploader.queryResult(result);
        }
    }

    /**
     * 把新的信息同步到设备里
     */
    private void syncUserInfo() {
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (userInfo.getFlag() != 0) {
            return;
        }
        if (SyncManager.isCurrentDeviceSupported()) {
            new DetectResultUploader(null, userInfo).uploadDetectResult();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detect_result;
    }

    @Override
    public void initView(View view) {
        symptomsView = new SymptomsReportView(getActivity(), mLlSymptomsContainer);
        // A zero text id from the icon style makes initView return before binding any result data.
        if (caseConfig.getTextResId() == 0) {
            LogUtils.e(TAG, "很明显不对");
            return;
        }
        if (from == 1) {
            mBtnHistory.setVisibility(View.INVISIBLE);
            mBtnWave.setVisibility(View.INVISIBLE);
            tryAgain.setText(R.string.detect_return);
            symptomsView.showReportedView(result.getSymptomsReporteds());
        } else if (from == 3) {
            symptomsView.showReportedView(result.getSymptomsReporteds());
        } else {
            // Only picker mode registers this fragment as the listener, so onSubmit and
            // onSymptomsChanged fire only in that mode.
            symptomsView.setOnSelectListener(this);
            symptomsView.showSelectView(result.getSymptomsReporteds());
        }

        resultHeadLayout.setBackgroundResource(caseConfig.getBackgroundResId());
        resultDescription.setText(DetectAnalyzer.getInstance().getAdvice(mActivity, result.getAdvise(), result.getType()));
        int btnResId = caseConfig.getIconResId();

        tryAgain.setBackgroundResource(btnResId);
        resultTime.setText(DateUtils2.formatDate(result.getTime(), "yyyy/MM/dd HH:mm"));
        String pulseFormat = String.format(getResources().getString(R.string.detect_pulse_format), result.getPulse());
        // The pulse is inserted into the format string first, then styleMaskedSuffix styles the
        // formatted text.
        CharSequence span = SpanUtils.styleMaskedSuffix(pulseFormat);
        pulseValue.setText(span);

        String pulseSpeedFormat = String.format(getResources().getString(R.string.detect_speed_format), String.valueOf(SpanUtils.truncateToOneDecimal(result.getVelocity())));
        CharSequence velocitySpan = SpanUtils.styleMaskedSuffix(pulseSpeedFormat);
        pulseSpeed.setText(velocitySpan);

        int age = result.getAge();
        resultTitle.setData(result, age);
        // The result guide overlay is shown only in from 2, anchored on the target image, the
        // description and the pulse-speed row.
        if (from == 2) {
            new GuideTutorial(mActivity)
                    .showResultGuide(mRlMantleDest, resultDescription, mLlPulseSpeed);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // With from 2 the result is saved again here, which stores any symptoms changed after the
        // last submit.
        if (from == 2) {
            saveResult();
        }
        if (loginTask != null) {
            loginTask.unregister();
        }
    }

    @OnClick({R.id.rd_rechekTest, R.id.btn_history_record, R.id.btn_wave_view, R.id.tv_statement})
    public void onViewClicked(View view) {
        // Fast repeat taps are dropped before any branch runs.
        if (ClickUtils.getInstance().isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rd_rechekTest:
                // In from 1 the retry button reads as "return" and opens the report instead of
                // starting a new detection.
                if (from == 1) {
                    queryEcgAndReport();
                    return;
                }
                // A connected device starts a new detection and closes this screen; without one,
                // the dialog's action ends the activity with result 100.
                if (AppStateManager.isDeviceStateConnected()) {
                    startActivity(new Intent(mActivity, DetectActivity.class));
                    mActivity.finish();
                } else {
                    DialogFactory.showDeviceUnconnectedDialog(getContext(), this::finishWithResult);
                }
                break;
            case R.id.btn_history_record:
                startActivity(new Intent(getActivity(), StatisticsActivity.class));
                break;
            case R.id.btn_wave_view:
                queryEcgAndReport();
                break;
            case R.id.tv_statement:
                //查看声明
                StatementDetailActivity.start(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the ECG record stored at the result's time. The report opens whether data is found,
     * missing or the query fails, except that the missing and failed cases skip it when the
     * activity is finishing.
     */
    private void queryEcgAndReport() {
        EcgBeanManager.getInstance()
                .queryByTime(result.getTime(), new DataCallback<EcgBean>() {
                    @Override
                    public void onSuccess(EcgBean ecgBean) {
                        LogUtils.d(TAG, "查询成功 ecgBean " + ecgBean);
                        if (ecgBean == null || ecgBean.getEcgData() == null) {
                            if (NetworkUtils.isActivityFinishing(mActivity)) {
                                return;
                            }
                            LogUtils.i(TAG, "无数据");
                            ReportResultActivity.start(mActivity, result, from);
                        } else {
                            ReportResultActivity.start(mActivity, result, from);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(TAG, "查询失败");
                        if (NetworkUtils.isActivityFinishing(mActivity)) {
                            return;
                        }
                        ReportResultActivity.start(mActivity, result, from);
                    }
                });
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void initListener(View view) {
    }

    private boolean isLoggedIn() {
        return NetworkUtils.isUserLoggedIn();
    }

    /**
     * Records the goal, and only when logged in starts a login handler whose finish calls
     * onLoginSuccess; when logged out, nothing is retried.
     */
    @Override
    public void onPageChanged(int goal) {
        LogUtils.e(TAG, "onSessionInValid 失效 goal " + goal);
        this.sessionGoal = goal;
        if (!isLoggedIn()) {
            return;
        }
        this.loginTask = new ParseLoginHandler(this) {
            @Override
            public void onFinish() {
                onLoginSuccess();
            }
        };
        loginTask.startListening();

    }


    /**
     * For goal 106 in from 2, hides the submit button and uploads the DayDetect.
     */
    @Override
    public void onPageSelected(int goal) {
        LogUtils.d(TAG, "保存成功 goal " + goal);
        if (106 == goal &&
                from == 2) {
            symptomsView.hideSubmitButton();
            dayDetectUploader.queryDetect(dayDetect, true);
        }
    }

    @Override
    public void onTabChanged(int goal) {
        LogUtils.e(TAG, "保存失败 goal " + goal);
    }

    /**
     * Stores the chosen symptoms in the result and saves it, which also posts the event and
     * queries the upload again.
     */
    @Override
    public void onSubmit(String symptomsReportedStr) {

        result.setSymptomsReporteds(symptomsReportedStr);
        saveResult();

    }

    /**
     * Updates only the in-memory result; it is written on submit or, for from 2, in onDestroy.
     */
    @Override
    public void onSymptomsChanged(String symptomsReportedStr) {
        result.setSymptomsReporteds(symptomsReportedStr);
    }

}
