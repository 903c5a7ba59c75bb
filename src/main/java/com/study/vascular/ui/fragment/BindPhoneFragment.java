/*
 * Collects a phone number and enables the next button only when the number passes a format check
 * and the agreement toggle is on. readArguments reads the mode and, in mode 2, the current number,
 * and initView then sets up the screen for that mode. A text watcher refreshes the format flag and
 * the button on every edit. On next the number is checked with a second validator and for network
 * availability, then handed to the host activity through TextCallback.
 */
package com.study.vascular.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.callback.TextCallback;
import com.study.vascular.dialog.DialogFactory;
import com.study.vascular.ui.activity.PhoneStatementActivity;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.NetworkUtils;
import com.study.vascular.utils.PhoneUtils;
import com.study.vascular.utils.PhoneValidator;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneFragment extends BaseFragment {

    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.et_phone_num_change)
    EditText mEtPhoneNumChange;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;

    @BindView(R.id.tv_phone_num_change)
    TextView mTvPhoneNumChange;
    @BindView(R.id.tv_tips_bind)
    TextView mTvTipsBind;
    @BindView(R.id.iv_tips_bind)
    ImageView mIvTipsBind;
    @BindView(R.id.ll_change_tips)
    LinearLayout mLlChangeTips;

    /**
     * Set only when the host activity implements TextCallback; it receives the entered number on
     * next.
     */
    private TextCallback callback;
    /**
     * Result of the format check on the current text, recomputed after every edit.
     */
    private boolean isPhoneNumValid;
    /**
     * Agreement toggle: it starts true in mode 1 and false otherwise, and the tick icon flips it.
     */
    private boolean isReadAndAgree;
    /**
     * Mode 1 shows the bind title with the tips row hidden and agreement preset. Mode 2 shows the
     * current number and the agreement tips. Any other value closes the activity in initView.
     */
    private int type = 0;
    /**
     * Read from the arguments only in mode 2; otherwise it stays empty.
     */
    private String phoneNum = "";

    @Override
    public void onRefresh() {

    }

    /**
     * 手机号格式自动校验
     */
    private boolean checkPhoneNum() {
        String phone_number = mEtPhoneNumChange.getText().toString();
        return PhoneValidator.isPhoneFormat(phone_number);
    }

    public static BindPhoneFragment newInstance(int type) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }


    public static BindPhoneFragment newInstanceWithPhone(int type, String phoneNum) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("phone_num", phoneNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Enabled and clickable only when both the agreement flag and the format flag are true.
     */
    private void updateNextButton() {
        if (isReadAndAgree && isPhoneNumValid) {
            mBtnNext.setEnabled(true);
            mBtnNext.setClickable(true);
        } else {
            mBtnNext.setEnabled(false);
            mBtnNext.setClickable(false);
        }
    }

    @Override
    public void initView(View view) {
        // Presets agreement and hides the tips row, so a well-formed number alone enables next.
        if (type == 1) {
            isReadAndAgree = true;
            mTvPhoneNumChange.setText(getString(R.string.bind_phone_title));
            mLlChangeTips.setVisibility(View.GONE);
        } else if (type == 2) {
            mLlChangeTips.setVisibility(View.VISIBLE);
            // Inserts the formatted current number into the resource text.
            String phone = String.format(getString(R.string.original_phone_number), PhoneUtils.formatPhone(phoneNum));
            SpannableString spannableString = new SpannableString(phone);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#588AFF"));
            // Colours phoneNum.length() characters starting at offset 12 of the formatted text;
            // the offset depends on the resource's prefix. An 11-digit number colours characters
            // 12 to 22.
            spannableString.setSpan(span, 12, phoneNum.length() + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvPhoneNumChange.setText(spannableString);

            String text = getString(R.string.read_and_agree_statement_change);
            SpannableString spannableString1 = new SpannableString(text);
            // The same colour span object colours the agreement text from offset 7 to its end.
            spannableString1.setSpan(span, 7, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTipsBind.setText(spannableString1);
        } else {
            // Any other mode closes the host activity.
            mActivity.finish();
        }
        // Next always starts disabled; in mode 1 it enables on the first edit that passes the
        // format check.
        mBtnNext.setEnabled(false);
        mBtnNext.setClickable(false);
    }

    @Override
    public void setListeners(View view) {
        mEtPhoneNumChange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the programmatic clear done by the delete icon.
                isPhoneNumValid = checkPhoneNum();
                updateNextButton();
            }
        });
    }


    @OnClick({R.id.btn_next, R.id.iv_tips_bind, R.id.iv_delete, R.id.tv_tips_bind})
    public void onViewClicked(View view) {
        // Drops a click that the utility reports as too quick after the previous one.
        if (ClickUtils.getInstance().isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_tips_bind:
                Intent intent = new Intent(mActivity, PhoneStatementActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.iv_delete:
                // setText triggers afterTextChanged, which also refreshes the button; the flag is
                // then recomputed here as well.
                mEtPhoneNumChange.setText("");
                isPhoneNumValid = checkPhoneNum();
                break;
            case R.id.iv_tips_bind:
                // Flips agreement, refreshes the button, then swaps the tick icon to match.
                isReadAndAgree = !isReadAndAgree;
                updateNextButton();
                if (isReadAndAgree) {
                    mIvTipsBind.setImageResource(R.drawable.check_click);
                } else {
                    mIvTipsBind.setImageResource(R.drawable.confirm_unclick);
                }
                break;
            case R.id.btn_next:
                LogUtils.i(TAG, " isReadAndAgree " + isReadAndAgree + " isChecked " + isPhoneNumValid);
                // Returns early only when neither flag is set.
                if (!(isReadAndAgree || isPhoneNumValid)) {
                    return;
                }

                // The number is checked again with isValidPhone; on failure a notice dialog is
                // shown and the method stops.
                if (!PhoneValidator.isValidPhone(mEtPhoneNumChange.getText().toString())) {
                    DialogFactory.showNoticeDialog(mActivity, R.string.notice_tip, R.string.international_invalidate, R.string.btn_enter);
                    return;
                }

                if (!NetworkUtils.isNetworkAvailable()) {
                    NetworkUtils.showNetworkError(mActivity);
                    return;
                }
                Map<String, String> stringMap = new HashMap<>(1);
                stringMap.put("mobileNumber", mEtPhoneNumChange.getText().toString());
                // Passes the raw entered text to the host activity.
                callback.onText(mEtPhoneNumChange.getText().toString());
                break;
            default:
        }

    }

    @Override
    public void readArguments(Bundle bundle) {
        // getInt gives 0 when type is absent, and initView then closes the activity.
        type = bundle.getInt("type");
        if (mActivity instanceof TextCallback) {
            callback = (TextCallback) mActivity;
        }

        if (type == 2) {
            phoneNum = bundle.getString("phone_num");
        }
    }

}
