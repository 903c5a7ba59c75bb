/*
 * Bottom-anchored DialogFragment that lists friends loaded from UserInfoStore and lets the user
 * pick one, open the add screen, or cancel. setCallbacks supplies the optional pick and dismiss
 * listeners, and both are null-checked before use. The adapter is created once in onViewCreated
 * over the shared friends list, which is then refilled from the store on every onResume, so the
 * list reloads whenever the dialog returns to the foreground, including after another activity
 * closes. Picking an item dismisses the dialog and then forwards the pick, and click handling
 * ignores taps that ClickUtils reports as fast repeats.
 */
package com.study.vascular.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.vascular.R;
import com.study.vascular.callback.SelectCallback;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.activity.InputInfoActivity;
import com.study.vascular.ui.adapter.FriendAdapter;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友弹窗
 */
public class FriendSelectDialog extends DialogFragment implements View.OnClickListener, SelectCallback<UserInfoBean>
{
    /**
     * Set in onAttach and used for clicks and the layout manager, so it is null before the
     * fragment attaches.
     */
    private Context context;
    private SelectCallback<UserInfoBean> selectCallback; // 选择回调
    private DialogInterface.OnDismissListener dismissListener; // 取消回调

    /**
     * The adapter holds this same list instance, so it is changed in place and never reassigned.
     */
    private List<UserInfoBean> friends = new ArrayList<>(0); // 好友
    private FriendAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v)
    {
        // 如果是连点，停止执行代码
        if (ClickUtils.getInstance().isFastClick(v))
            return;

        if (v.getId() == R.id.tv_cancel) {
            dismiss();
            return;
        }

        // Adding is still allowed at exactly 10 friends: with 10 the add screen opens, and with 11
        // or more a toast is shown instead.
        if (friends.size() <= 10)
            // 添加好友
            InputInfoActivity.start(context, 2);
        else
            // 超出
            ToastUtils.showLongToast(context.getString(R.string.max_visible_friends_number));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Translucent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_friend_select, container);

        // 设置最小高度
        view.setMinimumHeight(dpToPx(130f));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called for every dismissal, whether from cancel, a pick or the system.
        if (null != dismissListener) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so adapter already exists here; the list is cleared
        // before the reload so entries are not duplicated.
        friends.clear();
        friends.addAll(UserInfoStore.getInstance().loadEffective());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart()
    {
        Dialog dialog = getDialog();
        if (null != dialog){
            // Styling is applied before super.onStart, which is where DialogFragment shows the
            // dialog, so the window is already configured when it first appears.
            applyWindowStyle(dialog.getWindow());
        }

        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler(view);
        bindClickListeners(view);
    }

    @Override
    public void onSelect(UserInfoBean userInfoBean)
    {
        // The dialog is dismissed before the pick is forwarded, so the dismiss listener is
        // notified as well.
        dismiss();
        if (null != selectCallback)
            selectCallback.onSelect(userInfoBean);
    }

    /**
     * 设置回调事件
     */
    public FriendSelectDialog setCallbacks(SelectCallback<UserInfoBean> selectCallback, DialogInterface.OnDismissListener dismissListener) {
        this.selectCallback = selectCallback;
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * dp转px
     */
    private int dpToPx(float dp) {
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // Adding 0.5 rounds to the nearest pixel; for example, 130 dp at density 2.75 gives 357.5,
        // which becomes 358.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f);
    }

    /**
     * 获取设备屏幕宽度
     */
    private int getScreenWidth(){
        return getActivity().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners(View view)
    {
        view.findViewById(R.id.add).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * 初始化回收列表
     */
    private void setupRecycler(View view)
    {
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FriendAdapter(friends, R.layout.item_friend_deletable);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 应用弹窗样式到窗口
     */
    private void applyWindowStyle(Window window)
    {
        window.setBackgroundDrawableResource(R.drawable.bg_select_friend);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Leaves a 4 dp margin on each side; for example, a 1080 px screen at density 3 gives 1080
        // - 12 * 2 = 1056 px.
        wl.width = getScreenWidth() - dpToPx(4) * 2;
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // With BOTTOM gravity, y is measured up from the bottom edge, so the sheet floats 4 dp
        // above it.
        wl.y = dpToPx(4);
        wl.dimAmount = 0.2f;
        window.setAttributes(wl);
    }
}
