/*
 * Lists correct-posture instructions in a RecyclerView, one row per CorrectData entry showing its
 * image resource and instruction text. Each row is inflated from one layout, its holder's views
 * are bound by ButterKnife, and a null list shows no rows.
 */
package com.study.vascular.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.study.vascular.R;
import com.study.vascular.persistence.bean.CorrectData;

import java.util.List;

/**
 * 正确姿势的说明页adapter
 */
public class ShowCorrectAdapter extends RecyclerView.Adapter<ShowCorrectAdapter.CorrectViewHolder> {
    private Context context;
    private List<CorrectData> data;

    public ShowCorrectAdapter(Context context, List<CorrectData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onBindViewHolder(@NonNull CorrectViewHolder holder, int position) {
        // Binding is reached only when getItemCount is above zero, which a null list never gives.
        if (data != null) {
            holder.ivCorrectImg.setImageResource(data.get(position).getImgId());
            holder.tvCorrectIns.setText(data.get(position).getCorrectIns());
        }
    }

    @NonNull
    @Override
    public CorrectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it here.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_correct_item, parent, false);
        CorrectViewHolder holder = new CorrectViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    public class CorrectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_correct_img)
        ImageView ivCorrectImg;
        @BindView(R.id.tv_correct_ins)
        TextView tvCorrectIns;

        public CorrectViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills both @BindView fields, which onBindViewHolder uses directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
