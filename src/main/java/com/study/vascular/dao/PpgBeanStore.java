/*
 * Stores PPG records in the encrypted database, either on the calling thread or on a greenDAO
 * AsyncSession whose result is handed to a DataCallback on the main thread. The save methods first
 * check StorageUtils.hasDiskPrivilege and, when it is denied, show a toast instead of writing. The
 * queries select not-yet-uploaded rows, or a single row by time for the account UserInfoManager
 * reports. A lone in-memory long is also kept on the singleton and read back through getLastTime.
 */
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

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

public class PpgBeanStore {

    /**
     * Set only by setLastTime and held in memory, so it starts at 0 in each new process and is
     * never written to the database.
     */
    private long accountId;

    private static final class InstanceHolder {
        private static final PpgBeanStore INSTANCE = new PpgBeanStore();
    }

    /**
     * Each call starts a new AsyncSession, so a listener set on it applies only to the operation
     * queued on that same session.
     */
    private AsyncSession getAsyncSession() {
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
    public void asyncSave(PpgBean data, DataCallback asyncCallback) {
        // When privilege is denied the callback is never registered, so the caller gets no
        // callback at all, only the toast.
        if (StorageUtils.hasDiskPrivilege()) {
            AsyncSession asyncSession = getAsyncSession();
            // The listener is attached before the operation is queued, so the completion cannot
            // arrive before anyone is listening.
            asyncSession.setListenerMainThread(new AsyncCallbackAdapter(asyncCallback));
            asyncSession.insertOrReplace(data);
        } else {
            ToastUtils.showShortToast(getErrorMessage());
        }
    }

    public long getLastTime() {
        return accountId;
    }

    /**
     * 加载未上传的数据
     */
    public void asyncQueryUnuploaded(int maxCount, DataCallback<List<PpgBean>> dataCallback) {
        AsyncSession session = getAsyncSession();
        session.setListenerMainThread(new AsyncCallbackAdapter(dataCallback));
        QueryBuilder<PpgBean> builder = getPpgBeanDao().queryBuilder();
        // Filters on the upload flag only, not on account, so unuploaded rows of every account can
        // be returned, at most maxCount of them.
        builder.where(PpgBeanDao.Properties.Isupload.eq(false));
        builder.limit(maxCount);
        session.queryList(builder.build());
    }

    /**
     * 根据时间点加载数据
     */
    public void queryByTime(long time, DataCallback<PpgBean> dataCallback) {
        AsyncSession session = getAsyncSession();
        session.setListenerMainThread(new AsyncCallbackAdapter(dataCallback));
        QueryBuilder<PpgBean> builder = getPpgBeanDao().queryBuilder();
        // The account id is read at call time, so if the user changes between calls, a different
        // set of rows matches.
        builder.where(PpgBeanDao.Properties.AccountId.eq(UserInfoManager.getInstance().getAccountId()));
        builder.where(PpgBeanDao.Properties.Time.eq(time));
        // queryUnique expects at most one row for this account and time pair.
        session.queryUnique(builder.build());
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
        // synchronized serialises concurrent batch writes on the singleton; save and asyncSave do
        // not take this lock.
        if (StorageUtils.hasDiskPrivilege()) {
            // insertOrReplaceInTx writes the list in one transaction, replacing rows whose primary
            // key already exists.
            getPpgBeanDao().insertOrReplaceInTx(listPpg);
        } else {
            ToastUtils.showShortToast(getErrorMessage());
        }
    }

    public void setLastTime(long accountId) {
        this.accountId = accountId;
    }

}
