package com.study.vascular.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.study.vascular.ui.view.CompareView;
import com.study.vascular.ui.view.QuarterView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.cvCompare = Utils.findRequiredViewAsType(source, 2131296405, "field 'cvCompare'", CompareView.class);
    target.mSvHome = Utils.findRequiredViewAsType(source, 2131296807, "field 'mSvHome'", ScrollView.class);
    target.mCvHomeTop = Utils.findRequiredViewAsType(source, 2131296408, "field 'mCvHomeTop'", CardView.class);
    target.mLlCompare = Utils.findRequiredViewAsType(source, 2131296594, "field 'mLlCompare'", LinearLayout.class);
    target.detectTime = Utils.findRequiredViewAsType(source, 2131296419, "field 'detectTime'", TextView.class);
    target.tvHomePulse = Utils.findRequiredViewAsType(source, 2131296921, "field 'tvHomePulse'", TextView.class);
    target.tvHomeRate = Utils.findRequiredViewAsType(source, 2131296922, "field 'tvHomeRate'", TextView.class);
    target.mIvCompare = Utils.findRequiredViewAsType(source, 2131296514, "field 'mIvCompare'", ImageView.class);
    target.temp = Utils.findRequiredViewAsType(source, 2131296820, "field 'temp'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, 2131296920, "field 'mUserName'", TextView.class);
    target.mCivAvatar = Utils.findRequiredViewAsType(source, 2131296547, "field 'mCivAvatar'", CircleImageView.class);
    target.mQvHome = Utils.findRequiredViewAsType(source, 2131296703, "field 'mQvHome'", QuarterView.class);
    target.tvTopAdvice = Utils.findRequiredViewAsType(source, 2131297021, "field 'tvTopAdvice'", TextView.class);
    target.tvRecentlyTotal = Utils.findRequiredViewAsType(source, 2131296977, "field 'tvRecentlyTotal'", TextView.class);
    target.tvResultType = Utils.findRequiredViewAsType(source, 2131296987, "field 'tvResultType'", TextView.class);
    target.tvResultDate = Utils.findRequiredViewAsType(source, 2131296984, "field 'tvResultDate'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, 2131296942, "field 'tvMore'", TextView.class);
    target.ivQuestionClose = Utils.findRequiredViewAsType(source, 2131296552, "field 'ivQuestionClose'", ImageView.class);
    target.ivHomeFillIn = Utils.findRequiredViewAsType(source, 2131296535, "field 'ivHomeFillIn'", ImageView.class);
    target.cvQuestionnaire = Utils.findRequiredViewAsType(source, 2131296410, "field 'cvQuestionnaire'", CardView.class);
    target.mCardDeviceMeasureTip = Utils.findRequiredViewAsType(source, 2131296407, "field 'mCardDeviceMeasureTip'", CardView.class);
    target.tvQuestionnaireName = Utils.findRequiredViewAsType(source, 2131296973, "field 'tvQuestionnaireName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvCompare = null;
    target.mSvHome = null;
    target.mCvHomeTop = null;
    target.mLlCompare = null;
    target.detectTime = null;
    target.tvHomePulse = null;
    target.tvHomeRate = null;
    target.mIvCompare = null;
    target.temp = null;
    target.mUserName = null;
    target.mCivAvatar = null;
    target.mQvHome = null;
    target.tvTopAdvice = null;
    target.tvRecentlyTotal = null;
    target.tvResultType = null;
    target.tvResultDate = null;
    target.tvMore = null;
    target.ivQuestionClose = null;
    target.ivHomeFillIn = null;
    target.cvQuestionnaire = null;
    target.mCardDeviceMeasureTip = null;
    target.tvQuestionnaireName = null;
  }
}
