/*
 * greenDAO data-access object that maps EcgBean to the table ECG_BEAN, using a String primary key.
 * The column positions 0 to 5 are fixed by Properties, and each of them is used the same way by
 * createTable, by both bindValues overloads (as 1-based bind indexes) and by both readEntity
 * overloads (as cursor offsets). A new column therefore has to go at the same position in all of
 * these. AbstractDao calls these hooks to insert, update and load rows, and the key always comes
 * from the entity itself, not from SQLite's row id.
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
 * DAO for table "ECG_BEAN".
 */
public class EcgBeanDao extends AbstractDao<EcgBean, String> {

    public static final String TABLENAME = "ECG_BEAN";

    /**
     * Properties of entity EcgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and the fourth marks the primary key; Key is
         * the only property that passes true.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property EcgData = new Property(3, String.class, "ecgData", false, "ECG_DATA");
        public final static Property Isupload = new Property(4, boolean.class, "isupload", false, "ISUPLOAD");
        public final static Property GroupId = new Property(5, String.class, "groupId", false, "GROUP_ID");
    }


    public EcgBeanDao(DaoConfig config) {
        super(config);
    }

    public EcgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "ECG_BEAN"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECG_BEAN\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: key
                "\"ACCOUNT_ID\" TEXT," + // 1: accountId
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"ECG_DATA\" TEXT," + // 3: ecgData
                "\"ISUPLOAD\" INTEGER NOT NULL ," + // 4: isupload
                "\"GROUP_ID\" TEXT);"); // 5: groupId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EcgBean entity) {
        // Clearing comes first because the statement is reused. A null field is skipped below, and
        // without this call it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
        // TIME and ISUPLOAD are bound without a null check because they are primitives and their
        // columns are NOT NULL; a null key leaves parameter 1 as NULL, which the KEY NOT NULL
        // constraint rejects.
        stmt.bindLong(3, entity.getTime());

        String ecgData = entity.getEcgData();
        if (ecgData != null) {
            stmt.bindString(4, ecgData);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column, and readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(5, entity.getIsupload() ? 1L : 0L);

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(6, groupId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EcgBean entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
        stmt.bindLong(3, entity.getTime());

        String ecgData = entity.getEcgData();
        if (ecgData != null) {
            stmt.bindString(4, ecgData);
        }
        stmt.bindLong(5, entity.getIsupload() ? 1L : 0L);

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(6, groupId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so offset + 0 is KEY.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public String getKey(EcgBean entity) {
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EcgBean entity) {
        // Unlike getKey, this does not check entity for null and throws NullPointerException when
        // it is null.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public EcgBean readEntity(Cursor cursor, int offset) {
        // The nullable TEXT columns are checked with isNull first; TIME and ISUPLOAD are read
        // directly because their columns can never be NULL.
        EcgBean entity = new EcgBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
                cursor.getLong(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ecgData
                cursor.getShort(offset + 4) != 0, // isupload
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // groupId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EcgBean entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setEcgData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsupload(cursor.getShort(offset + 4) != 0);
        entity.setGroupId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * The rowId that SQLite returns is ignored, so the entity's own String key stays its identity
     * after the insert.
     */
    @Override
    protected final String updateKeyAfterInsert(EcgBean entity, long rowId) {
        return entity.getKey();
    }
}
