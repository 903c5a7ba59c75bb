/*
 * Shows known devices in reverse list order, so the last element of the list is the first row.
 * Each bind turns the row position into a list index, then sets the name (or the identifier if the
 * name is empty), the model image and one of three connection looks picked by
 * getDeviceConnectState. Every listener callback gets that reversed list index, not the row
 * position. A connected device is reported to onDeviceConnected each time its row is bound.
 */
package com.study.vascular.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.guide.DeviceModelMapper;
import com.study.vascular.manager.AppStateManager;
import com.study.vascular.manager.DeviceResources;
import com.study.vascular.utils.ClickUtils;

import java.util.List;

public class ConnectedDeviceAdapter extends RecyclerView.Adapter<ConnectedDeviceAdapter.ConnectedViewHolder> {
    private Context context;
    private List<BltDevice> devices;
    private ConnectedActionListener listener;
    public ConnectedDeviceAdapter(Context context, List<BltDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    @NonNull
    @Override
    public ConnectedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_connected_device, parent, false);
        ConnectedViewHolder holder = new ConnectedViewHolder(inflate);
        return holder;
    }

    /**
     * Passes the device's model index from DeviceModelMapper to DeviceResources to get the large
     * image resource.
     */
    private int getIconResource(BltDevice device) {
        return DeviceResources.getBigImageResId(DeviceModelMapper.getDeviceModelIndex(device));
    }
    @Override
    public void onBindViewHolder(@NonNull ConnectedViewHolder holder, int position) {
        // A null list binds nothing; getItemCount also returns 0 in that case, so no rows exist.
        if (null != devices) {
            // For example, with 3 devices row 0 binds index 2, row 1 binds index 1 and row 2 binds
            // index 0.
            int reversePosition = reverseIndex(position);
            String name = devices.get(reversePosition).getDeviceName();
            if (TextUtils.isEmpty(name)) {
                name = devices.get(reversePosition).getDeviceIdentify();
            }
            holder.tvDeviceName.setText(name);
            bindConnectState(holder, devices.get(reversePosition), reversePosition);
            // Both click lambdas capture this copy of the reversed index, so listeners get
            // positions in the devices list rather than adapter positions.
            int p = reversePosition;
            holder.tvDeviceConnect.setOnClickListener(v -> {
                // The method returns early when ClickUtils.isFastClick flags the tap, so
                // onConnectClick is skipped for that tap.
                if (ClickUtils.getInstance().isFastClick(v)) return;
                listener.onConnectClick(p);
            });
            // A tap elsewhere on the row goes to onItemClick with the same list index.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(p));
        }
    }

    /**
     * This is valid only for positions below devices.size(), and getItemCount limits bound
     * positions to that range.
     */
    private int reverseIndex(int position) {
        return devices.size() - position - 1;
    }

    private void bindConnectState(ConnectedViewHolder holder, BltDevice device, int position) {
        // The icon is set first in every state; the branches below change only opacity,
        // visibility, text and the loader.
        holder.ivDeviceIcon.setImageResource(getIconResource(device));
        // 2: connected, 1: connecting
        if (device.getDeviceConnectState() == 2) {
            // State 2 shows the row at full opacity, removes the loader, and shows the connected
            // text with its leading icon.
            holder.showConnected();
            holder.hideLoading();
            holder.tvDeviceConnectState.setText(context.getString(R.string.device_connected_info));
            holder.tvDeviceConnectState.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.icon_device_connected), null, null, null);
            // This runs on every bind of a connected row, so the listener can get the same
            // identifier many times.
            listener.onDeviceConnected(devices.get(position).getDeviceIdentify());
        } else if (device.getDeviceConnectState() == 1) {
            // State 1 keeps full opacity, but showLoading then hides the status text and the
            // connect button behind the spinning loader and its tip.
            holder.showConnected();
            holder.showLoading();
        }else  {
            // Any other state stops and hides the loader, dims the row to half opacity and shows
            // the disconnected text with the connect button.
            holder.hideLoading();
            holder.showDisconnected();
            // This only logs; the value from AppStateManager.getMode does not change how the row
            // looks.
            LogUtils.i("onBindViewHolder", "isScaning::"+ AppStateManager.getMode());
        }
    }

    @Override
    public int getItemCount() {
        return null == devices ? 0 : devices.size();
    }

    public void setOnActionListener(ConnectedActionListener listener) {
        this.listener = listener;
    }


    /**
     * The holder takes its context from the item view so that showDisconnected can read string
     * resources. Its bound fields are not private because the _ViewBinding class assigns them
     * directly.
     */
    static class ConnectedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_device_icon)
        ImageView ivDeviceIcon;
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.tv_device_connect_state)
        TextView tvDeviceConnectState;
        @BindView(R.id.tv_device_connect)
        TextView tvDeviceConnect;
        @BindView(R.id.iv_loading)
        ImageView ivLoading;
        @BindView(R.id.iv_loading_tip)
        TextView ivLoadingTip;
        private Context context;

        ConnectedViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hides the status text and the connect button, shows the loader and its tip, and starts a
         * repeating one-second linear spin.
         */
        private void showLoading() {
            tvDeviceConnectState.setVisibility(View.GONE);
            ivLoading.setVisibility(View.VISIBLE);
            ivLoadingTip.setVisibility(View.VISIBLE);
            tvDeviceConnectState.setVisibility(View.GONE);
            tvDeviceConnect.setVisibility(View.GONE);
            // The rotation goes from 0 to 359 degrees around the image centre, which is half its
            // width and half its height.
            RotateAnimation rotateAnim = new RotateAnimation(0, 359,  Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnim.setInterpolator(lin);
            rotateAnim.setDuration(1000);//设置动画持续周期
            // -1 equals Animation.INFINITE, so the spin keeps running until hideLoading clears it.
            rotateAnim.setRepeatCount(-1);//设置重复次数
            ivLoading.startAnimation(rotateAnim);
        }
        private void hideLoading() {
            // clearAnimation stops the repeating rotation; making the view GONE does not remove an
            // animation that is already running.
            ivLoading.clearAnimation();
            ivLoading.setVisibility(View.GONE);
            ivLoadingTip.setVisibility(View.GONE);
        }
        /**
         * Holders are recycled, so a row may still carry dimmed views from a disconnected device;
         * this restores every alpha to 1 explicitly.
         */
        private void showConnected() {
            ivDeviceIcon.setAlpha(1f);
            tvDeviceName.setAlpha(1f);
            tvDeviceConnectState.setAlpha(1f);
            tvDeviceConnectState.setVisibility(View.VISIBLE);
            tvDeviceConnect.setVisibility(View.GONE);
        }

        /**
         * Dims the icon, name and status to 0.5 alpha and removes the connected drawable that
         * state 2 adds, because the same TextView is reused across rows.
         */
        private void showDisconnected() {
            ivDeviceIcon.setAlpha(0.5f);
            tvDeviceName.setAlpha(0.5f);
            tvDeviceConnectState.setAlpha(0.5f);
            tvDeviceConnectState.setVisibility(View.VISIBLE);
            tvDeviceConnectState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvDeviceConnectState.setText(context.getString(R.string.device_disconnected_info));
            tvDeviceConnect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every callback receives an index into the adapter's devices list, already reversed from the
     * row position.
     */
    public interface ConnectedActionListener {
        void onConnectClick(int position);

        void onItemClick(int position);

        void onDeviceConnected(String identify);
    }
}
