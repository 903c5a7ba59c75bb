/*
 * Lists correct-posture examples, each row showing a TreatExample's image and title. Tapping a row
 * opens the same image through FloatingImageUtils, with taps that ClickUtils flags as fast clicks
 * ignored. The context given to the constructor is cast to Activity on tap, so it must be one.
 */
package com.study.vascular.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.study.vascular.R;
import com.study.vascular.persistence.bean.TreatExample;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.FloatingImageUtils;

import java.util.List;

/**
 * 设备设置-姿势矫正页面 左侧正确姿态示例实现类
 */
public class TreatExampleAdapter extends RecyclerView.Adapter<TreatExampleAdapter.TreatExampleViewHolder> {
    private final Context context;

    private List<TreatExample> examples;

    /**
     * TreatExampleAdapter类构造函数
     *
     * @param context 当前上下文
     */
    public TreatExampleAdapter(Context context, List<TreatExample> examples) {
        super();
        this.context = context;
        this.examples = examples;
    }

    @NonNull
    @Override
    public TreatExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context; the stored context is used only to show the image.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_posture_view, parent, false);
        return new TreatExampleViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull TreatExampleViewHolder holder, int position) {
        // No null check here: with a null list getItemCount is zero, so this is not called.
        TreatExample example = examples.get(position);
        int resourceId = example.getResourceId();
        holder.imageView.setImageResource(resourceId);
        holder.titleView.setText(example.getTitle());
        // Captures resourceId rather than position, so the tap shows the image this row was bound
        // with.
        holder.root.setOnClickListener(v -> {
            if (ClickUtils.getInstance().isFastClick(v)) {
                return;
            }
            FloatingImageUtils.showImage((Activity) context, resourceId);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        if (examples == null) {
            return 0;
        }
        return examples.size();
    }

    static class TreatExampleViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View root;
        private TextView titleView;

        /**
         * Looks up the title and image views once per holder, so binding only sets their contents.
         */
        private TreatExampleViewHolder(@NonNull View root) {
            super(root);
            this.root = root;
            titleView = root.findViewById(R.id.posture_example_title);
            imageView = root.findViewById(R.id.iv_item_posture_view);
        }
    }
}
