/*
 * Maps PpgBean objects to rows of the PPG_BEAN SQLite table through hooks that the greenDAO
 * AbstractDao base class calls during insert, update and load. The table is keyed by a text key
 * that the caller supplies, not by a generated row id. The seven columns have a fixed order, and
 * createTable, the Properties ordinals, both bindValues overloads and both readEntity methods must
 * all agree on it. Changing one of them without the others would shift values into the wrong
 * columns.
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
 * DAO for table "PPG_BEAN".
*/
public class PpgBeanDao extends AbstractDao<PpgBean, String> {

    /**
     * The base class and query builders use this name, so it must match the quoted table name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "PPG_BEAN";

    /**
     * Properties of entity PpgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the zero-based cursor column used by readEntity (offset + ordinal),
         * while statement bind indices are one-based, so ordinal 0 binds at index 1. Key is the
         * only property flagged as the primary key.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property PpgData = new Property(3, String.class, "ppgData", false, "PPG_DATA");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        /**
         * Kept as an INTEGER column holding 1 or 0, because SQLite has no boolean type.
         */
        public final static Property Isupload = new Property(5, boolean.class, "isupload", false, "ISUPLOAD");
        public final static Property GroupId = new Property(6, String.class, "groupId", false, "GROUP_ID");
    }


    public PpgBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the owning session to the base class, which the single-argument constructor does
     * not.
     */
    public PpgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of failing with an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIME, TYPE and ISUPLOAD are NOT NULL because they map to Java primitives. The TEXT
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PPG_BEAN\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: key
                "\"ACCOUNT_ID\" TEXT," + // 1: accountId
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"PPG_DATA\" TEXT," + // 3: ppgData
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"ISUPLOAD\" INTEGER NOT NULL ," + // 5: isupload
                "\"GROUP_ID\" TEXT);"); // 6: groupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that is absent does not raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PPG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PpgBean entity) {
        // The statement is reused across entities and null fields are skipped below. Without this
        // clear, a skipped index would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null key is left unbound and so is written as NULL, which the NOT NULL primary key
        // column does not accept.
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
        stmt.bindLong(3, entity.getTime());
 
        String ppgData = entity.getPpgData();
        if (ppgData != null) {
            stmt.bindString(4, ppgData);
        }
        stmt.bindLong(5, entity.getType());
        // true is written as 1 and false as 0, and readEntity reverses this with a non-zero test.
        stmt.bindLong(6, entity.getIsupload() ? 1L: 0L);
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(7, groupId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PpgBean entity) {
        // Binds the same seven values in the same order as the DatabaseStatement overload, for the
        // platform SQLiteStatement type, so the two must change together.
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
 
        String ppgData = entity.getPpgData();
        if (ppgData != null) {
            stmt.bindString(4, ppgData);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getIsupload() ? 1L: 0L);
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(7, groupId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which is non-zero when the row
        // sits inside a wider result, and the key is always the first of the seven columns.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PpgBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. For example, with offset 3 the time comes from cursor
        // column 5 and the group id from column 9. Nullable text columns are tested with isNull,
        // so an SQL NULL stays null in Java.
        PpgBean entity = new PpgBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
            cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ppgData
            cursor.getInt(offset + 4), // type
            cursor.getShort(offset + 5) != 0, // isupload
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // groupId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PpgBean entity, int offset) {
        // Refills an existing instance from the same seven columns, which lets the base class
        // reuse an object instead of allocating a new one.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setPpgData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setIsupload(cursor.getShort(offset + 5) != 0);
        entity.setGroupId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PpgBean entity, long rowId) {
        // The key is the string the caller set, so the SQLite rowId is ignored and the entity's
        // own key is returned unchanged.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PpgBean entity) {
        // A null entity yields null instead of an exception.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PpgBean entity) {
        // Unlike getKey, this has no null check on the entity itself, so the entity must be
        // non-null.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to run update operations on PpgBean entities.
        return true;
    }
    
}
