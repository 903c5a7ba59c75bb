/*
 * Lists the user's friend profiles, lets the user add one (up to 10) and deletes one after a long
 * press and a confirmation. onResume loads flagged users from UserInfoStore into onSuccess, which
 * refills the list the adapter shares. A confirmed deletion calls loadUserInfo on the presenter,
 * whose results arrive through the RequestView callbacks. onCancel finishes the deletion locally
 * and remotely, onRetry reports failure, and onRefresh waits for a login before repeating the
 * request. selectedFriend carries the chosen friend across these asynchronous steps.
 */
package com.study.vascular.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.base.BaseFragment;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.dao.DayDetectManager;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.sync.check.SyncManager;
import com.study.vascular.net.send.task.AccountInfoTask;
import com.study.vascular.model.EventBusBean;
import com.study.vascular.callback.RequestView;
import com.study.vascular.dialog.DialogFactory;
import com.study.vascular.i.d.contract.ParseLoginHandler;
import com.study.vascular.presenter.EffectiveFlagSetter;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.ui.activity.InputInfoActivity;
import com.study.vascular.ui.activity.PersonalInfoActivity;
import com.study.vascular.ui.adapter.FriendAdapter;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.NetworkUtils;
import com.study.vascular.utils.ReLoginUtils;
import com.study.vascular.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FriendFragment extends BaseFragment implements DataCallback<List<UserInfoBean>>, RequestView {
    /**
     * The adapter receives this same instance in initView, so updates must change it in place, not
     * replace it.
     */
    List<UserInfoBean> friendList;
    @BindView(R.id.rlv_friends)
    RecyclerView mRlvFriends;
    private FriendAdapter friendAdapter;
    private EffectiveFlagSetter friendPresenter;
    /**
     * Set by the long press and read by every later callback of the deletion.
     */
    private UserInfoBean selectedFriend;
    /**
     * Kept so onDestroy can unregister a pending login listener.
     */
    private ParseLoginHandler uploadTask;

    @Override
    public void setupAdapter(View rootView) {

    }

    private void deleteRemoteRecords(String id) {
        // Remote records are touched only when the sync manager supports this device.
        if (SyncManager.isCurrentDeviceSupported()) {
            AccountInfoTask accountInfoTask = new AccountInfoTask(null);
            accountInfoTask.setAccountId(id);
            accountInfoTask.sendAccountInfo();
        }
    }


    public void hideLoading() {
        // Posted to the UI thread so callbacks running on any thread can call it.
        activity.runOnUiThread(() -> ReLoginUtils.dismissLoading(activity));
    }

    /**
     * 删除之前的提示信息
     */
    private void confirmDeleteFriend(int position) {
        // The position comes from the adapter's long-click callback.
        selectedFriend = friendList.get(position);
        DialogFactory.showDeleteConfirm(activity, selectedFriend.getUsername(), v -> {
            // The dialog action stops at once when checkNoNetwork reports no connection.
            if (NetworkUtils.checkNoNetwork(activity)) return;

            showProgress();
            LogUtils.i(TAG, "toDeleteTip");
            friendPresenter.loadUserInfo(selectedFriend);
        });
    }

    @Override
    public void onConfirm() {
        hideLoading();
    }

    @Override
    public void onCancel() {
        dismissProgress();
        showToast("删除成功");
        String id = selectedFriend.getAccountId();

        // If the deleted friend is the active account, the active user falls back to the stored
        // user and event 7 is posted.
        if (id.equals(UserInfoManager.getInstance().getAccountId())) {
            UserInfoManager.getInstance().setUserInfo(UserInfoStore.getInstance().getUserInfo());
            EventBus.getDefault().post(new EventBusBean(7));
        }
        // Effective flag 2 marks the profile, and the change is uploaded before the local row is
        // removed.
        selectedFriend.setEffective(2);
        HiResearchUploader.getInstance().updateUserInfoOnly(selectedFriend, true);

        // Local profile, day records and detection results are deleted by account id before the
        // remote step and a list reload.
        UserInfoStore.getInstance().delete(selectedFriend);
        DayDetectManager.getInstance().deleteByAccountId(id);
        DetectResultManager.getInstance().deleteByAccountId(id);
        deleteRemoteRecords(id);
        UserInfoStore.getInstance().loadFlagged(this);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.i(TAG, "查询失败");
    }

    @Override
    public void onRetry() {
        dismissProgress();
        showToast("删除失败，请重试");
    }

    @Override
    public void onRefresh() {
        // On login completion, onFinish unregisters and repeats loadUserInfo for the same
        // selectedFriend; finishAndUnregister also dismisses the loading indicator.
        uploadTask = new ParseLoginHandler(this) {
            @Override
            public void finishAndUnregister() {
                super.finishAndUnregister();
                hideLoading();
            }

            @Override
            public void onFinish() {
                uploadTask.unregister();
                LogUtils.i(TAG, "ParseUser 登录成功 mUploadState ");
                friendPresenter.loadUserInfo(selectedFriend);
            }
        };
        uploadTask.startListening();
    }

    @Override
    public void initView(View rootView) {
        // The adapter is created once; later calls only refresh it. friendList must already exist,
        // so initData must run first.
        if (friendAdapter == null) {
            friendAdapter = new FriendAdapter(friendList, R.layout.item_friend_list);
            friendAdapter.setShowDivider(true);
            mRlvFriends.setAdapter(friendAdapter);
            mRlvFriends.setLayoutManager(new LinearLayoutManager(getContext()));
            // A tap opens the profile page with mode 2.
            friendAdapter.setOnItemClickListener(info -> PersonalInfoActivity.start(activity, info, 2));
            friendAdapter.setOnLongClickListener(this::confirmDeleteFriend);
        } else friendAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }


    @OnClick({R.id.btn_add_friends})
    public void onClickView(View v) {

        // Repeated fast clicks are ignored.
        if (ClickUtils.getInstance().isFastClick(v)) {
            return;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNoNetworkTip(activity);
            return;
        }

        int size = friendList.size();
        // The limit is 10 friends: 9 still opens the input page with mode 2, while 10 or more
        // shows the limit toast.
        if (size < 10) {
            InputInfoActivity.start(activity, 2);
        } else {
            ToastUtils.showLongToast(getString(R.string.max_friend_list_fault));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a login listener left running by onRefresh.
        if (null != uploadTask) {
            uploadTask.unregister();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline, the list keeps its old contents and only the tip is shown.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNoNetworkTip(activity);
            return;
        }
        UserInfoStore.getInstance().loadFlagged(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // An empty list exists before initView hands it to the adapter.
        friendList = new ArrayList<>(0);
        friendPresenter = new EffectiveFlagSetter();
        attachPresenter(friendPresenter);
    }

    @Override
    public void onSuccess(List<UserInfoBean> data) {
        LogUtils.d(TAG, "查询结果 data " + data);
        // Refilled in place so the adapter keeps seeing the same list.
        friendList.clear();
        friendList.addAll(data);
        friendAdapter.notifyDataSetChanged();


    }
}
