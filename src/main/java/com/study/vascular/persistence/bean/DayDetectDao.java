/*
 * Maps DayDetect objects to the DAY_DETECT table for greenDAO. Static helpers create and drop the
 * table, bindValues writes an entity's ten fields into a prepared statement, and readEntity
 * rebuilds an entity from a cursor row. Column order is fixed jointly by the Properties ordinals,
 * the CREATE TABLE text, the bind indexes and the cursor offsets, so a change to one must be made
 * in all four. The table has no primary key: the key type is Void and every key method reports
 * none, which leaves the UNIQUE KEY text column to tell rows apart.
 */
package com.study.vascular.persistence.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DayDetect dao
 */

public class DayDetectDao extends AbstractDao<DayDetect, Void> {

    public static final String TABLENAME = "DAY_DETECT";

    /**
     * Ordinal i is the column's position in the table and the offset that readEntity adds. The
     * bind index is i + 1 because statement bindings count from 1. The false flags mark no
     * property as primary key.
     */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", false, "KEY");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property AccountId = new Property(2, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property Max = new Property(3, float.class, "max", false, "MAX");
        public final static Property Min = new Property(4, float.class, "min", false, "MIN");
        public final static Property Avg = new Property(5, float.class, "avg", false, "AVG");
        public final static Property UserInfo = new Property(6, String.class, "userInfo", false, "USER_INFO");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property Number = new Property(8, int.class, "number", false, "NUMBER");
        public final static Property UploadState = new Property(9, String.class, "uploadState", false, "UPLOAD_STATE");
    }

    public DayDetectDao(DaoConfig config) {
        super(config);
    }

    public DayDetectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */

    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement does nothing if the table already exists, so it
        // can run against an existing database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEY is UNIQUE but nullable. SQLite lets many rows hold NULL there, while two rows with
        // the same text key conflict, and INSERT OR REPLACE settles that conflict by replacing the
        // older row.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_DETECT\" (" +
                "\"KEY\" TEXT UNIQUE ," + // 0: key
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"ACCOUNT_ID\" TEXT," + // 2: accountId
                "\"MAX\" REAL NOT NULL ," + // 3: max
                "\"MIN\" REAL NOT NULL ," + // 4: min
                "\"AVG\" REAL NOT NULL ," + // 5: avg
                "\"USER_INFO\" TEXT," + // 6: userInfo
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"NUMBER\" INTEGER NOT NULL ," + // 8: number
                "\"UPLOAD_STATE\" TEXT);"); // 9: uploadState
    }

    /**
     * Drops the underlying database table.
     */

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_DETECT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DayDetect entity) {
        // Statements are reused, so clearing first is what leaves a null string field as SQL NULL.
        // Without it, the previous entity's value would stay bound in that slot.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns. Floats are
        // widened to double for bindDouble.
        stmt.bindLong(2, entity.getTime());

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(3, accountId);
        }
        stmt.bindDouble(4, entity.getMax());
        stmt.bindDouble(5, entity.getMin());
        stmt.bindDouble(6, entity.getAvg());

        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(7, userInfo);
        }
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getNumber());

        String uploadState = entity.getUploadState();
        if (uploadState != null) {
            stmt.bindString(10, uploadState);
        }
    }

    /**
     * Performs the same binding for the raw Android statement type. The two overloads must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DayDetect entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getTime());

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(3, accountId);
        }
        stmt.bindDouble(4, entity.getMax());
        stmt.bindDouble(5, entity.getMin());
        stmt.bindDouble(6, entity.getAvg());

        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(7, userInfo);
        }
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getNumber());

        String uploadState = entity.getUploadState();
        if (uploadState != null) {
            stmt.bindString(10, uploadState);
        }
    }

    /**
     * With no primary key, every key method returns null or false. The identity scope has no key
     * to cache entities by, and updateKeyAfterInsert gives nothing back to write into the entity
     * after an insert.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public DayDetect readEntity(Cursor cursor, int offset) {
        // NULL text columns come back as null strings. Numeric columns are read directly because
        // the schema declares them NOT NULL.
        DayDetect entity = new DayDetect( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
                cursor.getLong(offset + 1), // time
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountId
                cursor.getFloat(offset + 3), // max
                cursor.getFloat(offset + 4), // min
                cursor.getFloat(offset + 5), // avg
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userInfo
                cursor.getInt(offset + 7), // type
                cursor.getInt(offset + 8), // number
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // uploadState
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DayDetect entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setAccountId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMax(cursor.getFloat(offset + 3));
        entity.setMin(cursor.getFloat(offset + 4));
        entity.setAvg(cursor.getFloat(offset + 5));
        entity.setUserInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setNumber(cursor.getInt(offset + 8));
        entity.setUploadState(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Void updateKeyAfterInsert(DayDetect entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(DayDetect entity) {
        return null;
    }

    @Override
    public boolean hasKey(DayDetect entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
