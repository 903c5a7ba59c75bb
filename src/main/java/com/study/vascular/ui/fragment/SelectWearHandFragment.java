/*
 * Shows a dialog pinned to the bottom of the screen with two radio buttons for the wearing hand,
 * stored in wearHand as 1 for the left-hand button and 0 for the right-hand one. onCreate reads
 * the saved value from SpUtils, defaulting to 1. onViewCreated checks the matching button and
 * tracks changes. Confirming writes wearHand back under the same key before dismissing, while
 * cancel discards any change.
 */
package com.study.vascular.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.utils.SpUtils;

public class SelectWearHandFragment extends DialogFragment implements View.OnClickListener {
    private final static String TAG = SelectWearHandFragment.class.getSimpleName();
    /**
     * Read in onCreate, changed by the checked-change listener, and saved only when onClick
     * handles the confirm view.
     */
    private int wearHand;
    private View.OnClickListener clickListener;

    public SelectWearHandFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // The caller's listener runs before the value is written, so if it reads the key from
        // SpUtils it still gets the previous value.
        if (v.getId() == R.id.tv_right) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            SpUtils.putInt("set_weare_hand", wearHand);
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
        // With nothing saved, the default of 1 selects the left hand.
        wearHand = SpUtils.getInt("set_weare_hand", 1);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_wear_hand, container, false);
        TextView tvRight = view.findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        // set the size
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Only the width (95% of the display) and the bottom gravity are set; the dialog's height
        // is not changed here.
        params.width = (int) ((float) dm.widthPixels * 0.95f);
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RadioButton leftHand = view.findViewById(R.id.tv_left_hand);
        RadioButton rightHand = view.findViewById(R.id.tv_right_hand);
        // Any stored value other than 0 checks the left-hand button, so an unexpected value is
        // shown as left.
        if (wearHand == 0) {
            rightHand.setChecked(true);
        } else {
            leftHand.setChecked(true);
        }
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.i(TAG, "setOnCheckedChangeListener:" + buttonView.getText().toString());
                // The callback for the button being unchecked is ignored, so each switch updates
                // wearHand once, from the newly checked button.
                if (isChecked) {
                    LogUtils.i(TAG, "isChecked:" + buttonView.getText().toString());
                    if ( R.id.tv_left_hand== buttonView.getId()) {
                        wearHand = 1;
                    } else {
                        wearHand = 0;
                    }
                }
            }

        };

        // The listeners are attached after the initial setChecked, so restoring the saved choice
        // does not fire them.
        leftHand.setOnCheckedChangeListener(checkedChangeListener);
        rightHand.setOnCheckedChangeListener(checkedChangeListener);
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
