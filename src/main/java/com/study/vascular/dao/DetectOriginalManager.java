/*
 * Stores and looks up DetectOriginal rows through the DAO of the shared greenDAO session,
 * synchronously on the caller's thread. Lookups are keyed to the user study id from
 * UserInfoManager. saveBean writes only when the network check passes, while save and delete2
 * always write.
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
import com.study.vascular.persistence.bean.DetectOriginal;
import com.study.vascular.persistence.bean.DetectOriginalDao;
import com.study.vascular.utils.NetworkUtils;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * @Description 数据管理器
 */
public class DetectOriginalManager {
    private static final String TAG = "c";

    private static class DetectOriginalManagerHolder {
        private final static DetectOriginalManager INSTANCE = new DetectOriginalManager();
    }

    public static DetectOriginalManager getInstance() {
        return DetectOriginalManagerHolder.INSTANCE;
    }

    private String getErrorMessage() {
        return Utils.getApp().getString(R.string.network_not_work);
    }

    private DaoSession getSession() {
        return ConnectionManager.getInstance().getDaoSession();
    }

    private DetectOriginalDao getDetectOriginalDao2() {
        return getSession().getDetectOriginalDao();
    }

    public void delete2(DetectOriginal detectOriginal) {
        // greenDAO deletes by the entity's primary key, so the passed object must carry its key.
        getDetectOriginalDao2().delete(detectOriginal);
    }

    /**
     * 存储
     */
    public void save(DetectOriginal detectOriginal) {
        //插入或替换数据
        long size = getDetectOriginalDao2().insertOrReplace(detectOriginal);
        // The logged value is the row id that insertOrReplace returns, not a count.
        LogUtils.i(TAG, "insertOrReplace size " + size);

    }

    public List<DetectOriginal> queryUnuploaded() {
        String userStudyId = UserInfoManager.getInstance().getUserStudyId();
        // Returns null rather than an empty list when no study id is set, so callers must handle
        // both cases.
        if (TextUtils.isEmpty(userStudyId)) {
            return null;
        }
        QueryBuilder<DetectOriginal> builder = getDetectOriginalDao2().queryBuilder();
        builder.where(DetectOriginalDao.Properties.UserStudyId.eq(userStudyId));
        // Keeps only rows whose IsUpload column equals 0.
        builder.where(DetectOriginalDao.Properties.IsUpload.eq(0));

        Query<DetectOriginal> query = builder.build();
        List<DetectOriginal> list = query.list();
        return list;
    }



    public void saveBean(DetectOriginal bean) {
        LogUtils.i(TAG, " save bean ");
        // Without network the row is not written locally either; only a short toast is shown.
        if (NetworkUtils.isNetworkAvailable()) {
            getDetectOriginalDao2().insertOrReplace(bean);
        } else {
            ToastUtils.showShortToast(getErrorMessage());
        }
    }
}
