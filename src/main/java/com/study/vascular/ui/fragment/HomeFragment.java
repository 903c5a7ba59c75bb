/*
 * Drives the home screen: the user's avatar and name, the latest detection result with its pulse,
 * velocity, comparison and advice, a 91-day statistics chart with summary text, a
 * pending-questionnaire card, an announcement area and a device tip. Presenters created in
 * initData fetch the data and answer through the view callbacks implemented here. EventBus events
 * carrying integer states trigger refreshes, the phone-binding dialog and a one-time guide. Shared
 * fields such as userInfo, detectResult, the questionnaires list and the time window fixed in
 * initData link these paths, and view updates from callbacks are posted with runOnUiThread.
 * initView and loadData both call presenters that initData creates, so initData has to run first.
 */
package com.study.vascular.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfos;
import com.huawei.hiresearch.bridge.model.response.bridge.QuestionnaireInfosResp;
import com.study.announce.AnnounceView;
import com.study.announce.bridge.NoticeBeanResp;
import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.detect.DetectAnalyzer;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.dao.PWVDataSource;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.model.InsType;
import com.study.vascular.model.RecycleViewItemData;
import com.study.vascular.model.StrategiedQuestionnaireInfo;
import com.study.vascular.callback.RecordView;
import com.study.vascular.callback.RequestView;
import com.study.vascular.callback.StatusCallback;
import com.study.vascular.dialog.DialogFactory;
import com.study.vascular.guide.GuideTutorial;
import com.study.vascular.i.d.contract.ConsentPresenter;
import com.study.vascular.i.d.contract.ConsentSignPresenter;
import com.study.vascular.i.d.contract.NoticeView;
import com.study.vascular.i.d.contract.ParseLoginHandler;
import com.study.vascular.i.d.contract.QuestionnairePresenter;
import com.study.vascular.i.d.contract.QuestionnaireView;
import com.study.vascular.i.d.contract.StatsPresenter;
import com.study.vascular.i.d.contract.StatsView;
import com.study.vascular.i.d.contract.UserInfoPresenter;
import com.study.vascular.presenter.AnnouncePresenter;
import com.study.vascular.presenter.BaseStatsPresenter;
import com.study.vascular.presenter.DetectQueryPresenter;
import com.study.vascular.presenter.QuestionnairePresenter2;
import com.study.vascular.presenter.UserInfoSaver;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.DetectSpecial;
import com.study.vascular.persistence.bean.PWVData;
import com.study.vascular.persistence.bean.StatsDetect;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.activity.BindPhoneActivity;
import com.study.vascular.ui.activity.CustomWebViewActivity;
import com.study.vascular.ui.activity.DetectResultActivity;
import com.study.vascular.ui.activity.InstructionActivity;
import com.study.vascular.ui.activity.QuestionnaireActivity;
import com.study.vascular.ui.activity.StatementDetailActivity;
import com.study.vascular.ui.activity.StatisticsActivity;
import com.study.vascular.ui.view.CompareView;
import com.study.vascular.ui.view.QuarterView;
import com.study.vascular.utils.BitmapLoader;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.InformedConsentUtils;
import com.study.vascular.utils.IntentUtils;
import com.study.vascular.utils.NetworkUtils;
import com.study.vascular.utils.ReLoginUtils;
import com.study.vascular.utils.SpUtils;
import com.study.vascular.utils.SpanUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener, QuestionnaireView,
        StatsView, NoticeView, RecordView, RequestView {

    @BindView(R.id.compare_home)
    CompareView cvCompare;
    @BindView(R.id.cv_home_top)
    CardView mCvHomeTop;
    @BindView(R.id.tv_home_advice)
    TextView tvTopAdvice;
    @BindView(R.id.tv_detect_time)
    TextView detectTime;
    @BindView(R.id.cv_home_measure_tip)
    CardView mCardDeviceMeasureTip;
    @BindView(R.id.iv_home_compare)
    ImageView mIvCompare;
    @BindView(R.id.ll_home_compare)
    LinearLayout mLlCompare;
    @BindView(R.id.tv_name)
    TextView mUserName;
    @BindView(R.id.cv_home_questionnaire)
    CardView cvQuestionnaire;

    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_most_recently)
    TextView temp;
    @BindView(R.id.tv_home_pulse)
    TextView tvHomePulse;
    @BindView(R.id.tv_home_rate)
    TextView tvHomeRate;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_questionnaire_title)
    TextView tvQuestionnaireName;
    @BindView(R.id.tv_recently_status)
    TextView tvRecentlyTotal;
    @BindView(R.id.tv_result_date)
    TextView tvResultDate;
    @BindView(R.id.tv_result_type)
    TextView tvResultType;
    @BindView(R.id.iv_home_fill_in)
    ImageView ivHomeFillIn;
    @BindView(R.id.iv_question_close)
    ImageView ivQuestionClose;
    @BindView(R.id.sv_home)
    ScrollView mSvHome;
    @BindView(R.id.qv_home)
    QuarterView mQvHome;
    /**
     * Child fragment looked up in initView; EventBus states 18 and 19 forward to it, so it must be
     * found before those events arrive.
     */
    private DeviceAppTipFragment deviceAppTipFragment;
    /**
     * Assigned only when the host activity implements StatusCallback; handleUserFlag and
     * updateDetectReminder call it directly, so they require such a host.
     */
    private StatusCallback homeCallback;
    /**
     * 页面是否已销毁
     */
    private boolean destroyed;
    /**
     * Questionnaires waiting to be filled in, created in initView. Only the first entry is shown
     * on the card and opened by the fill-in icon.
     */
    private List<RecycleViewItemData> questionnaires;
    /**
     * Container that receives an AnnounceView when showNotice gets an active notice; it is looked
     * up in initView.
     */
    private LinearLayout noticeLayout;

    /**
     * Packs both flags into the fragment arguments under "isHasShow" and "is_first_login".
     */
    public static HomeFragment newInstance(boolean isHasShow, boolean isFirstLogin) {
        LogUtils.i("HomeFragment", "HomeFragment start 跳转 ");
        final HomeFragment fragment = new HomeFragment();
        final Bundle args = new Bundle();
        args.putBoolean("isHasShow", isHasShow);
        args.putBoolean("is_first_login", isFirstLogin);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created and registered in initData; every data request on this screen goes through one of
     * these.
     */
    private QuestionnairePresenter dataRepo;
    private StatsPresenter quarterRepo;
    private ConsentSignPresenter accountPresenter;
    private ParseLoginHandler uploadPresenter;
    private ConsentPresenter detectPresenter;
    private UserInfoPresenter agreementPresenter;
    private AnnouncePresenter messageLoader;

    /**
     * When true, showAgreement skips the consent dialog and goes straight to
     * agreementPresenter.loadUserInfo.
     */
    private boolean hasShownAgreement = false;
    /**
     * 是否是首次登录
     */
    private boolean firstLogin = false;
    /**
     * Reloaded from UserInfoManager at the start of showBindPhoneDialog, or replaced by the user
     * picked in updateUserInfo.
     */
    private UserInfoBean userInfo;
    /**
     * Fixed once in initData to the end of that day. It is not recomputed, so reportDetectResult
     * and the 30-day phone-dialog check measure from that day.
     */
    private long endTime;
    /**
     * Start of the three-day window that ends at endTime; see initData.
     */
    private long startTime;
    /**
     * Text of the last result's pulse, set by refreshResultView and passed to InstructionActivity
     * on click; it stays null until a result is shown.
     */
    private String pulse;
    private String rate;
    /**
     * 防止用户连续点击
     */
    private boolean canFetchUser = true;

    /**
     * 是否还未获取到顶部卡片和问卷卡片的位置
     */
    private boolean topOffsetPending = true;
    /**
     * Cleared together with topOffsetPending after the first layout pass that gives a non-zero
     * position, so each card adds to scrollOffset once.
     */
    private boolean questionnaireOffsetPending = true;

    /**
     * 引导结束后滚动到的位置
     */
    private int scrollOffset = 0;
    /**
     * Latest detection result. It is null after onError, and clicks on the cuff or "more" do
     * nothing while it is null.
     */
    private DetectResult detectResult;
    /**
     * Once set, showBindPhoneDialog returns early for the rest of this fragment's life, even if
     * the 30-day check did not show the dialog.
     */
    private boolean phoneDialogShown = false;
    /**
     * Set only in the else branch of loadData; onRefresh and case 101 of onItemAdded pass it to
     * loadSignStatus.
     */
    private String accountId;

    /**
     * The card is null until the view is bound, so calls made before that are ignored.
     */
    public void setTipVisibility(int visibility) {
        if (mCardDeviceMeasureTip != null) {
            mCardDeviceMeasureTip.setVisibility(visibility);
        }
    }

    private void handleUserFlag() {
        // A user whose flag is anything but 1 gets onStart2. A missing user, or flag 1, gets
        // onError followed by onFinish.
        if (userInfo != null && userInfo.getFlag() != 1) {
            homeCallback.onStart2();
        } else {
            homeCallback.onError();
            homeCallback.onFinish();
        }
    }

    /**
     * @param accountId 账号ID
     */
    private void reportDetectResult(int type, String accountId) {
        // A stored true under the account id marks the report as done. The default false means it
        // still needs uploading.
        boolean needUpload = !SpUtils.getBoolean(accountId, false);
        if (needUpload) {
            DetectResult detectResult = DetectResultManager.getInstance().queryLastByAccount(accountId);
            long endTime = this.endTime;
            // Widens the window when the account's last detection is later than endTime, so that
            // result falls inside the submitted range.
            if (detectResult != null && detectResult.getTime() > endTime) {
                endTime = detectResult.getTime();
            }
            // Submits the start..end range for this goal, then calls revokeConsent and loadConsent
            // for the same account, in that order.
            detectPresenter.submitConsent(type, this.startTime, endTime, accountId);
            detectPresenter.revokeConsent(type, accountId);
            detectPresenter.loadConsent(type, accountId);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    private void dismissLoading() {
        // Shows the re-login dialog on the UI thread, because callers such as the
        // ParseLoginHandler callbacks may not run on it.
        activity.runOnUiThread(() -> {
            ReLoginUtils.showReLoginDialog(activity);
        });
    }

    /**
     * 刷新视图
     */
    private void refreshAll() {
        // Updates the avatar and name, then asks for questionnaires, then reloads the 91-day
        // stats.
        refreshUserView();
        dataRepo.submitQuestionnaire();
        loadQuarterData();
    }

    @Override
    public void showQuestionnaireList(QuestionnaireInfosResp result) {
        // Logs the message and codes, hides the questionnaire card, and lets ReLoginUtils react to
        // the error code.
        LogUtils.e(TAG, "获取调查问卷失败:" + result.getMessage()
                + ",code:" + result.getCode() + ",statusCode:" + result.getStatusCode());
        this.hideQuestionnaire();
        ReLoginUtils.checkLoginError(activity, result.getCode());
    }

    @Override
    public void showStats(StatsDetect data) {
        // Null data clears the chart and leaves the summary text unchanged. Otherwise the chart
        // gets the list and the summary is built from getSpecial().
        if (data == null) {
            mQvHome.setResultList(null);
        } else {
            mQvHome.setResultList(data.getList());
            showSpecialStats(data.getSpecial());
        }
    }

    @Override
    public void onConfirm() {
        dismissLoading();
    }

    @Override
    public void onCancel() {
        // Stores the agreement versions through UserInfoManager and logs the signing as
        // successful.
        UserInfoManager.getInstance().saveAgreementVersions();
        LogUtils.i(TAG, "协议签署成功");
    }

    @Override
    public void onRetry() {
        // Hides the loading indicator and logs that the signing failed.
        hideLoading();
        LogUtils.i(TAG, "协议签署失败");
    }

    /**
     * 获取问卷成功，刷新问卷卡片
     */
    @Override
    public void showQuestionnaire(QuestionnaireInfos result) {
        LogUtils.i(TAG, "getQuestionnaires success: " + new Gson().toJson(result));
        // A null result or null list adds nothing, but the card is still refreshed from whatever
        // the list already holds.
        if (result == null || result.getQuestionnaires() == null) {
            LogUtils.i(TAG, "获取调查问卷 success 但是没数据: ");
        } else {
            List<QuestionnaireInfo> infos = result.getQuestionnaires();
            for (QuestionnaireInfo entity : infos) {
                StrategiedQuestionnaireInfo questionnaire = new StrategiedQuestionnaireInfo(entity);
                RecycleViewItemData questionnaireData = new RecycleViewItemData<StrategiedQuestionnaireInfo>(questionnaire.getId(), questionnaire, 1);
                // contains relies on RecycleViewItemData.equals. Entries are only appended, never
                // cleared here, so earlier questionnaires stay until removeQuestionnaire drops
                // them.
                if (!questionnaires.contains(questionnaireData)) {
                    questionnaires.add(questionnaireData);
                }
            }
        }
        // Touches card views, so it is posted to the UI thread.
        activity.runOnUiThread(this::refreshQuestionnaireView);
    }

    @Override
    public void onRecordUpdated(int type, String errorMessage, String accountId) {
        // Code 103 reloads questionnaires and 104 reloads the quarter stats. Any other code hides
        // loading and logs the account and message.
        if (type == 103) {
            dataRepo.submitQuestionnaire();
        } else if (type == 104) {
            // 刷新home页面健康状况
            loadQuarterData();
        } else {
            hideLoading();
            LogUtils.e(TAG, " accountId：" + accountId + ", errMsg " + errorMessage);
        }

    }

    @Override
    public void onRefresh() {
        // The handler is built fresh on each refresh. On success it unregisters itself before
        // requesting the sign status for accountId. finishAndUnregister shows the re-login dialog
        // instead.
        uploadPresenter = new ParseLoginHandler(this) {
            @Override
            public void finishAndUnregister() {
                super.finishAndUnregister();
                dismissLoading();
            }

            @Override
            public void onFinish() {
                uploadPresenter.unregister();
                LogUtils.i(TAG, "ParseUser 登录成功 mUploadState ");
                accountPresenter.loadSignStatus(accountId);
            }
        };
        uploadPresenter.startListening();
    }

    @Override
    public void showNotice(NoticeBeanResp notice) {
        if (noticeLayout != null) {
            // Status 1 shows the area and stores the notice state and URL in preferences. Any
            // other status hides it and stores false.
            if (notice.getStatus() == 1) {
                noticeLayout.setVisibility(View.VISIBLE);
                SpUtils.putBoolean("key_notice_state", true);
                SpUtils.putString("key_notice_url", notice.getUrl());

                // Tapping a link in the announcement opens it in CustomWebViewActivity under the
                // app-name title.
                AnnounceView announceView = new AnnounceView(getContext(), notice, url -> {
                    CustomWebViewActivity.start(getContext(), getString(R.string.app_name_train), url, 2);
                });
                noticeLayout.addView(announceView);
            } else {
                noticeLayout.setVisibility(View.GONE);
                SpUtils.putBoolean("key_notice_state", false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(EventBusBean event) {
        int state = event.getState();
        // Only state 20 is handled here, by a full refresh. This method and onQueryData both
        // receive every EventBusBean.
        switch (state) {
            case 20:
                refreshAll();
                break;
        }
    }

    @Override
    public void initView(View view) {
        // The list must exist before showQuestionnaire or refreshQuestionnaireView run, which is
        // why it is created here.
        questionnaires = new ArrayList<>();
        setStatusBarColor(getResources().getColor(R.color.white));
        ((TextView) view.findViewById(R.id.tv_topbar_title)).setText(R.string.title_home_page);
        initStatusBar();
        // Shows the default placeholder until a detection result arrives.
        showPulseAndRate(getString(R.string.home_default_type), getString(R.string.home_default_type));

        requestHealthData();

        HiResearchUploader.getInstance().uploadAll();
        // Records the card positions for the first-result guide, but only while that guide has not
        // been shown.
        setupOffsetListeners();
        deviceAppTipFragment = (DeviceAppTipFragment) getChildFragmentManager().findFragmentById(R.id.fragment_device_tip);
        noticeLayout = view.findViewById(R.id.notice_layout);
    }

    @Override
    public void onItemAdded(int goal, String accountId) {
        // 101 loads the user, refreshes the header, checks the agreement, reports detection
        // results and requests the sign status. 103 and 104 behave as in onRecordUpdated. 102 only
        // reports results.
        switch (goal) {
            case 101:
                // Must come first because showBindPhoneDialog reloads userInfo, which
                // refreshUserView and showAgreement then read.
                showBindPhoneDialog();
                activity.runOnUiThread(this::refreshUserView);
                // 根据isHasShow属性决定，本地那边协议签署的情况
                activity.runOnUiThread(this::showAgreement);
                // The report uses the callback's accountId, while the sign-status request below
                // uses the field set in loadData.
                reportDetectResult(goal, accountId);
                accountPresenter.loadSignStatus(this.accountId);
                break;
            case 103:
                dataRepo.submitQuestionnaire();
                break;
            case 104:
                // 刷新home页面健康状况
                loadQuarterData();
                break;
            case 102:
                reportDetectResult(goal, accountId);
                break;
            default:
                LogUtils.d(TAG, " goal：" + goal + ", accountId " + accountId);
        }
    }

    @Override
    public void bindClickListeners(View view) {
        // Every listed view routes to onClick; qv_home and cl_home_statistics both open
        // statistics.
        view.findViewById(R.id.qv_home).setOnClickListener(this);
        view.findViewById(R.id.cl_home_statistics).setOnClickListener(this);
        view.findViewById(R.id.tv_update_device).setOnClickListener(this);
        view.findViewById(R.id.tv_home_pulse).setOnClickListener(this);
        view.findViewById(R.id.tv_home_rate).setOnClickListener(this);
        view.findViewById(R.id.iv_home_avatar).setOnClickListener(this);
        view.findViewById(R.id.tv_detect_time).setOnClickListener(this);
        view.findViewById(R.id.iv_home_cuff).setOnClickListener(this);
        view.findViewById(R.id.tv_agreement).setOnClickListener(this);
        view.findViewById(R.id.tv_result_more).setOnClickListener(this);
        view.findViewById(R.id.iv_home_fill_in).setOnClickListener(this);
        view.findViewById(R.id.iv_question_close).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the questionnaire activity started with request 1001 that returns 61001.
        // The submitted questionnaire's id is removed from the list.
        if (1001 == requestCode
                && 61001 == resultCode) {
            StrategiedQuestionnaireInfo extra = data.getParcelableExtra("questionnaire_result");
            removeQuestionnaire(extra);
            LogUtils.i(TAG, "post QUESTIONNAIRE_SUBMIT_SUCCESS");
        }

    }

    @Override
    public void onClick(View v) {
        // Swallows repeated taps on the same view that ClickUtils counts as too fast.
        if (ClickUtils.getInstance().isFastClick(v)) {
            return;
        }
        // InsType type selects the instruction page: 0 detect time, 1 pulse, 2 rate, 3 device
        // update. Pulse and rate also pass their current text.
        final InsType insType = new InsType();
        switch (v.getId()) {
            case R.id.tv_home_rate:
                insType.setType(2);
                insType.setData(rate);
                InstructionActivity.start(activity, insType);
                break;
            // 测量说明
            case R.id.tv_update_device:
                insType.setType(3);
                InstructionActivity.start(activity, insType);
                break;
            case R.id.tv_detect_time:
                insType.setType(0);
                InstructionActivity.start(activity, insType);
                break;
            case R.id.tv_home_pulse:
                insType.setType(1);
                insType.setData(pulse);
                InstructionActivity.start(activity, insType);
                break;
            case R.id.iv_home_cuff:
            case R.id.tv_result_more:
                if (detectResult != null) {
                    DetectResultActivity.startForResult(activity, detectResult);
                }
                break;
            case R.id.tv_agreement:
                StatementDetailActivity.start(activity);
                break;
            //查看统计信息
            case R.id.qv_home:
            case R.id.cl_home_statistics:
                StatisticsActivity.start(activity, userInfo);
                break;
            case R.id.iv_home_avatar:
                // 判断是否有网络
                if (NetworkUtils.isNetworkUnavailable(activity)) {
                    LogUtils.i(TAG, "onClick iv_home_avatar iv_mine_photo has not network ");
                    return;
                }
                updateUserInfo();
                break;
            case R.id.iv_question_close:
                cvQuestionnaire.setVisibility(View.GONE);
                break;
            case R.id.iv_home_fill_in:
                // 跳转问卷填写，获取调查问卷
                final StrategiedQuestionnaireInfo info = (StrategiedQuestionnaireInfo) this.questionnaires.get(0).getData();
                if (info != null) {
                    Intent intent = new Intent(activity, QuestionnaireActivity.class);
                    intent.putExtra("questionnaire", info);
                    startActivityForResult(intent, 1001);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before unregistering so that a hideQuestionnaire arriving late stops posting view
        // work.
        destroyed = true;
        if (uploadPresenter != null) {
            uploadPresenter.unregister();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 查询最后一次测量数据失败，重置首页显示
     */
    @Override
    public void onError(Throwable throwable) {
        // Resets the screen to its "unmeasured" state: placeholder pulse and rate, empty advice,
        // no compare point, no date, and the "more" link hidden.
        detectResult = null;
        handleUserFlag();
        LogUtils.e(TAG, "onError 查询最后一次测量数据 失败 throwable " + throwable.getMessage());
        showPulseAndRate(getString(R.string.home_default_type), getString(R.string.home_default_type));
        tvTopAdvice.setText(R.string.home_advice_empty);
        mIvCompare.setVisibility(View.GONE);
        temp.setVisibility(View.GONE);
        cvCompare.setPoint(null);
        tvResultType.setTextColor(getResources().getColor(R.color.assist_color_09));
        tvResultType.setText(R.string.unmeasured);
        tvResultDate.setText("");
        tvMore.setVisibility(View.GONE);
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryData(EventBusBean eventBusBean) {
        LogUtils.d(TAG, "onQueryData bean " + eventBusBean);
        LogUtils.i(TAG, "onQueryData bean " + eventBusBean.getState());
        // 19 hides the device tip content. 16 clears firstLogin and rechecks the phone dialog. 10
        // shows a new result. 6 and 7 reload the user, with 7 also refreshing everything. 18 hands
        // a device to the tip fragment.
        switch (eventBusBean.getState()) {
            case 19:
                deviceAppTipFragment.setContentVisibility(View.GONE);
                break;
            case 16:
                firstLogin = false;
                showBindPhoneDialog();
                break;
            case 10:
                // Takes the posted result as the current one, then redraws the result card and the
                // stats.
                detectResult = (DetectResult) eventBusBean.getObject();
                refreshResultView();
                // 刷新home页面健康状况
                loadQuarterData();
                LogUtils.i(TAG, "onQueryData UPDATE_HOME_DATA ");
                // The guide runs once per install: the preference flag is written before it shows,
                // so later results return here.
                boolean hasGuide = SpUtils.getBoolean("first_detect_back_tip", false);
                LogUtils.i(TAG, "showHomeGuide hasGuide " + hasGuide);
                if (hasGuide) {
                    return;
                }
                // Set the tags.
                SpUtils.putBoolean("first_detect_back_tip", true);
                // Scroll to the initial position.
                mSvHome.scrollTo(0, 0);
                final GuideTutorial tutorial = new GuideTutorial(activity);
                // When the guide is dismissed, the view scrolls to scrollOffset, the sum of the
                // recorded top-card and questionnaire-card positions.
                tutorial.showInitialGuide(v -> {
                    mSvHome.scrollTo(0, scrollOffset);
                }, mCvHomeTop, mLlCompare);
                break;
            case 6:
                showBindPhoneDialog();
                refreshUserView();
                break;
            case 7:
                showBindPhoneDialog();
                refreshAll();
                break;
            case 18:
                deviceAppTipFragment.setDevice((BltDevice) eventBusBean.getObject());
                deviceAppTipFragment.loadData();
                break;
            default:
                LogUtils.i(TAG, "onQueryData bean.getState() " + eventBusBean.getState());
        }
    }

    @Override
    public void loadData() {
        // With QUERY_ACCOUNT set, it reloads locally and refreshes the views. Otherwise it reads
        // the study id and calls signConsent with goal 101, the same code onItemAdded handles.
        // Announcements are requested in both cases.
        final boolean hasQuery = SpUtils.getBoolean("QUERY_ACCOUNT", false);
        if (hasQuery) {
            UserInfoManager.getInstance().initUserInfo();
            showBindPhoneDialog();
            refreshUserView();
            dataRepo.submitQuestionnaire();
            loadQuarterData();
        } else {
            this.accountId = UserInfoManager.getInstance().getUserStudyId();
            accountPresenter.signConsent(this.accountId, 101);
        }
        requestMessageData();
        LogUtils.i(TAG, "loadData hasQuery " + hasQuery);
        LogUtils.i(TAG, "loadData mBean " + userInfo);
    }

    @Override
    public void showDetectResult(DetectResult entity) {
        LogUtils.i(TAG, "onResult 查询最后一次测量数据 成功 ");
        LogUtils.d(TAG, "onResult 查询最后一次测量数据 成功 data " + entity);
        // Stores the result before updateDetectReminder, which reads detectResult to decide what
        // to report to the host.
        this.detectResult = entity;
        updateDetectReminder();
        refreshResultView();
        hideLoading();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // greenrobot EventBus throws if the same subscriber registers twice, so registration is
        // skipped when it is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LogUtils.i(TAG, " initData arguments " + savedInstanceState);
        // Restores both flags from saved state when it exists; otherwise they keep their false
        // defaults.
        if (savedInstanceState != null) {
            hasShownAgreement = savedInstanceState.getBoolean("isHasShow");
            firstLogin = savedInstanceState.getBoolean("is_first_login");
            // 根据isHasShow属性决定，本地那边协议签署的情况
            LogUtils.i(TAG, " initData isHasShow " + hasShownAgreement);
        }
        if (activity instanceof StatusCallback) {
            homeCallback = (StatusCallback) activity;
        }
        dataRepo = new QuestionnairePresenter2();
        addPresenter(dataRepo);
        quarterRepo = new BaseStatsPresenter();
        addPresenter(quarterRepo);
        accountPresenter = new com.study.vascular.presenter.UserInfoPresenter();
        addPresenter(accountPresenter);
        detectPresenter = new DetectQueryPresenter();
        addPresenter(detectPresenter);
        agreementPresenter = new UserInfoSaver();
        addPresenter(agreementPresenter);
        messageLoader = new AnnouncePresenter();
        addPresenter(messageLoader);
        // 259200000 ms is three days (3 × 86400000). startTime = endTime − 259200000 + 1, so the
        // range holds exactly three days of milliseconds, both ends included.
        endTime = DateUtils2.endOfDay(System.currentTimeMillis());
        startTime = endTime - 259200000L + 1L;
    }

    private void updateDetectReminder() {
        // No user, or a user with flag 1, calls onFinish then onError. No result calls onStart2.
        // Otherwise the host hears only when the last result is 30 or more days old.
        if (this.userInfo == null || this.userInfo.getFlag() == 1) {
            homeCallback.onFinish();
            homeCallback.onError();
        } else if (detectResult == null) {
            homeCallback.onStart2();
        } else {
            // 判断目前测量状态
            long l = System.currentTimeMillis() - detectResult.getTime();
            l = l / 86400000L;
            if (l >= 30) {
                homeCallback.onProgress(Long.valueOf(l).intValue());
            }
        }

    }

    /**
     * 显示当前的用户头像和用户名
     */
    private void refreshUserView() {
        // The whole update runs on the UI thread. A null user or an empty photo path falls back to
        // the default avatar, and so does a photo that fails to load.
        activity.runOnUiThread(() -> {
            if (this.userInfo == null) {
                setDefaultAvatar();
                LogUtils.e(TAG, "You've got a problem");
                return;
            }
            mUserName.setText(this.userInfo.getUsername());
            String photo = this.userInfo.getUserPhoto();
            if (TextUtils.isEmpty(photo)) {
                setDefaultAvatar();
                return;
            }
            Bitmap bmp = BitmapLoader.loadBitmap(photo);
            if (bmp != null) {
                mCivAvatar.setImageBitmap(bmp);
            } else {
                mCivAvatar.setImageResource(R.drawable.ic_avatar);
            }
        });
    }

    private void showBindPhoneDialog() {
        // Assigned before any early return, so callers get a fresh userInfo even when no dialog is
        // shown.
        this.userInfo = UserInfoManager.getInstance().getUserInfo();
        UserInfoBean bean = UserInfoStore.getInstance().getUserInfo();
        // The dialog appears only when the stored user exists, it is not the first login, no phone
        // number is set and no check has been made yet in this fragment.
        if (bean == null) {
            return;
        }
        if (firstLogin) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getPhoneNumber())) {
            return;
        }
        if (phoneDialogShown) {
            return;
        }
        phoneDialogShown = true;

        // 0 means the dialog was never confirmed, so it must show. Otherwise it shows once 30
        // whole days have passed. For example, lastShowTime = endTime − 31 days gives l = 31, so
        // it shows.
        long lastShowTime = SpUtils.getLong("has_show_phone", 0L);
        boolean needShow = false;
        if (lastShowTime == 0) {
            needShow = true;
            LogUtils.i(TAG, "首次，必须弹框");
        } else {
            long l = endTime - lastShowTime;
            l = l / (24 * 3600 * 1000);
            if (l >= 30) {
                needShow = true;
                LogUtils.i(TAG, "超过30天，需要弹框");
            }
        }

        if (needShow) {
            // 调用这个提示框
            DialogFactory.showInputPhoneDialog(activity, this::onPhoneDialogConfirm);
        }

    }

    private void onPhoneDialogConfirm(View button) {
        // The timestamp is written only on confirm, so the 30-day wait restarts only when the user
        // chooses to bind.
        SpUtils.putLong("has_show_phone", endTime);
        IntentUtils.startActivityClass(activity, BindPhoneActivity.class);
    }

    private void setDefaultAvatar() {
        mCivAvatar.setImageResource(R.drawable.ic_avatar);
    }

    private void refreshResultView() {
        LogUtils.i(TAG, "refreshView mResult ");
        LogUtils.d(TAG, "refreshView mResult " + detectResult);
        // Nothing is drawn without a result, so the card keeps its previous content.
        if (detectResult == null) {
            return;
        }
        pulse = String.valueOf(detectResult.getPulse());
        // The velocity is truncated to one decimal before it becomes text, for example 8.76
        // becomes 8.7.
        rate = String.valueOf(SpanUtils.truncateToOneDecimal(detectResult.getVelocity()));
        tvResultType.setTextColor(DetectAnalyzer.getInstance().getColor(activity, detectResult.getType()));
        tvResultType.setText(DetectAnalyzer.getInstance().getLevelText(activity, detectResult.getType()));
        tvResultDate.setText(DateUtils2.formatDate(detectResult.getTime(), "yyyy/MM/dd HH:mm"));
        tvMore.setVisibility(View.VISIBLE);
        showPulseAndRate(pulse, rate);
        // The compare chart gets a point only when the age is non-zero, but the compare icon is
        // shown either way.
        if (detectResult.getAge() != 0) {
            cvCompare.setPoint(detectResult);
        }
        mIvCompare.setVisibility(View.VISIBLE);

        // Load average data.
        final PWVData average = loadAverageData(detectResult.getAge());
        temp.setVisibility(View.VISIBLE);

        // The average is null when no data exists for the age; getScope still receives it.
        final String v = DetectAnalyzer.getInstance().getScope(activity, detectResult.getVelocity(), average);
        temp.setText(String.format(getString(R.string.much_velocity), v));
        // Only the text before the first "【" is shown. For example, "Keep exercising【note】" shows
        // "Keep exercising", and text without the bracket shows whole.
        String[] advice = DetectAnalyzer.getInstance().getAdvice(activity, detectResult.getAdvise(), detectResult.getType()).split("【");
        tvTopAdvice.setText(advice[0]);

    }

    private void requestMessageData() {
        // With no connection, a network error is shown and no request is made.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkError(activity);
            return;
        }
        messageLoader.fetchAnnouncement();
    }

    private void requestHealthData() {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkError(activity);
            return;
        }
        dataRepo.loadQuestionnaire();
    }

    /**
     * 查询最近91天的记录
     */
    private void loadQuarterData() {
        // 7862400000 ms is 91 days (91 × 86400000). The local endTime is recomputed here, unlike
        // the field fixed in initData.
        final long endTime = DateUtils2.endOfDay(System.currentTimeMillis());
        final long start = endTime - 7862400000L;
        LogUtils.i(TAG, "initQuarterData endTime " + endTime + " start " + start);
        // The stats request is posted to the UI thread, and its results return through showStats
        // or showEmptyStats.
        activity.runOnUiThread(() -> {
            quarterRepo.loadStats(start, endTime);
        });
    }

    private void showPulseAndRate(String pulse, String rate) {
        String strPulse = String.format(getString(R.string.home_pulse), pulse);
        // Bolds and resizes from index 2 of the pulse text, and from index 7 of the rate text, up
        // to three characters before the end. The right span depends on the home_pulse and
        // home_rate formats keeping those fixed lengths.
        int startIndex = 2;
        int endIndex = strPulse.length() - 3;
        int textSize = Float.valueOf(getResources().getDimension(R.dimen.size_16)).intValue();
        tvHomePulse.setText(SpanUtils.boldRangeWithSize(strPulse, startIndex, endIndex, textSize));

        String strRate = String.format(getString(R.string.home_rate), rate);
        startIndex = 7;
        endIndex = strRate.length() - 3;
        textSize = Float.valueOf(getResources().getDimension(R.dimen.size_16)).intValue();
        tvHomeRate.setText(SpanUtils.boldRangeWithSize(strRate, startIndex, endIndex, textSize));

        // A marquee scrolls only while the TextView is selected, hence the single line, ellipsize
        // and selection calls.
        tvTopAdvice.setSingleLine();
        tvTopAdvice.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvTopAdvice.setSelected(true);
        tvTopAdvice.setFocusable(true);
        tvTopAdvice.setFocusableInTouchMode(true);
    }

    private void hideQuestionnaire() {
        // Once onDestroy has run, nothing is posted, so a late network callback does not touch the
        // card.
        if (destroyed) {
            return;
        }
        activity.runOnUiThread(() -> {
            cvQuestionnaire.setVisibility(View.GONE);
        });
    }

    private void showAgreement() {
        LogUtils.i(TAG, "showAgreement isHasShow " + hasShownAgreement);
        // When the agreement was already shown, it only loads the user info. When the agreement
        // versions are not valid, it does nothing. Otherwise it shows the local consent dialog and
        // loads the user info when that dialog's button is tapped.
        if (hasShownAgreement) {
            LogUtils.i(TAG, "showAgreement isHasShow");
            agreementPresenter.loadUserInfo(userInfo);
            return;
        }

        boolean versionValid = UserInfoManager.getInstance().isAgreementValid();
        if (!versionValid) {
            return;
        }
        List infos = InformedConsentUtils.getLocalInformedConsents();
        LogUtils.i(TAG, "showAgreement");
        DialogFactory.showInformedConsent(activity, infos, v -> agreementPresenter
                .loadUserInfo(this.userInfo));
    }

    private void updateUserInfo() {
        // canFetchUser blocks a second dialog until the first one is dismissed. Only the dismiss
        // listener sets it back to true.
        if (!canFetchUser) {
            return;
        }
        canFetchUser = false;
        // The picked user becomes the current one in UserInfoManager and here, then the whole
        // screen is refreshed.
        DialogFactory.showDeleteFriendDialogWithListener(activity, userInfo -> {
            UserInfoManager.getInstance().setUserInfo(userInfo);
            this.userInfo = userInfo;
            refreshAll();
        }, dialog -> {
            canFetchUser = true;
        });
    }

    /**
     * 加载对应年龄的平均脉波波速数据
     */
    private PWVData loadAverageData(int age) {
        // Returns null when no data exists for the age. The quarter chart's average line is
        // updated only when data is found.
        PWVData data = PWVDataSource.getInstance().getByAge(age);
        LogUtils.i(TAG, "setAverage data " + data + " age " + age);
        if (data == null) {
            return null;
        }
        mQvHome.setAverage(data.getStandardLimit());
        return data;
    }

    private void showSpecialStats(DetectSpecial special) {
        // Average, max and min are truncated to one decimal before they fill the
        // nearly_realtime_detection format along with the count.
        final int number = special.getNumber();
        final String avg = String.valueOf(SpanUtils.truncateToOneDecimal(special.getAvg()));
        final String max = String.valueOf(SpanUtils.truncateToOneDecimal(special.getMax()));
        final String min = String.valueOf(SpanUtils.truncateToOneDecimal(special.getMin()));
        tvRecentlyTotal.setText(String.format(getString(R.string.nearly_realtime_detection), number, avg, max, min));
    }

    @Override
    public void showTitle(String result) { // 取消问卷的显示
        // Logs the message and hides the questionnaire card.
        LogUtils.e(TAG, "获取调查问卷异常:" + result);
        this.hideQuestionnaire();
    }

    @Override
    public void showEmptyStats() {
        // Clears the chart and shows the empty-summary text.
        LogUtils.e(TAG, "onGetDataError result is null");
        mQvHome.setResultList(null);
        tvRecentlyTotal.setText(getString(R.string.nearly_realtime_detection_empty));
    }

    private void setupOffsetListeners() {
        boolean hasGuide = SpUtils.getBoolean("first_detect_back_tip", false);
        if (hasGuide) {
            return;
        }
        // 监听布局，记录顶部卡片的位置
        mCvHomeTop.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int[] location = new int[2];
            mCvHomeTop.getLocationInWindow(location);
            // A layout listener fires on every layout pass. A y of 0 means the card is not placed
            // yet, and the pending flag makes only the first placed pass count.
            if (location[1] == 0) {
                return;
            }
            if (!topOffsetPending) {
                return;
            }
            topOffsetPending = false;
            // The top card's window y becomes the base scroll offset.
            this.scrollOffset = location[1];
            LogUtils.i(TAG, "initView mCvHomeTop offset " + Arrays.toString(location));
        });

        // 问卷调查模块
        cvQuestionnaire.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int[] location = new int[2];
            cvQuestionnaire.getLocationInWindow(location);
            if (location[1] == 0) {
                return;
            }
            if (!questionnaireOffsetPending) {
                return;
            }
            questionnaireOffsetPending = false;
            // The questionnaire card's y is added to the offset rather than replacing it. For
            // example, 300 plus 900 gives a guide-end scroll of 1200.
            this.scrollOffset += location[1];
            LogUtils.i(TAG, "initView cvQuestionnaire offset " + Arrays.toString(location) + " " + scrollOffset);
        });
    }

    /**
     * 移除问卷数据,刷新页面
     */
    private void removeQuestionnaire(StrategiedQuestionnaireInfo extra) {
        // 移除已填写数据
        for (RecycleViewItemData itemData : questionnaires) {
            // Entries without an id are skipped, and an entry matches when its id equals the
            // submitted questionnaire's id.
            String id = itemData.getId();
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            if (id.equals(extra.getId())) {
                // The loop must break right after removing, because continuing a for-each over a
                // modified ArrayList throws ConcurrentModificationException.
                questionnaires.remove(itemData);
                break;
            }
        }
        refreshQuestionnaireView();
    }

    private void refreshQuestionnaireView() {
        // An empty list hides the card and blanks the title. Otherwise the card shows the title of
        // the first entry.
        int visibility = this.questionnaires.isEmpty() ? View.GONE : View.VISIBLE;
        cvQuestionnaire.setVisibility(visibility);
        tvQuestionnaireName.setText(this.questionnaires.isEmpty() ?
                "" : ((StrategiedQuestionnaireInfo) this.questionnaires.get(0).getData()).getTitle());
    }
}
