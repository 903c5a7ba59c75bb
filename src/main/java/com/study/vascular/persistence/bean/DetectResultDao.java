/*
 * Maps DetectResult onto the DETECT_RESULT table for greenDAO. Properties names the nine columns
 * and their positions, and createTable and dropTable manage the schema. The two bindValues
 * overloads write an entity into an insert or update statement, and the readEntity methods copy a
 * cursor row back. The table has no primary key: the key type is Void, the key methods return null
 * or false, and TIME is declared UNIQUE NOT NULL instead. Column positions must stay identical
 * across Properties, createTable, bindValues and readEntity.
 */
package com.study.vascular.persistence.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "DETECT_RESULT".
 */
public class DetectResultDao extends AbstractDao<DetectResult, Void> {

    public static final String TABLENAME = "DETECT_RESULT";

    /**
     * Properties of entity DetectResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 are the cursor offsets used by readEntity; bind indexes in bindValues
         * are these plus one because SQLite parameters start at 1.
         */
        public final static Property Time = new Property(0, long.class, "time", false, "TIME");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property Velocity = new Property(2, float.class, "velocity", false, "VELOCITY");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Advise = new Property(4, int.class, "advise", false, "ADVISE");
        public final static Property Pulse = new Property(5, int.class, "pulse", false, "PULSE");
        public final static Property UserInfo = new Property(6, String.class, "userInfo", false, "USER_INFO");
        public final static Property SymptomsReporteds = new Property(7, String.class, "symptomsReporteds", false, "SYMPTOMS_REPORTEDS");
        public final static Property UploadState = new Property(8, String.class, "uploadState", false, "UPLOAD_STATE");
    }


    public DetectResultDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public DetectResultDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because TIME is UNIQUE, two results with the same millisecond timestamp cannot both be
        // stored. The nullable TEXT columns are the ones bindValues may leave unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"DETECT_RESULT\" (" +
                "\"TIME\" INTEGER NOT NULL UNIQUE ," + // 0: time
                "\"ACCOUNT_ID\" TEXT," + // 1: accountId
                "\"VELOCITY\" REAL NOT NULL ," + // 2: velocity
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"ADVISE\" INTEGER NOT NULL ," + // 4: advise
                "\"PULSE\" INTEGER NOT NULL ," + // 5: pulse
                "\"USER_INFO\" TEXT," + // 6: userInfo
                "\"SYMPTOMS_REPORTEDS\" TEXT," + // 7: symptomsReporteds
                "\"UPLOAD_STATE\" TEXT);"); // 8: uploadState
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DETECT_RESULT\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DetectResult entity) {
        // The statement is reused, so clearing first stops an earlier entity's strings from
        // landing in columns that are null now; an unbound parameter is written as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime());

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
        // The float velocity is widened to double for binding and narrowed back with getFloat on
        // read.
        stmt.bindDouble(3, entity.getVelocity());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getAdvise());
        stmt.bindLong(6, entity.getPulse());

        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(7, userInfo);
        }

        String symptomsReporteds = entity.getSymptomsReporteds();
        if (symptomsReporteds != null) {
            stmt.bindString(8, symptomsReporteds);
        }

        String uploadState = entity.getUploadState();
        if (uploadState != null) {
            stmt.bindString(9, uploadState);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DetectResult entity) {
        // Same binding as the DatabaseStatement overload, for the raw SQLiteStatement path; the
        // two must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTime());

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
        stmt.bindDouble(3, entity.getVelocity());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getAdvise());
        stmt.bindLong(6, entity.getPulse());

        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(7, userInfo);
        }

        String symptomsReporteds = entity.getSymptomsReporteds();
        if (symptomsReporteds != null) {
            stmt.bindString(8, symptomsReporteds);
        }

        String uploadState = entity.getUploadState();
        if (uploadState != null) {
            stmt.bindString(9, uploadState);
        }
    }

    /**
     * There is no key column, so nothing is read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public DetectResult readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the first entity column, so a row may carry other columns
        // before it. NULL TEXT values become null, not empty strings.
        DetectResult entity = new DetectResult( //
                cursor.getLong(offset + 0), // time
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
                cursor.getFloat(offset + 2), // velocity
                cursor.getInt(offset + 3), // type
                cursor.getInt(offset + 4), // advise
                cursor.getInt(offset + 5), // pulse
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userInfo
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // symptomsReporteds
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // uploadState
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DetectResult entity, int offset) {
        // Refreshes an existing object in place with the same column mapping as the constructor
        // path.
        entity.setTime(cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVelocity(cursor.getFloat(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setAdvise(cursor.getInt(offset + 4));
        entity.setPulse(cursor.getInt(offset + 5));
        entity.setUserInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSymptomsReporteds(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUploadState(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(DetectResult entity, long rowId) {
        // Nothing is copied back after insert because the entity has no key field to receive the
        // row id.
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(DetectResult entity) {
        // Returns null even for a stored entity, since rows are identified only by their column
        // values.
        return null;
    }

    @Override
    public boolean hasKey(DetectResult entity) {
        // Returns false for every DetectResult, so greenDAO treats each one as keyless.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
