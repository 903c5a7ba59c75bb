/*
 * Shows measurement results as rows with a type icon and label, the time, the date and the
 * velocity text. One type value picks both the icon and the label: types 2 and 3 have their own
 * resources, and every other value falls back to the exercise ones. A tap reports the row position
 * to OnResultClickListener, and the last row hides its divider.
 */
package com.study.vascular.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.study.vascular.R;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.ResourceUtils;
import com.study.vascular.utils.SpanUtils;

import java.text.MessageFormat;
import java.util.List;

public class DetectResultAdapter extends RecyclerView.Adapter<DetectResultAdapter.ResultViewHolder> {
    private List<DetectResult> results;

    private OnResultClickListener listener;

    public DetectResultAdapter(List<DetectResult> results) {
        this.results = results;
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect_result, parent, false);
        return new ResultViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, final int position) {
        // results is not null here, because getItemCount returns 0 for a null list and so no row
        // is ever bound.
        DetectResult detectResult = results.get(position);
        int type = detectResult.getType();
        holder.icon.setImageResource(getIconResource(type));
        long time = detectResult.getTime();
        // DateUtils2 formats the same timestamp twice: the time of day here, and a yyyy/MM/dd date
        // on the next line.
        holder.timeText.setText(DateUtils2.formatTime(time));
        holder.dateText.setText(DateUtils2.formatDate(time, "yyyy/MM/dd"));
        // measured_velocity is used as a MessageFormat pattern, and its first argument is replaced
        // by the velocity after SpanUtils.truncateToOneDecimal, as a String.
        String str = MessageFormat.format(ResourceUtils.getString3(R.string.measured_velocity), String.valueOf(SpanUtils.truncateToOneDecimal(detectResult.getVelocity())));
        holder.velocityText.setText(str);
        holder.typeText.setText(ResourceUtils.getString3(getLabelResource(type)));
        // The listener is read at tap time and may be null, in which case the tap does nothing; a
        // tap flagged by ClickUtils.isFastClick is also ignored.
        holder.root.setOnClickListener(v -> {
            if (listener == null)return;
            if (ClickUtils.getInstance().isFastClick(v))return;
            listener.onItemClick(position);
        });
        // Both branches set visibility because holders are recycled between positions. INVISIBLE
        // still keeps the divider's space in the layout, unlike GONE.
        if (position == results.size() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For example, type 2 gives ic_standard, type 3 gives ic_hypertension, and 0, 1 or any other
     * value gives ic_sport.
     */
    private int getIconResource(int type) {
        switch (type) {
            case 2:
                return R.drawable.ic_standard;
            case 3:
                return R.drawable.ic_hypertension;
            default:
                return R.drawable.ic_sport;
        }
    }

    /**
     * Uses the same cases as getIconResource, so a row's icon and label always come from the same
     * type branch.
     */
    private int getLabelResource(int type) {
        switch (type) {
            case 2:
                return R.string.my_standard_bg;
            case 3:
                return R.string.my_hypertention_bg;
            default:
                return R.string.detection_exercise_state;
        }
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    public void setOnItemClickListener(OnResultClickListener listener) {
        this.listener = listener;
    }

    /**
     * Finds its views with findViewById once, when the holder is created, so binding does no
     * lookups.
     */
    static class ResultViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private ImageView icon;
        private TextView velocityText;
        private TextView typeText;
        private TextView dateText;
        private TextView timeText;
        private View divider;

        private ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;

            icon = itemView.findViewById(R.id.result_icon);
            velocityText = itemView.findViewById(R.id.result_velocity);
            typeText = itemView.findViewById(R.id.result_type);
            dateText = itemView.findViewById(R.id.result_date);
            timeText = itemView.findViewById(R.id.result_time);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public interface OnResultClickListener {
        void onItemClick(int position);
    }
}
