package com.study.vascular.dao;

import com.study.common.log.LogUtils;
import com.study.common.utils.ToastUtils;
import com.study.common.utils.Utils;
import com.study.vascular.R;
import com.study.vascular.dbcallback.AsyncCallbackAdapter;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.database.ConnectionManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.persistence.bean.DaoSession;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.persistence.bean.UserInfoBeanDao;
import com.study.vascular.utils.StorageUtils;

import java.util.List;

import k.b.a.h.e_2;
import k.b.a.k.h_2;

public class UserInfoStore {

    private static final String TAG = "k";

    private static class InstanceHolder {
        private static final UserInfoStore INSTANCE = new UserInfoStore();
    }

    private e_2 getAsyncSession() {
        return getDaoSession().startAsyncSession();
    }

    private UserInfoBeanDao getUserInfoBeanDao() {
        return getDaoSession().getUserInfoBeanDao();
    }

    private DaoSession getDaoSession() {
        return ConnectionManager.getInstance().getDaoSession();
    }

    public static UserInfoStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private String getErrorMessage() {
        return Utils.getApp().getString(R.string.string_dont_have_disk_privilege);
    }

    private String getUserStudyId() {
        return UserInfoManager.getInstance().getUserStudyId();
    }

    /**
     * 异步保存
     *
     * @param bean bean
     */
    public void saveAsync(UserInfoBean bean, DataCallback asyncCallback) {
        LogUtils.i(TAG, " asyncSave bean " + bean);
        if (bean == null) return;
        if (StorageUtils.hasDiskPrivilege()) {
            e_2 asyncSession = getAsyncSession();
            asyncSession.j(new AsyncCallbackAdapter(asyncCallback));
            asyncSession.d(bean);
        } else {
            ToastUtils.showShortToast(getErrorMessage());
        }
    }

    public void delete(UserInfoBean infoBean) {
        getUserInfoBeanDao().delete(infoBean);
    }

    /**
     * Obtain basic user information from local storage
     */
    public UserInfoBean getUserInfo() {
        String userStudyId = getUserStudyId();

        UserInfoBean infoBean = null;
        long count = getUserInfoBeanDao().queryBuilder().j();
        if (count > 0) {
            h_2<UserInfoBean> builder = getUserInfoBeanDao().queryBuilder();
            builder.s(UserInfoBeanDao.Properties.UserStudyId.a(userStudyId));
            builder.s(UserInfoBeanDao.Properties.Flag.a(0));
            builder.m(1);
            infoBean = builder.c().g();
            LogUtils.i(TAG, " getUserInfo infoBean == null，userStudyId " + userStudyId);
        } else {
            LogUtils.i(TAG, " getUserInfo count < 0，userStudyId " + userStudyId);
        }
        return infoBean;
    }

    public List<UserInfoBean> loadAll() {
        String userStudyId = getUserStudyId();
        h_2<UserInfoBean> infoBuilder = getUserInfoBeanDao().queryBuilder();
        infoBuilder.s(UserInfoBeanDao.Properties.UserStudyId.a(userStudyId));
        infoBuilder.p(UserInfoBeanDao.Properties.Time);
        return infoBuilder.c().f();
    }

    public List<UserInfoBean> loadEffective() {
        String userStudyId = getUserStudyId();
        h_2<UserInfoBean> infoBuilder = getUserInfoBeanDao().queryBuilder();
        infoBuilder.s(UserInfoBeanDao.Properties.UserStudyId.a(userStudyId));
        infoBuilder.s(UserInfoBeanDao.Properties.Effective.a(1));
        infoBuilder.p(UserInfoBeanDao.Properties.Time);
        return infoBuilder.c().f();
    }

    public void loadFlagged(DataCallback<List<UserInfoBean>> callback) {
        String userStudyId = getUserStudyId();
        e_2 session = getAsyncSession();
        session.j(new AsyncCallbackAdapter(callback));
        h_2<UserInfoBean> infoBuilder = getUserInfoBeanDao().queryBuilder();
        infoBuilder.s(UserInfoBeanDao.Properties.UserStudyId.a(userStudyId));
        infoBuilder.s(UserInfoBeanDao.Properties.Flag.a(1));
        infoBuilder.p(UserInfoBeanDao.Properties.Time);
        session.f(infoBuilder.c());
    }

    /**
     * 保存
     *
     * @param bean bean
     */
    public void save(UserInfoBean bean) {
        if (bean == null) return;
        getUserInfoBeanDao().insertOrReplace(bean);
    }

}
