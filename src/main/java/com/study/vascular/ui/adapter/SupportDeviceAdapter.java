/*
 * Shows each supported DeviceType as a large card with its name, description and a banner image
 * from DeviceResources. Taps are reported by row position to an ItemClickListener set through
 * setListener rather than the constructor, so it has to be set before any card is tapped. A null
 * device list shows no cards.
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
import com.study.vascular.manager.DeviceResources;
import com.study.vascular.persistence.bean.DeviceType;

import java.util.List;

/**
 * 支持设备列表页
 */
public class SupportDeviceAdapter extends RecyclerView.Adapter<SupportDeviceAdapter.SupportViewHolder> {
    private Context context;
    private List<DeviceType> devices;
    private ItemClickListener listener;

    public SupportDeviceAdapter(Context context, List<DeviceType> devices) {
        this.context = context;
        this.devices = devices;
    }

    /**
     * The position is the index in the device list given to the constructor.
     */
    public interface ItemClickListener {
        /**
         * adapter中的item点击回调
         *
         * @param position 当前点击
         */
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(@NonNull SupportViewHolder holder, int position) {
        if (devices != null) {
            DeviceType deviceType = devices.get(position);
            holder.tvSupportDevice.setText(deviceType.getTypeName());
            holder.tvSupportDescribe.setText(deviceType.getDescribe());
            holder.ivDeviceSupport.setImageResource(DeviceResources.getProductBanner(deviceType));
            // Captures the position this holder was bound with; the listener field is read only
            // when the tap happens.
            holder.itemView.setOnClickListener((v) -> {
                listener.onItemClick(position);
            });
        }
    }

    @NonNull
    @Override
    public SupportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView add the card itself while using its layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_support_device_large_item, parent, false);
        return new SupportViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards, so onBindViewHolder never indexes it.
        return (devices == null) ? 0 : devices.size();
    }

    public class SupportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_device_support)
        ImageView ivDeviceSupport;
        @BindView(R.id.tv_support_device)
        TextView tvSupportDevice;
        @BindView(R.id.tv_support_describe)
        TextView tvSupportDescribe;

        public SupportViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Since click handlers read this field at tap time, a new listener also applies to cards
     * already on screen.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
