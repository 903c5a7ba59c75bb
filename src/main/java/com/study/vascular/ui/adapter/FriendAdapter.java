/*
 * Lists users with an avatar and a name, inflating whichever layout id the constructor receives.
 * showDivider switches between two modes. When it is false, the first row's name gets the self
 * suffix and the divider is left as inflated. When it is true, no suffix is added and every row
 * except the last shows its divider. A tap passes the UserInfoBean to a SelectCallback, and a long
 * press passes the position to OnFriendLongClickListener.
 */
package com.study.vascular.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.study.vascular.R;
import com.study.vascular.callback.SelectCallback;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.utils.BitmapLoader;
import com.study.vascular.utils.ClickUtils;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.FriendViewHolder> {
    private List<UserInfoBean> items;
    private boolean showDivider = false;
    /**
     * This layout is inflated for every row; it must contain item_avatar and item_name, and it
     * needs divider when showDivider is true.
     */
    private int layoutId;
    private SelectCallback<UserInfoBean> itemClickListener;
    private OnFriendLongClickListener longClickListener;

    public FriendAdapter(List<UserInfoBean> items,int layoutId) {
        this.items = items;
        this.layoutId=layoutId;
    }

    @NonNull
    @Override
    public FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new FriendViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendViewHolder holder, final int position) {
        UserInfoBean item = items.get(position);
        Context context = holder.root.getContext();
        String userPhoto = item.getUserPhoto();
        // An empty photo path and a bitmap that BitmapLoader cannot load both fall back to
        // ic_people, which also replaces any avatar left on a recycled holder.
        if(!TextUtils.isEmpty(userPhoto)) {
            Bitmap bitmap = BitmapLoader.loadBitmap(userPhoto);
            if(bitmap!=null) {
                holder.avatar.setImageBitmap(bitmap);
            }else{
                holder.avatar.setImageResource(R.drawable.ic_people);
            }
        }else {
            holder.avatar.setImageResource(R.drawable.ic_people);
        }
        String nickName = item.getUsername();
        // For example, with showDivider false, row 0 shows its username followed by the self
        // string, and every other row shows only its username.
        if (!showDivider) {
            if (position == 0) {
                nickName = nickName + context.getString(R.string.self);
            }
        }
        holder.nameText.setText(nickName);
        // The tap passes the item captured at bind time, not a position, and it is skipped when no
        // callback is set or when isFastClick flags it.
        holder.root.setOnClickListener(v -> {
            if (itemClickListener == null) return;
            if (ClickUtils.getInstance().isFastClick(v)) return;
            itemClickListener.onSelect(item);
        });
        // Returns true only when a long-click listener is set and the press is not flagged by
        // isFastClick; otherwise the press is left unconsumed.
        holder.root.setOnLongClickListener(v -> {
            if (ClickUtils.getInstance().isFastClick(v)) return false;
            if (longClickListener != null) {
                longClickListener.onItemLongClick(position);
                return true;
            }
            return false;
        });

        // In the mode without dividers, this adapter never changes the divider's visibility, so it
        // keeps whatever the layout gives it.
        if (!showDivider) return;
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The value is read only in onBindViewHolder, so a change affects only rows bound after it.
     */
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(SelectCallback<UserInfoBean> listener) {
        itemClickListener = listener;
    }

    public void setOnLongClickListener(OnFriendLongClickListener listener) {
        longClickListener = listener;
    }

    static class FriendViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private ImageView avatar;
        private TextView nameText;
        private View divider;

        private FriendViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;

            avatar = itemView.findViewById(R.id.item_avatar);
            nameText = itemView.findViewById(R.id.item_name);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public interface OnFriendLongClickListener {
        void onItemLongClick(int position);
    }
}
