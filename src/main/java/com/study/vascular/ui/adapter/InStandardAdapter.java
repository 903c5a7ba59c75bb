/*
 * Shows a list of strings, one per row, in an EnterTextView; each row's text is set through
 * setTexts and colored dark gray. The list may be null, and then there are zero rows.
 */
package com.study.vascular.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.study.vascular.R;
import com.study.vascular.ui.view.EnterTextView;

import java.util.List;

public class InStandardAdapter extends RecyclerView.Adapter<InStandardAdapter.StandardViewHolder> {
    private Context context;
    private List<String> standards;

    public InStandardAdapter(Context context, @Nullable List<String> standards) {
        this.context = context;
        this.standards = standards;
    }

    @NonNull
    @Override
    public StandardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_standards_text, parent, false);
        StandardViewHolder holder = new StandardViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StandardViewHolder holder, int position) {
        if (null != standards) {
            // setTexts is EnterTextView's own setter, used here in place of the plain TextView
            // setText.
            holder.tvStandards.setTexts(standards.get(position));
            // The color is set again on every bind, so a recycled row always ends up dark gray.
            holder.tvStandards.setTextColor(context.getResources().getColor(R.color.color_dark_gray));
        }
    }

    @Override
    public int getItemCount() {
        return null == standards ? 0 : standards.size();
    }

    /**
     * This is an inner class, not static, so each holder keeps a reference to its adapter.
     * tvStandards is not private because the matching _ViewBinding class assigns it directly.
     */
    public class StandardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_standards)
        EnterTextView tvStandards;

        public StandardViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
