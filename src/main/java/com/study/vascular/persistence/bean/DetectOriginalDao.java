/*
 * Maps DetectOriginal entities to and from rows of the DETECT_ORIGINAL SQLite table for greenDAO.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity's 21
 * fields into an insert or update statement, and the two readEntity methods rebuild those fields
 * from a cursor row. Every part depends on one shared column order, 0 through 20, that matches the
 * ordinals in Properties: a statement parameter is that ordinal plus one, and a cursor column is
 * that ordinal plus the caller's offset. timeStamp is the row key; when it is null on insert, it
 * is filled afterwards from the row id SQLite assigns.
 */
package com.study.vascular.persistence.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The key type is the boxed Long, so a null timeStamp can stand for an entity that has no row yet;
 * hasKey and bindValues both rely on that.
 */
public class DetectOriginalDao extends AbstractDao<DetectOriginal, Long> {

    /**
     * createTable and dropTable spell the table name out instead of using this constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "DETECT_ORIGINAL";

    public DetectOriginalDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public DetectOriginalDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Builds the table in the column order the whole class assumes. With ifNotExists true the
     * statement becomes CREATE TABLE IF NOT EXISTS, so running it against an existing table leaves
     * that table as it is instead of failing.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the alias of SQLite's row id, so an insert
        // that leaves it NULL gets the next id from SQLite. Columns backed by primitive Java
        // fields are NOT NULL. The TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DETECT_ORIGINAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: timeStamp
                "\"ACC_START_TIME\" INTEGER NOT NULL ," + // 1: accStartTime
                "\"ECG_START_TIME\" INTEGER NOT NULL ," + // 2: ecgStartTime
                "\"PPG_START_TIME\" INTEGER NOT NULL ," + // 3: ppgStartTime
                "\"ACC_DATA\" TEXT," + // 4: accData
                "\"ECG_DATA\" TEXT," + // 5: ecgData
                "\"PPG_DATA\" TEXT," + // 6: ppgData
                "\"APP_VERSION\" TEXT," + // 7: appVersion
                "\"DEVICE_VERSION\" TEXT," + // 8: deviceVersion
                "\"DEVICE_NAME\" TEXT," + // 9: deviceName
                "\"DEVICE_ID\" TEXT," + // 10: deviceId
                "\"DEVICE_TYPE\" TEXT," + // 11: deviceType
                "\"DETECT_RESULT\" TEXT," + // 12: detectResult
                "\"ERROR_CODE\" TEXT," + // 13: errorCode
                "\"GROUP_ID\" TEXT," + // 14: groupId
                "\"IS_UPLOAD\" INTEGER NOT NULL ," + // 15: isUpload
                "\"ACCOUNT_ID\" TEXT," + // 16: accountId
                "\"USER_STUDY_ID\" TEXT," + // 17: userStudyId
                "\"HAND\" INTEGER NOT NULL ," + // 18: hand
                "\"PRE_VELOCITY\" REAL NOT NULL ," + // 19: preVelocity
                "\"HISTORY\" TEXT);"); // 20: history
    }

    /**
     * With ifExists false, SQLite raises an error if the table is missing; with true, a missing
     * table is silently skipped.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DETECT_ORIGINAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DetectOriginal entity) {
        // Null fields are skipped rather than bound, and a statement can be reused for several
        // entities. Clearing first resets every parameter to NULL, so a skipped field is stored as
        // NULL and does not keep the previous entity's value.
        stmt.clearBindings();

        // Leaving parameter 1 unbound stores NULL in _id, which makes SQLite assign the row id.
        // For example, the first insert into an empty table gets id 1, and updateKeyAfterInsert
        // then copies that id back into the entity.
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(1, timeStamp);
        }
        // Fields of primitive type cannot be null, so they are always bound. Their parameters 2 to
        // 4 match ordinals 1 to 3 of the NOT NULL columns.
        stmt.bindLong(2, entity.getAccStartTime());
        stmt.bindLong(3, entity.getEcgStartTime());
        stmt.bindLong(4, entity.getPpgStartTime());

        String accData = entity.getAccData();
        if (accData != null) {
            stmt.bindString(5, accData);
        }

        String ecgData = entity.getEcgData();
        if (ecgData != null) {
            stmt.bindString(6, ecgData);
        }

        String ppgData = entity.getPpgData();
        if (ppgData != null) {
            stmt.bindString(7, ppgData);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(8, appVersion);
        }

        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(9, deviceVersion);
        }

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(10, deviceName);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(11, deviceId);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(12, deviceType);
        }

        String detectResult = entity.getDetectResult();
        if (detectResult != null) {
            stmt.bindString(13, detectResult);
        }

        String errorCode = entity.getErrorCode();
        if (errorCode != null) {
            stmt.bindString(14, errorCode);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(15, groupId);
        }
        // The parameter is always the ordinal plus one: isUpload has ordinal 15 and goes to
        // parameter 16. Adding a column in the middle shifts every later position, both here and
        // in the readers.
        stmt.bindLong(16, entity.getIsUpload());

        String accountId = entity.getAccountId();
        if(null != accountId){
            stmt.bindString(17,accountId);
        }

        String userStudyId = entity.getUserStudyId();
        if(null != userStudyId){
            stmt.bindString(18,userStudyId);
        }

        stmt.bindLong(19,entity.getHand());

        // The float is widened to a double for the REAL column. readEntity narrows it back with
        // getFloat, so the value read back is the float that was stored.
        stmt.bindDouble(20,entity.getPreVelocity());

        String history = entity.getHistory();
        if(null != history){
            stmt.bindString(21,history);
        }
    }

    /**
     * Writes the same bindings through Android's SQLiteStatement. This overload has to match the
     * DatabaseStatement one position for position, or rows written through the two paths would
     * differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DetectOriginal entity) {
        stmt.clearBindings();

        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(1, timeStamp);
        }
        stmt.bindLong(2, entity.getAccStartTime());
        stmt.bindLong(3, entity.getEcgStartTime());
        stmt.bindLong(4, entity.getPpgStartTime());

        String accData = entity.getAccData();
        if (accData != null) {
            stmt.bindString(5, accData);
        }

        String ecgData = entity.getEcgData();
        if (ecgData != null) {
            stmt.bindString(6, ecgData);
        }

        String ppgData = entity.getPpgData();
        if (ppgData != null) {
            stmt.bindString(7, ppgData);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(8, appVersion);
        }

        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(9, deviceVersion);
        }

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(10, deviceName);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(11, deviceId);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(12, deviceType);
        }

        String detectResult = entity.getDetectResult();
        if (detectResult != null) {
            stmt.bindString(13, detectResult);
        }

        String errorCode = entity.getErrorCode();
        if (errorCode != null) {
            stmt.bindString(14, errorCode);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(15, groupId);
        }
        stmt.bindLong(16, entity.getIsUpload());

        String accountId = entity.getAccountId();
        if (null != accountId) {
            stmt.bindString(17, accountId);
        }

        String userStudyId = entity.getUserStudyId();
        if (null != userStudyId) {
            stmt.bindString(18, userStudyId);
        }

        stmt.bindLong(19, entity.getHand());

        stmt.bindDouble(20, entity.getPreVelocity());

        String history = entity.getHistory();
        if (null != history) {
            stmt.bindString(21, history);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's columns, so it sits at the offset itself. A
        // NULL _id gives null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DetectOriginal readEntity(Cursor cursor, int offset) {
        // Passes values to the constructor in column order 0 to 20. Nullable columns are checked
        // with isNull first, so NULL becomes a Java null. NOT NULL columns are read directly.
        // offset lets the entity's columns start partway through the row: with offset 3,
        // accStartTime is read from cursor column 4.
        DetectOriginal entity = new DetectOriginal(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // timeStamp
                cursor.getLong(offset + 1), // accStartTime
                cursor.getLong(offset + 2), // ecgStartTime
                cursor.getLong(offset + 3), // ppgStartTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // accData
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ecgData
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ppgData
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // appVersion
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deviceVersion
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // deviceName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // deviceId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deviceType
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // detectResult
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // errorCode
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // groupId
                cursor.getInt(offset + 15), // isUpload
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.getInt(offset + 18),
                cursor.getFloat(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DetectOriginal entity, int offset) {
        // Refreshes an existing instance in place rather than creating a new one, so references to
        // it stay valid. Its column-to-field mapping must stay identical to the constructor-based
        // readEntity above.
        entity.setTimeStamp(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccStartTime(cursor.getLong(offset + 1));
        entity.setEcgStartTime(cursor.getLong(offset + 2));
        entity.setPpgStartTime(cursor.getLong(offset + 3));
        entity.setAccData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEcgData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPpgData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAppVersion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeviceVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeviceName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeviceId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeviceType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDetectResult(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setErrorCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGroupId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsUpload(cursor.getInt(offset + 15));
        entity.setAccountId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserStudyId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHand(cursor.getInt(offset + 18));
        // PRE_VELOCITY is stored as a REAL double and is narrowed here to the float the entity
        // holds.
        entity.setPreVelocity(cursor.getFloat(offset + 19));
        entity.setHistory(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    @Override
    protected final Long updateKeyAfterInsert(DetectOriginal entity, long rowId) {
        // Called after a successful insert. It stores SQLite's row id as the timeStamp, so a row
        // inserted with a null key, for example one given id 7, now reports key 7 and passes
        // hasKey.
        entity.setTimeStamp(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DetectOriginal entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getTimeStamp();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DetectOriginal entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null one. A
        // null timeStamp counts as having no key.
        return entity.getTimeStamp() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows for these entities may be updated, not only
        // inserted and deleted.
        return true;
    }

    /**
     * Each Property lists the ordinal, the Java type, the field name, whether it is the primary
     * key, and the column name. Query conditions and orderings are built from these. The ordinals
     * must match the createTable order and the bind and cursor positions above.
     */
    public static class Properties {
        /**
         * Only this property is flagged as the primary key. It maps to the _id column rather than
         * to a column named after the field.
         */
        public final static Property TimeStamp = new Property(0, Long.class, "timeStamp", true, "_id");
        public final static Property AccStartTime = new Property(1, long.class, "accStartTime", false, "ACC_START_TIME");
        public final static Property EcgStartTime = new Property(2, long.class, "ecgStartTime", false, "ECG_START_TIME");
        public final static Property PpgStartTime = new Property(3, long.class, "ppgStartTime", false, "PPG_START_TIME");
        public final static Property AccData = new Property(4, String.class, "accData", false, "ACC_DATA");
        public final static Property EcgData = new Property(5, String.class, "ecgData", false, "ECG_DATA");
        public final static Property PpgData = new Property(6, String.class, "ppgData", false, "PPG_DATA");
        public final static Property AppVersion = new Property(7, String.class, "appVersion", false, "APP_VERSION");
        public final static Property DeviceVersion = new Property(8, String.class, "deviceVersion", false, "DEVICE_VERSION");
        public final static Property DeviceName = new Property(9, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceId = new Property(10, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceType = new Property(11, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property DetectResult = new Property(12, String.class, "detectResult", false, "DETECT_RESULT");
        public final static Property ErrorCode = new Property(13, String.class, "errorCode", false, "ERROR_CODE");
        public final static Property GroupId = new Property(14, String.class, "groupId", false, "GROUP_ID");
        public final static Property IsUpload = new Property(15, int.class, "isUpload", false, "IS_UPLOAD");
        public final static Property AccountId = new Property(16, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property UserStudyId = new Property(17, String.class, "userStudyId", false, "USER_STUDY_ID");
        public final static Property Hand = new Property(18, int.class, "hand", false, "HAND");
        /**
         * Declared as float even though the column is REAL; bindValues widens the value and
         * readEntity narrows it back.
         */
        public final static Property PreVelocity = new Property(19, float.class, "preVelocity", false, "PRE_VELOCITY");
        public final static Property History = new Property(20, String.class, "history", false, "HISTORY");
    }
}
