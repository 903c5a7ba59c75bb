/*
 * Shows a list of BltDevice entries, one TextView per row, with each device's name or, when the
 * name is empty, its identifier. The list passed to the constructor may be null, and then there
 * are zero rows. A tap on a row's text is passed to the OnDeviceClickListener set through
 * setOnItemClickListener, as that row's position.
 */
package com.study.vascular.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.study.vascular.R;
import com.study.vascular.core.connect.BltDevice;

import java.util.List;

public class BluetoothDeviceAdapter extends RecyclerView.Adapter<BluetoothDeviceAdapter.BlueToothViewHolder> {
    private Context context;
    private List<BltDevice> devices;
    private OnDeviceClickListener listener;

    public BluetoothDeviceAdapter(Context context, @Nullable List<BltDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    @NonNull
    @Override
    public BlueToothViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_devices_list, parent, false);
        BlueToothViewHolder holder = new BlueToothViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BlueToothViewHolder holder, int position) {
        if (null != devices) {
            // TextUtils.isEmpty treats null and an empty string alike, so a device with either
            // kind of name shows getDeviceIdentify.
            if (TextUtils.isEmpty(devices.get(position).getDeviceName())) {
                holder.tvDeviceName.setText(devices.get(position).getDeviceIdentify());
            } else {
                holder.tvDeviceName.setText(devices.get(position).getDeviceName());
            }
            // The position is captured at bind time, and the listener field is read only when the
            // tap happens, so setOnItemClickListener must have been called before the first tap.
            holder.tvDeviceName.setOnClickListener(view -> {
                listener.onDeviceClick(position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return null == devices ? 0 : devices.size();
    }

    public class BlueToothViewHolder extends RecyclerView.ViewHolder {
        /**
         * tvDeviceName is not private because the matching _ViewBinding class assigns it directly
         * when ButterKnife.bind runs.
         */
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;

        public BlueToothViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(int position);
    }
}
