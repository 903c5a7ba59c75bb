/*
 * Shows a fixed list of five drawable and string pairs and tints the status bar. initData pairs
 * each entry of iconIds with the same index in titleIds as a CorrectData and appends it to
 * correctData. initView hands that list to a ShowCorrectAdapter in a RecyclerView whose layout
 * manager refuses vertical scrolling.
 */
package com.study.vascular.ui.fragment.question;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.persistence.bean.CorrectData;
import com.study.vascular.ui.adapter.ShowCorrectAdapter;
import com.study.vascular.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class StandardDetectFragment extends BaseFragment {

    /**
     * iconIds and titleIds are parallel arrays: index i of one belongs with index i of the other,
     * so both must keep the same length.
     */
    private static final int[] iconIds = {R.drawable.img_show_correct_1,
            R.drawable.img_show_correct_2, R.drawable.img_show_correct_3,
            R.drawable.img_show_correct_4, R.drawable.img_show_correct_5};

    private static final int[] titleIds = {R.string.show_correct_1,
            R.string.show_correct_2, R.string.show_correct_3,
            R.string.show_correct_4, R.string.show_correct_5};

    @BindView(R.id.rlv_show_correct)
    RecyclerView rlvShowCorrect;

    private List<CorrectData> correctData = new ArrayList<>(0);
    private ShowCorrectAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_standard_detect;
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        StatusBarUtils.setStatusBarColor(activity, R.color.standard_detect_status_bar);
        rlvShowCorrect.setLayoutManager(new ScrollLinearLayoutManager(activity));
        adapter = new ShowCorrectAdapter(activity, correctData);
        rlvShowCorrect.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle bundle) {
        // The loop is bounded by titleIds.length but also indexes iconIds, so a shorter iconIds
        // would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titleIds.length; i++) {
            correctData.add(new CorrectData(iconIds[i], titleIds[i]));
        }
    }

    public class ScrollLinearLayoutManager extends LinearLayoutManager {
        public ScrollLinearLayoutManager(Context context) {
            super(context);
        }

        /**
         * Returning false stops the RecyclerView from scrolling vertically on its own.
         */
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}
