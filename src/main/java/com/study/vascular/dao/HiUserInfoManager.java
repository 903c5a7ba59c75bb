/*
 * Stores and reads HiUserInfo rows of the shared greenDAO session, synchronously on the caller's
 * thread. Queries filter by the user study id from UserInfoManager. save and delete4 ignore null
 * beans, and save writes only when the network check passes.
 */
package com.study.vascular.dao;

import android.text.TextUtils;

import com.study.common.log.LogUtils;
import com.study.common.utils.ToastUtils;
import com.study.common.utils.Utils;
import com.study.vascular.R;
import com.study.vascular.database.ConnectionManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.persistence.bean.DaoSession;
import com.study.vascular.persistence.bean.HiUserInfo;
import com.study.vascular.persistence.bean.HiUserInfoDao;
import com.study.vascular.utils.NetworkUtils;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * @Description 用户信息管理器
 */
public class HiUserInfoManager {
    private static final String TAG = "g";

    private static class HiUserInfoManagerHolder {
        private final static HiUserInfoManager INSTANCE = new HiUserInfoManager();
    }

    public static HiUserInfoManager getInstance() {
        return HiUserInfoManagerHolder.INSTANCE;
    }

    private String getErrorMessage() {
        return Utils.getApp().getString(R.string.network_not_work);
    }

    private DaoSession getSession() {
        return ConnectionManager.getInstance().getDaoSession();
    }

    private HiUserInfoDao getHiUserInfoDao2() {
        return getSession().getHiUserInfoDao();
    }

    public void delete4(HiUserInfo bean) {
        // Logging runs before the null check, so a null bean is still logged.
        LogUtils.d(TAG, " deleteHiUserInfo bean " + bean);
        if (bean == null) {
            return;
        }
        getHiUserInfoDao2().delete(bean);
    }

    /**
     * 查询所有
     *
     * @return list
     */
    public List<HiUserInfo> queryAll() {
        String userStudyId = UserInfoManager.getInstance().getUserStudyId();
        // Returns null, not an empty list, when no study id is set; callers must handle both.
        if (TextUtils.isEmpty(userStudyId)) {
            LogUtils.e(TAG, " quereyAll userStudyId == null ");
            return null;
        }
        QueryBuilder<HiUserInfo> builder = getHiUserInfoDao2().queryBuilder();
        builder.where(HiUserInfoDao.Properties.UserStudyId.eq(userStudyId));
        Query<HiUserInfo> query = builder.build();
        // All rows for this study id, in no defined order.
        List<HiUserInfo> list = query.list();
        return list;
    }

    /**
     * 存储用户信息
     *
     * @param bean 用户信息
     */
    public void save(HiUserInfo bean) {
        LogUtils.d(TAG, " save bean " + bean);
        if (bean == null) {
            return;
        }
        // Without network a short toast is shown and nothing is stored.
        if (NetworkUtils.isNetworkAvailable()) {
            // Any existing row with the same primary key is overwritten.
            getHiUserInfoDao2().insertOrReplace(bean);
        } else {
            ToastUtils.showShortToast(getErrorMessage());
        }
    }
}
