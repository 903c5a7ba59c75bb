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

    private static final int[] iconIds = {2131230959,
            2131230960, 2131230961,
            2131230962, 2131230963};

    private static final int[] titleIds = {2131624577,
            2131624578, 2131624579,
            2131624580, 2131624581};

    @BindView(R.id.rlv_show_correct)
    RecyclerView rlvShowCorrect;

    private List<CorrectData> correctData = new ArrayList<>(0);
    private ShowCorrectAdapter adapter;

    @Override
    public int getLayoutId() {
        return 2131492996;
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view) {
        StatusBarUtils.setStatusBarColor(activity, 2131099693);
        rlvShowCorrect.setLayoutManager(new ScrollLinearLayoutManager(activity));
        adapter = new ShowCorrectAdapter(activity, correctData);
        rlvShowCorrect.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle bundle) {
        for (int i = 0; i < titleIds.length; i++) {
            correctData.add(new CorrectData(iconIds[i], titleIds[i]));
        }
    }

    public class ScrollLinearLayoutManager extends LinearLayoutManager {
        public ScrollLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}
