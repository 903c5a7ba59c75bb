/*
 * Collects a visit date and result photos and submits them as a DiagnosisBean through
 * DiagnosisReportPresenter. The date lives only in the tvTreatDate text and the photos in
 * VisitPhotoFragment. commit reads both, rejects the submission if either is empty, then shows a
 * loading state and hands the bean to the presenter. The presenter answers through the
 * ViewCallback methods: showLoading() closes the page with a success toast, and showMessage keeps
 * it open with a failure toast.
 */
package com.study.vascular.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.obrora.extra.dialog.DatePickerDialog;
import com.study.common.utils.ClickFilter;
import com.study.vascular.R;
import com.study.vascular.base.BaseActivity;
import com.study.vascular.callback.ViewCallback;
import com.study.vascular.persistence.bean.DiagnosisBean;
import com.study.vascular.presenter.DiagnosisReportPresenter;
import com.study.vascular.ui.fragment.VisitPhotoFragment;
import com.study.vascular.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 就诊结果: 就诊日期和结果照片, 提交到 Parse (DIAGNOSIS_REPORT)
 */
public class VisitResultsActivity extends BaseActivity implements ViewCallback {
    private TextView tvTreatDate;
    private VisitPhotoFragment photoFragment;
    private DiagnosisReportPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_results;
    }

    @Override
    public void initView() {
        setToolbarTitle(R.string.visit_result);
        tvTreatDate = findViewById(R.id.tv_treat_date);
        photoFragment = new VisitPhotoFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_visit_photos, photoFragment).commit();
        presenter = new DiagnosisReportPresenter();
        addPresenter(presenter);
    }

    @Override
    public void bindListeners() {
        tvTreatDate.setOnClickListener(view -> showDatePicker());
        findViewById(R.id.tv_treat_result_example).setOnClickListener(view ->
                IntentUtils.startActivityClass(this, ResultExampleActivity.class));
        findViewById(R.id.btn_commit).setOnClickListener(view -> {
            // Taps that come in quick succession are dropped, so the report is not submitted
            // twice.
            if (ClickFilter.getInstance().isFastClick(view)) {
                return;
            }
            commit();
        });
    }

    private void showDatePicker() {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog.DateBuilder(this)
                .setTitle(R.string.tv_treat_date)
                .setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))
                .setCallback((year, month, day) ->
                        tvTreatDate.setText(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day)))
                .build().show(getFragmentManager(), "treat_date");
    }

    private void commit() {
        String date = tvTreatDate.getText().toString();
        // The date is checked first, so when both the date and the photos are missing only the
        // date toast appears.
        if (TextUtils.isEmpty(date)) {
            showToast(R.string.tv_treat_time_notnull);
            return;
        }
        if (photoFragment.getSelectedImages().isEmpty()) {
            showToast(R.string.tv_treat_result_first);
            return;
        }
        DiagnosisBean bean = new DiagnosisBean();
        bean.setDiagnosisTime(date);
        // The selection is copied into a new list, so later changes in the photo fragment do not
        // alter the bean being submitted.
        bean.setDiagnosisPhoto(new ArrayList<>(photoFragment.getSelectedImages()));
        showLoading(false);
        presenter.commitReport(bean);
    }

    /**
     * 就诊报告已提交
     */
    @Override
    public void showLoading() {
        runOnUiThread(() -> {
            hideLoading();
            showToast(R.string.tv_commit_treat_result_picture_success);
            finish();
        });
    }

    @Override
    public void showMessage(String message) {
        // The passed message is not shown; a fixed failure string appears instead. The page stays
        // open, so the user can submit again.
        runOnUiThread(() -> {
            hideLoading();
            showToast(getString(R.string.tv_commit_treat_result_picture_fail));
        });
    }
}
