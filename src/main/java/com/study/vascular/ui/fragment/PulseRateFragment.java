/*
 * Shows one instruction page, chosen by an InsType, with a title, a text body and a button that
 * opens StatementDetailActivity. initData resolves the page content through InsDetailFactory, and
 * initView fills the views from that result.
 */
package com.study.vascular.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.model.InsType;
import com.study.vascular.ui.activity.StatementDetailActivity;
import com.study.vascular.ui.activity.instruction.InsDetailFactory;
import com.study.vascular.ui.activity.instruction.TabItem;

public class PulseRateFragment extends BaseFragment {

    /**
     * Stores the InsType in the fragment arguments under the key "data".
     */
    public static PulseRateFragment newInstance(InsType insType){
        PulseRateFragment fragment = new PulseRateFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",insType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private InsType insType;
    private TabItem insDetail;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pulse_rate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the InsType from the bundle passed in under "data" and builds the page content
        // from its numeric type; both fields are used by initView.
        insType = savedInstanceState.getParcelable("data");
        insDetail = InsDetailFactory.create(insType.getType());
    }

    @Override
    public void initView(View view) {
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(insDetail.getTitle());

        TextView text = view.findViewById(R.id.tv_ins_text);
        text.setText(insDetail.getIcon());

        View free  = view.findViewById(R.id.tv_rate_free);
        // The free label is visible only when the type is 2 and hidden for every other type.
        free.setVisibility(insType.getType() == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener(View view) {
        // Every page opens the same statement screen when its button is tapped.
        view.findViewById(R.id.btn_ins_show).setOnClickListener(this::onClick);
    }

    @Override
    public void loadData() {

    }

    private void onClick(View view){
        StatementDetailActivity.start(activity);
    }
}
