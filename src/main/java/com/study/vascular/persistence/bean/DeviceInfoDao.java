/*
 * Maps DeviceInfo onto the DEVICE_INFO table for greenDAO. The timeStamp field is the primary key
 * in the _id column, and SQLite treats an INTEGER PRIMARY KEY as the row id. Inserting an entity
 * with a null timeStamp therefore gets a generated id, which updateKeyAfterInsert copies back. The
 * bindValues overloads write fields into statements, readEntity and readKey read cursor rows, and
 * getKey and hasKey expose the key. Column positions must agree across Properties, createTable,
 * bindValues and readEntity.
 */
package com.study.vascular.persistence.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "DEVICE_INFO".
 */
public class DeviceInfoDao extends AbstractDao<DeviceInfo, Long> {

    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only TimeStamp is flagged as primary key by its true argument; ordinals are cursor
         * offsets and bind indexes are ordinal plus one.
         */
        public final static Property TimeStamp = new Property(0, Long.class, "timeStamp", true, "_id");
        public final static Property DeviceVersion = new Property(1, String.class, "deviceVersion", false, "DEVICE_VERSION");
        public final static Property DeviceName = new Property(2, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceId = new Property(3, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceType = new Property(4, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property Recordtime = new Property(5, long.class, "recordtime", false, "RECORDTIME");
        public final static Property UserStudyId = new Property(6, String.class, "userStudyId", false, "USER_STUDY_ID");
    }


    public DeviceInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public DeviceInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // RECORDTIME is NOT NULL because the field is a primitive long; every other non-key column
        // is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: timeStamp
                "\"DEVICE_VERSION\" TEXT," + // 1: deviceVersion
                "\"DEVICE_NAME\" TEXT," + // 2: deviceName
                "\"DEVICE_ID\" TEXT," + // 3: deviceId
                "\"DEVICE_TYPE\" TEXT," + // 4: deviceType
                "\"RECORDTIME\" INTEGER NOT NULL ," + // 5: recordtime
                "\"USER_STUDY_ID\" TEXT);"); // 6: userStudyId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // The statement is reused, so a skipped bind for a null field must become NULL rather than
        // the previous entity's value. A null timeStamp leaves parameter 1 NULL, which makes
        // SQLite choose the id.
        stmt.clearBindings();

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(1, timeStamp);
        }

        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(2, deviceVersion);
        }

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(5, deviceType);
        }
        // Always bound since a primitive long cannot be null; an unset recordtime stores 0.
        stmt.bindLong(6, entity.getRecordtime());

        String userStudyId = entity.getUserStudyId();
        if (userStudyId != null) {
            stmt.bindString(7, userStudyId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // Mirrors the DatabaseStatement overload for raw SQLiteStatement; keep both identical.
        stmt.clearBindings();

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(1, timeStamp);
        }

        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(2, deviceVersion);
        }

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(5, deviceType);
        }
        stmt.bindLong(6, entity.getRecordtime());

        String userStudyId = entity.getUserStudyId();
        if (userStudyId != null) {
            stmt.bindString(7, userStudyId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column, read at offset itself; a NULL value yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the DeviceInfo constructor order, which puts DEVICE_ID and DEVICE_TYPE
        // before RECORDTIME and matches column positions 3, 4 and 5.
        DeviceInfo entity = new DeviceInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // timeStamp
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceVersion
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceType
                cursor.getLong(offset + 5), // recordtime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // userStudyId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Refreshes an existing object in place with the same mapping as the constructor path.
        entity.setTimeStamp(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRecordtime(cursor.getLong(offset + 5));
        entity.setUserStudyId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // Stores the row id SQLite produced as the entity's timeStamp, so a later update or delete
        // through this DAO targets the inserted row.
        entity.setTimeStamp(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DeviceInfo entity) {
        // Returns null for a null entity, and also for an entity whose timeStamp is still null.
        if (entity != null) {
            return entity.getTimeStamp();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        // Unlike getKey, this dereferences the entity directly, so a null argument throws
        // NullPointerException. An entity counts as keyed once timeStamp is set, by the caller or
        // by updateKeyAfterInsert.
        return entity.getTimeStamp() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
