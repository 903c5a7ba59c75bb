/*
 * Shows a dialog pinned to the bottom of the screen that builds one checkbox for each entry of
 * mSymptoms at runtime and keeps the texts of the checked boxes in mSelectedSet. The last entry is
 * an exclusive choice. Checking it disables every other box. Checking any other box disables it
 * until all the others are cleared again. onViewCreated builds the boxes and applies this rule
 * through setAllBoxesEnabled, disableBox and enableBox. onClick passes a confirm click to the
 * caller's listener and then dismisses the dialog.
 */
package com.study.vascular.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.study.common.log.LogUtils;
import com.study.common.utils.ScreenUtils;
import com.study.vascular.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectSymptomsFragment extends DialogFragment implements View.OnClickListener {
    private final static String TAG = SelectSymptomsFragment.class.getSimpleName();
    /**
     * Saved in onAttach because createCheckBox needs it to construct each box and load the box's
     * drawable.
     */
    private Context mContext;
    private View.OnClickListener clickListener;
    /**
     * Built in onViewCreated in the same order as mSymptoms, so index i in both lists is the same
     * option and the last box is the exclusive one.
     */
    private List<CheckBox> mCheckBoxs;
    private String[] mSymptoms;

    /**
     * Holds box texts, not indices. The restore check in onViewCreated and the empty check that
     * re-enables the last box both work on these strings, so two boxes with equal text share one
     * entry.
     */
    private Set<String> mSelectedSet = new HashSet<>(0);


    public SelectSymptomsFragment() {
        super();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        // Confirm runs the caller's listener first and then dismisses. Cancel only dismisses, and
        // any other view id is ignored.
        if (v.getId() == R.id.tv_right) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it is called here in onCreate to
        // drop the title and apply the CustomDialog theme.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_symptoms, container, false);
        View tvRight = view.findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        // INVISIBLE hides the tips view but keeps its space in the layout.
        view.findViewById(R.id.tv_title_tips).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        // set the size
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Width is 95% and height 80% of the display, so a 1080 x 2400 pixel screen gives a 1026 x
        // 1920 dialog. The attributes are set before super.onStart, which is where the dialog is
        // shown.
        params.width = (int) ((float) dm.widthPixels * 0.95f);
        params.height = (int) ((float) dm.heightPixels * 0.80f);
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout linearLayout = view.findViewById(R.id.ll_symptoms);
        // Without the container or the symptom list there is nothing to build, so no boxes are
        // created and mCheckBoxs is not built either.
        if (null == linearLayout || null == mSymptoms) {
            LogUtils.i(TAG, "null == linearLayout && null == mSymptoms");
            return;
        }
        // This single params object is passed to every box that createCheckBox makes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        mCheckBoxs = new ArrayList<>();
        for (int i = 0; i < mSymptoms.length; i++) {
            String symptoms = mSymptoms[i];
            CheckBox checkBox = createCheckBox(layoutParams);
            checkBox.setText(symptoms);
            // The box is checked before its listener is attached, so restoring a selection does
            // not run the exclusivity rule. The block after the loop applies that rule instead.
            if (mSelectedSet.contains(symptoms)) {
                checkBox.setChecked(true);
            }
            // The index is captured so the listener can tell whether it belongs to the exclusive
            // last box.
            final int finalI = i;
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                LogUtils.i(TAG, "setOnCheckedChangeListener:" + buttonView.getText().toString() + " isChecked" + isChecked + " finalI " + finalI);
                // 用户点击最后一个无这两个症状选项,其他选项均不可点击
                if (isChecked) {
                    // Checking the last box disables all the others, while checking any other box
                    // disables only the last one. With three symptoms, checking index 2 disables 0
                    // and 1, and checking index 0 disables 2.
                    if (finalI == mSymptoms.length - 1) {
                        setAllBoxesEnabled(false);
                    } else {
                        disableBox(mCheckBoxs.get(mCheckBoxs.size() - 1));
                    }
                    mSelectedSet.add(buttonView.getText().toString());
                } else {
                    mSelectedSet.remove(buttonView.getText().toString());
                    // Unchecking the last box re-enables all the others. Unchecking another box
                    // re-enables the last one only once the set is empty. With 0 and 1 checked,
                    // clearing 0 keeps the last box disabled until 1 is cleared too.
                    if (finalI == mSymptoms.length - 1) {
                        setAllBoxesEnabled(true);
                    } else if (mSelectedSet.size() == 0) { // 无这两个症状取消点击
                        enableBox(mCheckBoxs.get(mCheckBoxs.size() - 1));
                    }
                }
            });
            linearLayout.addView(checkBox);
            mCheckBoxs.add(checkBox);
        }

        // If nothing was restored, every box stays enabled.
        if (mSelectedSet.size() == 0) {
            return;
        }
        LogUtils.i(TAG, "setSymptoms symptoms " + mSymptoms[mSymptoms.length - 1] + " mSelectedSet " + mSelectedSet);
        // Applies the listener's rule to a restored selection. mSymptoms.length - 1 is also the
        // index of the last box because both lists have the same length.
        if (mSelectedSet.contains(mSymptoms[mSymptoms.length - 1])) {
            setAllBoxesEnabled(false);
        } else {
            disableBox(mCheckBoxs.get(mSymptoms.length - 1));
        }
    }

    /**
     * 创建并配置 CheckBox
     */
    private CheckBox createCheckBox(ViewGroup.LayoutParams layoutParams) {
        // One value in pixels, used for both the margins and the gap between the drawable and the
        // text.
        int marginPadding = ScreenUtils.dpToPx(16);
        CheckBox checkBox = new CheckBox(mContext);
        checkBox.setLayoutParams(layoutParams);
        ((LinearLayout.LayoutParams) layoutParams).setMargins(marginPadding, marginPadding, marginPadding, marginPadding);
        checkBox.setTextSize(18);
        checkBox.setTextColor(getResources().getColor(R.color.microscope_title));
        checkBox.setButtonDrawable(null); // 去除默认样式
        checkBox.setCompoundDrawablePadding(marginPadding); // 设置文字距离图案距离
        // 添加自定义样式
        checkBox.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.drawable.selector_checkbox_symptoms_button), null, null, null);
        return checkBox;
    }

    /**
     * 设置所有 CheckBox 的可用状态
     */
    private void setAllBoxesEnabled(boolean enabled) {
        // The loop stops at size - 1, so the exclusive last box is never changed here; its callers
        // set that box's state.
        for (int i = 0; i < mCheckBoxs.size() - 1; i++) {
            CheckBox checkBox = mCheckBoxs.get(i);
            if (enabled) {
                enableBox(checkBox);
            } else {
                disableBox(checkBox);
            }
        }
    }

    /**
     * 禁用 CheckBox
     */
    private void disableBox(CheckBox checkBox) {
        checkBox.setEnabled(false);
        // Same RGB as enableBox with an alpha of 0x66 (about 40% opacity), so a disabled box's
        // text looks dimmed.
        checkBox.setTextColor(Color.parseColor("#662A2E34"));
    }

    /**
     * 启用 CheckBox
     */
    private void enableBox(CheckBox checkBox) {
        checkBox.setEnabled(true);
        checkBox.setTextColor(Color.parseColor("#2A2E34"));
    }

}
