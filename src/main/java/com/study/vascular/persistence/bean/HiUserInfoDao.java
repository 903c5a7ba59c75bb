/*
 * greenDAO mapping between HiUserInfo and the three-column HI_USER_INFO table. Properties fixes
 * the column order _id, USER_STUDY_ID, USER_INFO. That order is shared by createTable, the
 * statement parameters 1 to 3 and the cursor offsets 0 to 2. Adding or moving a field therefore
 * means changing all of these places together.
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
 * DAO for table "HI_USER_INFO".
 */
public class HiUserInfoDao extends AbstractDao<HiUserInfo, Long> {

    public static final String TABLENAME = "HI_USER_INFO";

    /**
     * Properties of entity HiUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are zero-based cursor positions; the statement parameters for the same columns
         * are one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserStudyId = new Property(1, String.class, "userStudyId", false, "USER_STUDY_ID");
        public final static Property UserInfo = new Property(2, String.class, "userInfo", false, "USER_INFO");
    }

    public HiUserInfoDao(DaoConfig config) {
        super(config);
    }

    public HiUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both text columns accept NULL, which matches the null checks in bindValues and
        // readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"HI_USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_STUDY_ID\" TEXT," + // 1: userStudyId
                "\"USER_INFO\" TEXT);"); // 2: userInfo
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HI_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HiUserInfo entity) {
        // Clearing first turns each field skipped for being null into a SQL NULL, rather than a
        // value left over from a previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userStudyId = entity.getUserStudyId();
        if (userStudyId != null) {
            // Parameter 2 corresponds to ordinal 1, USER_STUDY_ID, because SQLite parameters start
            // at 1 while Property ordinals start at 0.
            stmt.bindString(2, userStudyId);
        }

        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(3, userInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HiUserInfo entity) {
        // Same binding as the overload above, for a plain Android SQLiteStatement; the two must
        // stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userStudyId = entity.getUserStudyId();
        if (userStudyId != null) {
            stmt.bindString(2, userStudyId);
        }

        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(3, userInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so a NULL _id returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HiUserInfo readEntity(Cursor cursor, int offset) {
        // Builds a new object from columns offset to offset + 2. With offset 3, for example, _id
        // is read from cursor column 3 and USER_INFO from column 5.
        HiUserInfo entity = new HiUserInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userStudyId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // userInfo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HiUserInfo entity, int offset) {
        // Refills an existing instance in place instead of creating one, using the same column
        // positions as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserStudyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(HiUserInfo entity, long rowId) {
        // Copies the generated row id back, so a later update or delete of this same object
        // targets the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HiUserInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HiUserInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base DAO write the key and refreshed column values into existing
        // HiUserInfo objects.
        return true;
    }

}
