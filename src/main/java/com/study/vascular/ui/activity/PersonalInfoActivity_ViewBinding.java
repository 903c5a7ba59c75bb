/*
 * Connects PersonalInfoActivity's view fields and its click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it and assigns it to the activity. For each
 * clickable view it also keeps a reference of its own and installs a listener that forwards to
 * onViewClicked. unbind reverses this: it clears the activity's fields, removes each listener and
 * drops the stored views, and may run only once.
 */
package com.study.vascular.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.study.vascular.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which marks the bindings as cleared.
     */
    private PersonalInfoActivity target;

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing or the view has another type. A layout change therefore fails here rather
        // than later as a null field.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
        target.mCivAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avator, "field 'mCivAvatar'", CircleImageView.class);
        target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        // Views that are both fields and click targets are looked up untyped, cast separately, and
        // kept in this class so unbind can remove their listener.
        View cityLayout = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
        target.llCity = Utils.castView(cityLayout, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        cityView = cityLayout;
        // DebouncingOnClickListener ignores further clicks until the main thread has processed the
        // first one. doClick then hands the view to the activity's shared handler, which tells
        // views apart by id.
        cityLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // vLine is only shown or hidden, so it is bound as a plain View with no listener.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        View maleButton = Utils.findRequiredView(source, R.id.rb_male, "field 'mRbMale' and method 'onViewClicked'");
        target.mRbMale = Utils.castView(maleButton, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
        maleView = maleButton;
        maleButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View femaleButton = Utils.findRequiredView(source, R.id.rb_female, "field 'mRbFemale' and method 'onViewClicked'");
        target.mRbFemale = Utils.castView(femaleButton, R.id.rb_female, "field 'mRbFemale'", RadioButton.class);
        femaleView = femaleButton;
        femaleButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View leftHandButton = Utils.findRequiredView(source, R.id.rb_left, "field 'mRbLeft' and method 'onViewClicked'");
        target.mRbLeft = Utils.castView(leftHandButton, R.id.rb_left, "field 'mRbLeft'", RadioButton.class);
        leftHandView = leftHandButton;
        leftHandButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View rightHandButton = Utils.findRequiredView(source, R.id.rb_right, "field 'mRbRight' and method 'onViewClicked'");
        target.mRbRight = Utils.castView(rightHandButton, R.id.rb_right, "field 'mRbRight'", RadioButton.class);
        rightHandView = rightHandButton;
        rightHandButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining views are click targets only. They fill no activity field and are held
        // here just for unbind.
        albumButton = Utils.findRequiredView(source, R.id.tv_change_photo,
                "method 'onViewClicked'");
        albumButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        nameRow = Utils.findRequiredView(source, R.id.ll_name,
                "method 'onViewClicked'");
        nameRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        extraRow = Utils.findRequiredView(source, R.id.tv_calender,
                "method 'onViewClicked'");
        extraRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        birthdayRow = Utils.findRequiredView(source, R.id.ll_birthday,
                "method 'onViewClicked'");
        birthdayRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        heightRow = Utils.findRequiredView(source, R.id.ll_height,
                "method 'onViewClicked'");
        heightRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        weightRow = Utils.findRequiredView(source, R.id.ll_weight,
                "method 'onViewClicked'");
        weightRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is nulled before anything else, so a second unbind throws instead of clearing
        // twice.
        PersonalInfoActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Every field assigned in the constructor is reset, so code reading them after unbind sees
        // null.
        activity.mTvName = null;
        activity.mTvSave = null;
        activity.mTvAge = null;
        activity.mCivAvatar = null;
        activity.mTvHeight = null;
        activity.mTvWeight = null;
        activity.mTvCity = null;
        activity.llCity = null;
        activity.vLine = null;
        activity.mRbMale = null;
        activity.mRbFemale = null;
        activity.mRbLeft = null;
        activity.mRbRight = null;

        // Each stored view loses its listener, since each listener holds the activity, and the
        // reference is then dropped.
        cityView.setOnClickListener(null);
        cityView = null;
        maleView.setOnClickListener(null);
        maleView = null;
        femaleView.setOnClickListener(null);
        femaleView = null;
        leftHandView.setOnClickListener(null);
        leftHandView = null;
        rightHandView.setOnClickListener(null);
        rightHandView = null;
        albumButton.setOnClickListener(null);
        albumButton = null;
        nameRow.setOnClickListener(null);
        nameRow = null;
        extraRow.setOnClickListener(null);
        extraRow = null;
        birthdayRow.setOnClickListener(null);
        birthdayRow = null;
        heightRow.setOnClickListener(null);
        heightRow = null;
        weightRow.setOnClickListener(null);
        weightRow = null;
    }

    /**
     * Set in the constructor and null after unbind; kept only so unbind can detach each click
     * listener.
     */
    private View cityView;
    private View maleView;
    private View femaleView;
    private View leftHandView;
    private View rightHandView;
    private View albumButton;
    private View nameRow;
    private View extraRow;
    private View birthdayRow;
    private View heightRow;
    private View weightRow;
}
