/*
 * Upgrades the schema when the stored database version differs from the current one by handing
 * each entity's DAO class to DaoTableUtils.upgradeTable in a fixed order. Table creation is left
 * to the generated DaoMaster.OpenHelper, with only a log line added.
 */
package com.study.vascular.database;

import android.content.Context;

import com.study.common.log.LogUtils;
import com.study.vascular.persistence.bean.DaoMaster;
import com.study.vascular.persistence.bean.DayDetectDao;
import com.study.vascular.persistence.bean.DetectOriginalDao;
import com.study.vascular.persistence.bean.DetectResultDao;
import com.study.vascular.persistence.bean.DeviceInfoDao;
import com.study.vascular.persistence.bean.EcgBeanDao;
import com.study.vascular.persistence.bean.HiUserInfoDao;
import com.study.vascular.persistence.bean.PWVDataDao;
import com.study.vascular.persistence.bean.PpgBeanDao;
import com.study.vascular.persistence.bean.UserInfoBeanDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据升级
 */
class DatabaseHelper extends DaoMaster.OpenHelper {

    DatabaseHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        // The generated parent creates the tables before the log line runs.
        super.onCreate(db);
        LogUtils.w("MySQLiteOpenHelper", "onCreate");
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The parent hook runs first, before any per-table step.
        super.onUpgrade(db, oldVersion, newVersion);

        LogUtils.i("MySQLiteOpenHelper", "old:" + oldVersion + " new:" + newVersion);
        // An equal version pair means no schema change, so all per-table steps are skipped.
        if (oldVersion == newVersion) {
            return;
        }

        // A newly added entity needs its own upgradeTable call in this sequence; a table that is
        // not listed gets no per-table step on upgrade.
        DaoTableUtils.upgradeTable(db, DayDetectDao.class);
        DaoTableUtils.upgradeTable(db, DetectResultDao.class);
        DaoTableUtils.upgradeTable(db, UserInfoBeanDao.class);
        DaoTableUtils.upgradeTable(db, EcgBeanDao.class);
        DaoTableUtils.upgradeTable(db, PpgBeanDao.class);
        DaoTableUtils.upgradeTable(db, DetectOriginalDao.class);
        DaoTableUtils.upgradeTable(db, HiUserInfoDao.class);

        // 设备绑定 数据
        DaoTableUtils.upgradeTable(db, DeviceInfoDao.class);

        // PWV数据
        DaoTableUtils.upgradeTable(db, PWVDataDao.class);
    }
}
