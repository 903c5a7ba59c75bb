/*
 * Reads and writes user profile rows for the user study id that UserInfoManager currently reports,
 * through the shared greenDAO session. Rows are told apart by the Flag and Effective columns:
 * getUserInfo looks for Flag 0, loadFlagged for Flag 1 and loadEffective for Effective 1. The list
 * results are sorted by Time ascending. The async methods queue work on a fresh AsyncSession and
 * report on the main thread through a DataCallback, while the others run on the calling thread.
 */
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

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

public class UserInfoStore {

    private static final String TAG = "k";

    private static class InstanceHolder {
        private static final UserInfoStore INSTANCE = new UserInfoStore();
    }

    private AsyncSession getAsyncSession() {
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

    /**
     * Read on every query, so results follow whichever user is active at the moment of the call.
     */
    private String getUserStudyId() {
        return UserInfoManager.getInstance().getUserStudyId();
    }

    /**
     * 异步保存
     *
     * @param bean bean
     */
    public void saveAsync(UserInfoBean bean, DataCallback asyncCallback) {
        // The bean is logged before the null check, so a null bean still leaves a log line and
        // then returns without any callback.
        LogUtils.i(TAG, " asyncSave bean " + bean);
        if (bean == null) return;
        // Without disk privilege only a toast is shown; the callback is never attached or called.
        if (StorageUtils.hasDiskPrivilege()) {
            AsyncSession asyncSession = getAsyncSession();
            asyncSession.setListenerMainThread(new AsyncCallbackAdapter(asyncCallback));
            asyncSession.insertOrReplace(bean);
        } else {
            ToastUtils.showShortToast(getErrorMessage());
        }
    }

    public void delete(UserInfoBean infoBean) {
        // Deletes by the bean's key and skips the disk privilege check that saveAsync uses.
        getUserInfoBeanDao().delete(infoBean);
    }

    /**
     * Obtain basic user information from local storage
     */
    public UserInfoBean getUserInfo() {
        String userStudyId = getUserStudyId();

        UserInfoBean infoBean = null;
        // Counts the rows of every user, not only the current one; with an empty table the
        // filtered query is skipped and null is returned.
        long count = getUserInfoBeanDao().queryBuilder().count();
        if (count > 0) {
            QueryBuilder<UserInfoBean> builder = getUserInfoBeanDao().queryBuilder();
            builder.where(UserInfoBeanDao.Properties.UserStudyId.eq(userStudyId));
            // Flag 0 selects the record this method treats as the user's profile, as opposed to
            // the Flag 1 rows that loadFlagged returns.
            builder.where(UserInfoBeanDao.Properties.Flag.eq(0));
            // limit(1) makes unique() return one row instead of throwing when several rows match;
            // with no match it returns null.
            builder.limit(1);
            infoBean = builder.build().unique();
            LogUtils.i(TAG, " getUserInfo infoBean == null，userStudyId " + userStudyId);
        } else {
            LogUtils.i(TAG, " getUserInfo count < 0，userStudyId " + userStudyId);
        }
        return infoBean;
    }

    /**
     * Returns every row of the current user regardless of Flag or Effective, oldest Time first, or
     * an empty list when there are none.
     */
    public List<UserInfoBean> loadAll() {
        String userStudyId = getUserStudyId();
        QueryBuilder<UserInfoBean> infoBuilder = getUserInfoBeanDao().queryBuilder();
        infoBuilder.where(UserInfoBeanDao.Properties.UserStudyId.eq(userStudyId));
        infoBuilder.orderAsc(UserInfoBeanDao.Properties.Time);
        return infoBuilder.build().list();
    }

    /**
     * Same query as loadAll, narrowed to rows whose Effective column equals 1.
     */
    public List<UserInfoBean> loadEffective() {
        String userStudyId = getUserStudyId();
        QueryBuilder<UserInfoBean> infoBuilder = getUserInfoBeanDao().queryBuilder();
        infoBuilder.where(UserInfoBeanDao.Properties.UserStudyId.eq(userStudyId));
        infoBuilder.where(UserInfoBeanDao.Properties.Effective.eq(1));
        infoBuilder.orderAsc(UserInfoBeanDao.Properties.Time);
        return infoBuilder.build().list();
    }

    /**
     * Async counterpart for Flag 1 rows; the listener is attached before queryList is queued, and
     * the list is delivered on the main thread.
     */
    public void loadFlagged(DataCallback<List<UserInfoBean>> callback) {
        String userStudyId = getUserStudyId();
        AsyncSession session = getAsyncSession();
        session.setListenerMainThread(new AsyncCallbackAdapter(callback));
        QueryBuilder<UserInfoBean> infoBuilder = getUserInfoBeanDao().queryBuilder();
        infoBuilder.where(UserInfoBeanDao.Properties.UserStudyId.eq(userStudyId));
        infoBuilder.where(UserInfoBeanDao.Properties.Flag.eq(1));
        infoBuilder.orderAsc(UserInfoBeanDao.Properties.Time);
        session.queryList(infoBuilder.build());
    }

    /**
     * 保存
     *
     * @param bean bean
     */
    public void save(UserInfoBean bean) {
        // Unlike saveAsync, this writes on the calling thread, logs nothing and skips the disk
        // privilege check; a row with the same key is replaced.
        if (bean == null) return;
        getUserInfoBeanDao().insertOrReplace(bean);
    }

}
