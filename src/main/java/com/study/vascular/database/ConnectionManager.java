/*
 * Owns the single greenDAO DaoSession for the app's encrypted database and opens it once, when the
 * singleton is first requested. Every store class reaches the database through getDaoSession, so
 * this session is state they all share. clearAll wipes six entity tables in one pass.
 */
package com.study.vascular.database;

import android.content.Context;

import com.study.common.log.LogUtils;
import com.study.common.utils.Utils;
import com.study.vascular.persistence.bean.DaoMaster;
import com.study.vascular.persistence.bean.DaoSession;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DetectOriginal;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.EcgBean;
import com.study.vascular.persistence.bean.HiUserInfo;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.utils.DbUtils;

import java.io.File;

public class ConnectionManager {

    private static final String TAG = "a";

    /**
     * Assigned once in openDatabase during construction and never replaced afterwards.
     */
    private DaoSession daoSession;
    private DatabaseHelper helper;

    /**
     * The holder class delays construction, and with it the database open, until the first
     * getInstance call, and class initialisation ensures this happens once across threads.
     */
    private static class InstanceHolder {
        private static final ConnectionManager INSTANCE = new ConnectionManager();
    }

    public static ConnectionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void openDatabase() {
        DbUtils.prepare();

        // 根据名字生成秘钥
        String mName = "vascular.db";
        // The key is derived from the file name alone, so every launch produces the same key and
        // can open the existing file.
        String mPassword = mName.replace(".", "301");

        Context app = Utils.getApp();
        helper = new DatabaseHelper(app, mName);
        DaoMaster mDaoMaster;
        try {
            // On any failure to open, the file is deleted and the open retried once, so all stored
            // data is lost; a second failure propagates out of the constructor.
            mDaoMaster = new DaoMaster(helper.getEncryptedReadableDb(mPassword));
        } catch (Exception e) {
            LogUtils.w(TAG, "数据库初始化失败了，删除之后重新创建");
            String mDbPath = app.getDatabasePath(mName).getAbsolutePath();
            File mDbFile = new File(mDbPath);
            mDbFile.delete();
            mDaoMaster = new DaoMaster(helper.getEncryptedReadableDb(mPassword));
        }
        daoSession = mDaoMaster.newSession();

    }

    /**
     * Each deleteAll runs on its own with no enclosing transaction; PPG, PWV and device rows are
     * not touched.
     */
    public void clearAll() {
        getDaoSession().deleteAll(DayDetect.class);
        getDaoSession().deleteAll(DetectResult.class);
        getDaoSession().deleteAll(UserInfoBean.class);
        getDaoSession().deleteAll(EcgBean.class);
        getDaoSession().deleteAll(DetectOriginal.class);
        getDaoSession().deleteAll(HiUserInfo.class);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }


    private ConnectionManager() {
        openDatabase();
    }
}
