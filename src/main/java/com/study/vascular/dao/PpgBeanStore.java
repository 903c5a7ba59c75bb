package com.study.vascular.dao;

import com.study.common.utils.ToastUtils;
import com.study.common.utils.Utils;
import com.study.vascular.R;
import com.study.vascular.dbcallback.AsyncCallbackAdapter;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.database.ConnectionManager;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.persistence.bean.DaoSession;
import com.study.vascular.persistence.bean.PpgBean;
import com.study.vascular.persistence.bean.PpgBeanDao;
import com.study.vascular.utils.StorageUtils;

import java.util.List;

import k.b.a.h.e_2;
import k.b.a.k.h_2;

public class PpgBeanStore {

    private long accountId;

    private static final class InstanceHolder {
        private static final PpgBeanStore INSTANCE = new PpgBeanStore();
    }

    private e_2 getAsyncSession() {
        return getDaoSession().startAsyncSession();
    }

    private PpgBeanDao getPpgBeanDao() {
        return getDaoSession().getPpgBeanDao();
    }

    private DaoSession getDaoSession() {
        return ConnectionManager.getInstance().getDaoSession();
    }

    public static PpgBeanStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PpgBeanStore() {
    }

    private String getErrorMessage() {
        return Utils.getApp().getString(R.string.string_dont_have_disk_privilege);
    }

    /**
     * 异步的写入数据到数据库
     */
    public void saveAsync(PpgBean data, DataCallback asyncCallback) {
        if (StorageUtils.hasDiskPrivilege()) {
            e_2 asyncSession = getAsyncSession();
            asyncSession.j(new AsyncCallbackAdapter(asyncCallback));
            asyncSession.d(data);
        } else {
            ToastUtils.showShortToast(getErrorMessage());
        }
    }

    public long getAccountId() {
        return accountId;
    }

    /**
     * 加载未上传的数据
     */
    public void loadUnuploaded(int maxCount, DataCallback<List<PpgBean>> dataCallback) {
        e_2 session = getAsyncSession();
        session.j(new AsyncCallbackAdapter(dataCallback));
        h_2<PpgBean> builder = getPpgBeanDao().queryBuilder();
        builder.s(PpgBeanDao.Properties.Isupload.a(false));
        builder.m(maxCount);
        session.f(builder.c());
    }

    /**
     * 根据时间点加载数据
     */
    public void loadByTime(long time, DataCallback<PpgBean> dataCallback) {
        e_2 session = getAsyncSession();
        session.j(new AsyncCallbackAdapter(dataCallback));
        h_2<PpgBean> builder = getPpgBeanDao().queryBuilder();
        builder.s(PpgBeanDao.Properties.AccountId.a(UserInfoManager.getInstance().getAccountId()));
        builder.s(PpgBeanDao.Properties.Time.a(time));
        session.h(builder.c());
    }

    /**
     * 单条数据写入数据库
     */
    public void save(PpgBean data) {
        if (StorageUtils.hasDiskPrivilege()) {
            getPpgBeanDao().insertOrReplace(data);
        } else {
            ToastUtils.showShortToast(getErrorMessage());
        }
    }

    /**
     * 批量写入数据
     */
    public synchronized void saveAll(List<PpgBean> listPpg) {
        if (StorageUtils.hasDiskPrivilege()) {
            getPpgBeanDao().insertOrReplaceInTx(listPpg);
        } else {
            ToastUtils.showShortToast(getErrorMessage());
        }
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

}
