/*
 * Shows supported devices as rows with a name, a product icon and a buy button. The icon comes
 * from DeviceResources for each DeviceType, and tapping the buy button either shows a toast or
 * passes the device's product type to the BuyListener given to the constructor. Product type 2 is
 * the special case in both places: its button is recoloured and its tap never reaches the
 * listener.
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
import com.study.vascular.utils.ToastUtils;

import java.util.List;

/**
 * 支持设备页的RecyclerView的adapter
 */
public class ShowSupportAdapter extends RecyclerView.Adapter<ShowSupportAdapter.SupportViewHolder> {
    private Context context;
    private List<DeviceType> devices;
    private BuyListener listener;

    public ShowSupportAdapter(Context context, List<DeviceType> devices, BuyListener listener) {
        this.context = context;
        this.devices = devices;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SupportViewHolder holder, int position) {
        if(devices != null){
            DeviceType deviceType = devices.get(position);
            holder.tvDeviceName.setText(deviceType.getTypeName());
            holder.ivSupportDevice.setImageResource(DeviceResources.getProductIcon(deviceType));
            // Only product type 2 gets its button colours set here; other types keep the colours
            // already on the view.
            if(deviceType.getProductType() == 2){
                holder.tvBuyDevice.setBackgroundColor(context.getResources().getColor(R.color.color_fifth));
                holder.tvBuyDevice.setTextColor(context.getResources().getColor(R.color.white));
            }
            // Replaced on each bind and capturing this row's DeviceType, so a recycled view
            // reports the device it now shows. E.g. a type-1 row calls onBuyClick(1), while a
            // type-2 row only shows the buy string as a long toast.
            holder.tvBuyDevice.setOnClickListener((v)->{
                if(deviceType.getProductType() == 2){
                    ToastUtils.showLongToast(context.getString(R.string.buy));
                }else {
                    listener.onBuyClick(deviceType.getProductType());
                }
            });
        }
    }

    @NonNull
    @Override
    public SupportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_support_device_item, parent, false);
        return new SupportViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never indexes it.
        return (devices == null) ? 0 : devices.size();
    }

    /**
     * Receives the product type of the device whose buy button was tapped; not called for type 2.
     */
    public interface BuyListener{
        void onBuyClick(int deviceType);
    }

    public class SupportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.iv_support_device)
        ImageView ivSupportDevice;
        @BindView(R.id.tv_buy_device)
        TextView tvBuyDevice;
        public SupportViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
