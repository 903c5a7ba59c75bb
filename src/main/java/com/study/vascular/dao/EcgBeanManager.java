/*
 * Manages EcgBean rows in the shared greenDAO session through a singleton with a private
 * constructor. The async methods open a new AsyncSession, register an AsyncCallbackAdapter that
 * reports on the main thread, and queue one operation. The synchronous saves run on the caller's
 * thread. All three saves write only when NetworkUtils reports a network and show a short toast
 * otherwise. The class also holds one in-memory timestamp that callers set and read.
 */
package com.study.vascular.dao;

import com.study.common.utils.ToastUtils;
import com.study.common.utils.Utils;
import com.study.vascular.R;
import com.study.vascular.database.ConnectionManager;
import com.study.vascular.dbcallback.AsyncCallbackAdapter;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.persistence.bean.DaoSession;
import com.study.vascular.persistence.bean.EcgBean;
import com.study.vascular.persistence.bean.EcgBeanDao;
import com.study.vascular.utils.NetworkUtils;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * @Description 心电图管理器
 */
public class EcgBeanManager {

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private EcgBeanManager() {
    }

    private static final class EcgBeanManagerHolder {
        private static final EcgBeanManager INSTANCE = new EcgBeanManager();
    }

    public static EcgBeanManager getInstance() {
        return EcgBeanManagerHolder.INSTANCE;
    }

    private DaoSession getSession() {
        return ConnectionManager.getInstance().getDaoSession();
    }

    private EcgBeanDao getEcgBeanDao2() {
        return getSession().getEcgBeanDao();
    }

    private AsyncSession getAsyncSession() {
        return getSession().startAsyncSession();
    }

    private String getErrorMessage() {
        return Utils.getApp().getString(R.string.network_not_work);
    }

    /**
     * 异步保存
     *
     * @param data     EcgBean
     * @param callback 回调
     */
    public void asyncSave(EcgBean data, DataCallback callback) {
        // Without network nothing is queued, so the callback is never called.
        if (NetworkUtils.isNetworkAvailable()) {
            AsyncSession asyncSession = getAsyncSession();
            asyncSession.setListenerMainThread(new AsyncCallbackAdapter(callback));
            asyncSession.insertOrReplace(data);
        } else {
            ToastUtils.showShortToast(getErrorMessage());
        }
    }

    /**
     * Lives only in memory on the singleton and is not stored in the database, so it starts at 0
     * in each process.
     */
    private long lastTime;

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * 异步查询未上传的数据
     *
     * @param callback 回调
     */
    public void asyncQueryUnuploaded(int limit, DataCallback<List<EcgBean>> callback) {
        AsyncSession asyncSession = getAsyncSession();
        asyncSession.setListenerMainThread(new AsyncCallbackAdapter(callback));
        QueryBuilder<EcgBean> builder = getEcgBeanDao2().queryBuilder();
        // No account filter: rows of every account whose Isupload is false, in no defined order.
        builder.where(EcgBeanDao.Properties.Isupload.eq(false));
        // Caps the List passed to onSuccess; with limit 100, at most 100 rows arrive.
        builder.limit(limit);
        Query<EcgBean> query = builder.build();
        /**查询结果*/
        asyncSession.queryList(query);
    }


    /**
     * 根据时间戳查询
     */
    public void queryByTime(long time, DataCallback<EcgBean> callback) {
        AsyncSession asyncSession = getAsyncSession();
        asyncSession.setListenerMainThread(new AsyncCallbackAdapter(callback));
        QueryBuilder<EcgBean> builder = getEcgBeanDao2().queryBuilder();
        builder.where(EcgBeanDao.Properties.AccountId.eq(UserInfoManager.getInstance().getAccountId()));
        builder.where(EcgBeanDao.Properties.Time.eq(time));
        // queryUnique delivers one EcgBean or null to onSuccess. If several rows of the account
        // share this time, the operation fails and onError fires.
        Query<EcgBean> query = builder.build();
        /**查询结果*/
        asyncSession.queryUnique(query);
    }

    /**
     * 保存 每次只保存一条
     *
     * @param bean EcgBean
     */
    public void save(EcgBean bean) {
        if (NetworkUtils.isNetworkAvailable()) {
            getEcgBeanDao2().insertOrReplace(bean);
        } else {
            ToastUtils.showShortToast(getErrorMessage());
        }
    }

    /**
     * 保存全部
     */
    synchronized public void saveAll(List<EcgBean> datas) {
        if (NetworkUtils.isNetworkAvailable()) {
            // saveAll is synchronized on the singleton, so concurrent calls write one after
            // another, each list in a single transaction.
            getEcgBeanDao2().insertOrReplaceInTx(datas);
        } else {
            ToastUtils.showShortToast(getErrorMessage());
        }

    }

}
