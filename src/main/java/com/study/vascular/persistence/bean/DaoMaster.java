/*
 * greenDAO schema root that knows every DAO of schema version 1. The constructor registers each
 * DAO class, so newSession can build a DaoSession that shares this master's database and DAO
 * configuration. createAllTables issues each table's CREATE statement in turn, and OpenHelper runs
 * it when the database file is first created.
 */
package com.study.vascular.persistence.bean;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version; raising it is what makes Android run the
     * helper's upgrade path on an existing database file.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call runs on its own, so with ifNotExists false the first table that already exists
        // aborts the sequence at that point.
        ArticleDao.createTable(db, ifNotExists);
        DayDetectDao.createTable(db, ifNotExists);
        DetectOriginalDao.createTable(db, ifNotExists);
        DetectResultDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
        EcgBeanDao.createTable(db, ifNotExists);
        HiUserInfoDao.createTable(db, ifNotExists);
        MineMessageDao.createTable(db, ifNotExists);
        PWVDataDao.createTable(db, ifNotExists);
        PpgBeanDao.createTable(db, ifNotExists);
        UserInfoBeanDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // A DAO class not registered here has no entry in daoConfigMap, which every new session is
        // built from.
        registerDaoClass(ArticleDao.class);
        registerDaoClass(DayDetectDao.class);
        registerDaoClass(DetectOriginalDao.class);
        registerDaoClass(DetectResultDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(EcgBeanDao.class);
        registerDaoClass(HiUserInfoDao.class);
        registerDaoClass(MineMessageDao.class);
        registerDaoClass(PWVDataDao.class);
        registerDaoClass(PpgBeanDao.class);
        registerDaoClass(UserInfoBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps one object instance per key within the session, so repeated loads of
        // the same row return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs when the database file is first created, so plain CREATE TABLE without
            // IF NOT EXISTS is enough here.
            createAllTables(db, false);
        }
    }
}
