/*
 * Keeps DeviceInfo rows in the shared greenDAO session, synchronously on the caller's thread.
 * queryAll lists the rows for the user study id from UserInfoManager. save writes only when the
 * network check passes, and delete3 removes one entity unconditionally.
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
import com.study.vascular.persistence.bean.DeviceInfo;
import com.study.vascular.persistence.bean.DeviceInfoDao;
import com.study.vascular.utils.NetworkUtils;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * @Description 设备信息管理器
 */
public class DeviceInfoManager {
    private static final String TAG = "e";

    private static class DeviceInfoManagerHolder {
        private final static DeviceInfoManager INSTANCE = new DeviceInfoManager();
    }

    public static DeviceInfoManager getInstance() {
        return DeviceInfoManagerHolder.INSTANCE;
    }

    private String getErrorMessage() {
        return Utils.getApp().getString(R.string.network_not_work);
    }

    private DaoSession getSession() {
        return ConnectionManager.getInstance().getDaoSession();
    }

    private DeviceInfoDao getDeviceInfoDao2() {
        return getSession().getDeviceInfoDao();
    }

    public void delete3(DeviceInfo deviceInfo) {
        // greenDAO deletes by the entity's primary key, so the object must carry its key.
        getDeviceInfoDao2().delete(deviceInfo);
    }

    /**
     * 查询所有
     *
     * @return list
     */
    public List<DeviceInfo> queryAll() {
        String userStudyId = UserInfoManager.getInstance().getUserStudyId();
        // Returns null, not an empty list, when no study id is set.
        if (TextUtils.isEmpty(userStudyId)) {
            return null;
        }
        QueryBuilder<DeviceInfo> builder = getDeviceInfoDao2().queryBuilder();
        builder.where(DeviceInfoDao.Properties.UserStudyId.eq(userStudyId));
        Query<DeviceInfo> query = builder.build();
        List<DeviceInfo> list = query.list();
        return list;
    }

    /**
     * 存储设备信息
     *
     * @param bean 设备信息
     */
    public void save(DeviceInfo bean) {
        LogUtils.d(TAG, " save bean " + bean);
        // With no network a short toast is shown and the bean is not stored.
        if (NetworkUtils.isNetworkAvailable()) {
            // A row with the same primary key is overwritten, so repeated saves of one bean keep a
            // single row.
            getDeviceInfoDao2().insertOrReplace(bean);
        } else {
            ToastUtils.showShortToast(getErrorMessage());
        }
    }

}
