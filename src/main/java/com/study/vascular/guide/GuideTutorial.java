/*
 * Shows first-use coaching overlays on an Activity as chains of GuideView screens, each a dimmed
 * background with tip images, where tapping a screen hides it and builds the next.
 * showInitialGuide leads to showFirstTip and then showSecondTip, and showResultGuide leads to
 * showThirdTip and then showFourthTip. showDetectTip is one screen that ends by starting
 * DetectActivity. Click handlers hide the current screen by reading a GuideView field at click
 * time, so each method must store the screen it builds in the field its handler hides. The last
 * tap of each chain puts the status bar back to the toolbar colour.
 */
package com.study.vascular.guide;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.study.vascular.R;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.model.InsType;
import com.study.vascular.ui.activity.DetectActivity;
import com.study.vascular.ui.activity.InstructionActivity;
import com.study.vascular.ui.view.GuideView;
import com.study.vascular.ui.view.GuideHighlight;
import com.study.vascular.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

public class GuideTutorial {
    private final Activity activity;
    /**
     * initialGuide holds the first screen of either public chain, stepGuide the middle one, and
     * detectGuide the last one or the detect tip; each is overwritten when a later screen of that
     * kind is built.
     */
    private GuideView initialGuide;
    private GuideView stepGuide;
    private GuideView detectGuide;
    /**
     * A single wrap-content LayoutParams instance, given to every tip image this class creates.
     */
    private final static RelativeLayout.LayoutParams wrapParams
            = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    public GuideTutorial(Activity activity) {
        this.activity = activity;
    }


    /**
     * Yields 0 rather than a colour when no Activity was given.
     */
    private int getColor2(int colorId) {
        if(activity == null) return 0;
        return activity.getResources().getColor(colorId);
    }

    private void setStatusBarColor2(int colorId) {
        if(activity == null) return;
        activity.getWindow().setStatusBarColor(getColor2(colorId));
    }

    /**
     * Second screen of the initial chain; it highlights views[1], so the array given to
     * showInitialGuide needs at least two views. Tapping hides it through stepGuide and continues
     * with showSecondTip.
     */
    private void showFirstTip(View... views) {
        ImageView ivTip1 = new ImageView(activity);
        ivTip1.setImageResource(R.drawable.tip_1);
        ivTip1.setLayoutParams(wrapParams);
        ImageView ivBottom = new ImageView(activity);
        ivBottom.setImageResource(R.drawable.guide_bottom);
        ivBottom.setLayoutParams(wrapParams);
        GuideHighlight highlightTip1 = new GuideHighlight(GuideView.Position.BELOW,
                ivTip1, 0, -90);
        GuideHighlight highlightBottom = new GuideHighlight(GuideView.Position.BOTTOM,
                ivBottom, 0, 60);
        GuideView.Builder builder = GuideView.Builder.with(activity);
        builder.targetView(views[1])
                .highlights(highlightTip1, highlightBottom)
                .shape(GuideView.ShapeType.RECTANGULAR)
                .radius(24)
                .bgColor(getColor2(R.color.tutorial_bg))
                .contain(true)
                .onClick(v -> {
                    stepGuide.hide();
                    showSecondTip();
                });
        // Assigned before show(), so the handler above finds this screen in stepGuide when it is
        // tapped.
        stepGuide = builder.build();
        stepGuide.show();

    }


    /**
     * Final screen of the initial chain; with no target view, only the tip and footer images sit
     * on the background. Tapping hides it through detectGuide and restores the toolbar status bar
     * colour.
     */
    private void showSecondTip() {
        ImageView ivTip2 = new ImageView(activity);
        ivTip2.setImageResource(R.drawable.tip_2);
        ivTip2.setLayoutParams(wrapParams);
        ImageView ivBottom = new ImageView(activity);
        ivBottom.setImageResource(R.drawable.guide_bottom);
        ivBottom.setLayoutParams(wrapParams);
        GuideHighlight highlightTip2 = new GuideHighlight(GuideView.Position.BOTTOM,
                ivTip2, 0, 146);
        GuideHighlight highlightBottom = new GuideHighlight(GuideView.Position.BOTTOM,
                ivBottom, 0, 60);
        GuideView.Builder builder = GuideView.Builder.with(activity);
        builder.highlights(highlightTip2, highlightBottom)
                .bgColor(getColor2(R.color.tutorial_bg))
                .onClick(v -> {
                    detectGuide.hide();
                    setStatusBarColor2(R.color.toolbar);
                });
        detectGuide = builder.build();
        detectGuide.show();
        setStatusBarColor2(R.color.guide_status_bar);
    }


    /**
     * Second screen of the result chain, highlighting views[1]; it passes the whole array on
     * because showFourthTip reads views[2].
     */
    private void showThirdTip(View... views) {
        ImageView ivTip3 = new ImageView(activity);
        ivTip3.setImageResource(R.drawable.tip_3);
        ivTip3.setLayoutParams(wrapParams);
        ImageView ivBottom = new ImageView(activity);
        ivBottom.setImageResource(R.drawable.guide_bottom);
        ivBottom.setLayoutParams(wrapParams);
        GuideHighlight highlightTip1 = new GuideHighlight(GuideView.Position.BELOW,
                ivTip3, 0, -110);
        GuideHighlight highlightBottom = new GuideHighlight(GuideView.Position.BOTTOM,
                ivBottom, 0, 60);
        GuideView.Builder builder = GuideView.Builder.with(activity);
        builder.targetView(views[1])
                .highlights(highlightTip1, highlightBottom)
                .shape(GuideView.ShapeType.RECTANGULAR)
                .bgColor(getColor2(R.color.tutorial_bg))
                .radius(24)
                .onClick(v -> {
                    stepGuide.hide();
                    showFourthTip(views);
                });
        stepGuide = builder.build();
        stepGuide.show();
    }


    /**
     * Final screen of the result chain: a tip and a hand image below views[2], plus the footer
     * image.
     */
    private void showFourthTip(View... views) {
        ImageView ivTip4 = new ImageView(activity);
        ivTip4.setImageResource(R.drawable.tip_4);
        ivTip4.setLayoutParams(wrapParams);
        ImageView ivHand4 = new ImageView(activity);
        ivHand4.setImageResource(R.drawable.hand_4);
        ivHand4.setLayoutParams(wrapParams);
        ImageView ivBottom = new ImageView(activity);
        ivBottom.setImageResource(R.drawable.guide_bottom);
        ivBottom.setLayoutParams(wrapParams);

        GuideHighlight ivTip4H = new GuideHighlight(GuideView.Position.BELOW,
                ivTip4, 0, 55);
        GuideHighlight ivHand4H = new GuideHighlight(GuideView.Position.BELOW,
                ivHand4, 0, 160);
        GuideHighlight ivBottomH = new GuideHighlight(GuideView.Position.BOTTOM,
                ivBottom, 0, 60);
        GuideView.Builder builder = GuideView.Builder.with(activity);
        builder.targetView(views[2])
                .highlights(ivTip4H, ivHand4H, ivBottomH)
                .shape(GuideView.ShapeType.RECTANGULAR)
                .bgColor(getColor2(R.color.tutorial_bg))
                .radius(24)
                .onClick(v -> {
                    detectGuide.hide();
                    setStatusBarColor2(R.color.toolbar);
                    // EventBusBean(14) is posted on the default bus only after the overlay is
                    // hidden and the status bar restored.
                    EventBus.getDefault().post(new EventBusBean(14));
                })
                .clickTarget(ivHand4, v -> {
                    // Tapping the hand image opens InstructionActivity with an InsType of type 0;
                    // this handler itself does not hide the screen.
                    InsType insType = new InsType();
                    insType.setType(0);
                    InstructionActivity.start(activity, insType);
                });
        detectGuide = builder.build();
        detectGuide.show();
    }

    /**
     * Only the first call shows the tip, as recorded by the first_detect_tip flag; later calls
     * start DetectActivity at once. Both paths use request code 180, so the Activity's
     * onActivityResult sees the same code either way.
     */
    public void showDetectTip() {
        if (SpUtils.getBoolean("first_detect_tip", false)) {
            activity.startActivityForResult(new Intent(activity, DetectActivity.class), 180);
            return;
        }

        // The flag is saved before the overlay appears, so the tip is not offered again even if it
        // is never tapped.
        SpUtils.putBoolean("first_detect_tip", true);
        ImageView ivTip4 = new ImageView(activity);
        ivTip4.setImageResource(R.drawable.tip_5);
        ivTip4.setLayoutParams(wrapParams);
        ImageView ivBottom = new ImageView(activity);
        ivBottom.setImageResource(R.drawable.guide_bottom_green);
        ivBottom.setLayoutParams(wrapParams);
        GuideHighlight highlightTip4 = new GuideHighlight(GuideView.Position.CENTER,
                ivTip4, 0, 88);
        GuideHighlight highlightBottom = new GuideHighlight(GuideView.Position.BOTTOM,
                ivBottom, 0, 34);
        GuideView.Builder builder = GuideView.Builder.with(activity);
        builder.highlights(highlightTip4, highlightBottom)
                .bgColor(getColor2(R.color.tutorial_bg))
                .onClick(v -> {
                    detectGuide.hide();
                    setStatusBarColor2(R.color.toolbar);
                    activity.startActivityForResult(new Intent(activity, DetectActivity.class),
                            180);
                });
        detectGuide = builder.build();
        detectGuide.show();
    }

    /**
     * Entry to the initial chain: highlights views[0] and hands the same array to showFirstTip, so
     * it needs at least two views. The guide status bar colour is set after the screen is shown.
     */
    public void showInitialGuide(View.OnClickListener nextClick, View... views) {
        ImageView ivTip = new ImageView(activity);
        ivTip.setImageResource(R.drawable.tip_0);
        ivTip.setLayoutParams(wrapParams);
        ImageView ivBottom = new ImageView(activity);
        ivBottom.setImageResource(R.drawable.guide_bottom);
        ivBottom.setLayoutParams(wrapParams);
        GuideHighlight highlightH1 = new GuideHighlight(GuideView.Position.BELOW,
                ivTip, 5, 260);
        GuideHighlight highlightBottom = new GuideHighlight(GuideView.Position.BOTTOM,
                ivBottom, 0, 60);
        GuideView.Builder builder = GuideView.Builder.with(activity);
        builder.targetView(views[0])
                .highlights(highlightH1, highlightBottom)
                .shape(GuideView.ShapeType.RECTANGULAR)
                .radius(24)
                .bgColor(getColor2(R.color.tutorial_bg))
                .contain(true)
                .onClick(v -> {
                    initialGuide.hide();
                    // nextClick runs after this screen hides and before showFirstTip builds the
                    // next one, so any change it makes to the views is in place when views[1] is
                    // highlighted.
                    nextClick.onClick(v);
                    showFirstTip(views);
                });
        initialGuide = builder.build();
        initialGuide.show();
        setStatusBarColor2(R.color.guide_status_bar);
    }

    /**
     * Entry to the result chain, shown only while the first_detect_result_tip flag is unset, which
     * it then sets at once. views[0] gets a circular highlight, and the array needs three views
     * because showFourthTip reads views[2].
     */
    public void showResultGuide(View... views) {
        if (SpUtils.getBoolean("first_detect_result_tip", false)) {
            return;
        }
        SpUtils.putBoolean("first_detect_result_tip", true);
        ImageView ivTip5 = new ImageView(activity);
        ivTip5.setImageResource(R.drawable.tip_6);
        ivTip5.setLayoutParams(wrapParams);
        ImageView ivTip6 = new ImageView(activity);
        ivTip6.setImageResource(R.drawable.tip_7);
        ivTip6.setLayoutParams(wrapParams);
        ImageView ivBottom = new ImageView(activity);
        ivBottom.setImageResource(R.drawable.guide_bottom);
        ivBottom.setLayoutParams(wrapParams);
        GuideHighlight ivTip5H = new GuideHighlight(GuideView.Position.BELOW,
                ivTip5, 0, 131);
        GuideHighlight ivTip6H = new GuideHighlight(GuideView.Position.BELOW,
                ivTip6, 0, 305);

        GuideHighlight ivBottomH = new GuideHighlight(GuideView.Position.BOTTOM,
                ivBottom, 0, 60);
        GuideView.Builder builder = GuideView.Builder.with(activity);
        builder.targetView(views[0])
                .highlights(ivTip5H, ivTip6H, ivBottomH)
                .bgColor(getColor2(R.color.tutorial_bg))
                .shape(GuideView.ShapeType.CIRCULAR)
                .onClick(v -> {
                    initialGuide.hide();
                    showThirdTip(views);
                });
        initialGuide = builder.build();
        initialGuide.show();
        setStatusBarColor2(R.color.guide_status_bar);
    }

}
