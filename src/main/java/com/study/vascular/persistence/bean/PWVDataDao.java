/*
 * greenDAO mapping between PWVData and the five-column PWVDATA table. Age and the three limits are
 * primitives, so their columns are NOT NULL and are bound and read without null checks; only the
 * id column may be NULL. The column order _id, AGE, LOWER_LIMIT, STANDARD_LIMIT, HEIGHT_LIMIT is
 * shared by createTable, the statement parameters 1 to 5 and the cursor offsets 0 to 4.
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
 * DAO for table "PWVDATA".
 */
public class PWVDataDao extends AbstractDao<PWVData, Long> {

    public static final String TABLENAME = "PWVDATA";

    /**
     * Properties of entity PWVData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * These primitive types line up with the NOT NULL columns declared in createTable.
         */
        public final static Property Age = new Property(1, int.class, "age", false, "AGE");
        public final static Property LowerLimit = new Property(2, float.class, "lowerLimit", false, "LOWER_LIMIT");
        public final static Property StandardLimit = new Property(3, float.class, "standardLimit", false, "STANDARD_LIMIT");
        public final static Property HeightLimit = new Property(4, float.class, "heightLimit", false, "HEIGHT_LIMIT");
    }

    public PWVDataDao(DaoConfig config) {
        super(config);
    }

    public PWVDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An insert must supply all four NOT NULL columns, and bindValues always does so because
        // primitives cannot be null.
        db.execSQL("CREATE TABLE " + constraint + "\"PWVDATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AGE\" INTEGER NOT NULL ," + // 1: age
                "\"LOWER_LIMIT\" REAL NOT NULL ," + // 2: lowerLimit
                "\"STANDARD_LIMIT\" REAL NOT NULL ," + // 3: standardLimit
                "\"HEIGHT_LIMIT\" REAL NOT NULL);"); // 4: heightLimit
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PWVDATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PWVData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, so an entity whose age was never set is stored with age 0 rather than
        // NULL.
        stmt.bindLong(2, entity.getAge());
        // The float limits widen to double for binding. SQLite stores REAL as 8-byte floats, so
        // 7.5f is stored as 7.5 and getFloat reads it back as 7.5f.
        stmt.bindDouble(3, entity.getLowerLimit());
        stmt.bindDouble(4, entity.getStandardLimit());
        stmt.bindDouble(5, entity.getHeightLimit());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PWVData entity) {
        // Same binding for the Android statement type; the two overloads must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAge());
        stmt.bindDouble(3, entity.getLowerLimit());
        stmt.bindDouble(4, entity.getStandardLimit());
        stmt.bindDouble(5, entity.getHeightLimit());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only _id can be NULL in this table, so it is the only column read with an isNull check.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PWVData readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without null checks because createTable declares them NOT
        // NULL.
        PWVData entity = new PWVData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // age
                cursor.getFloat(offset + 2), // lowerLimit
                cursor.getFloat(offset + 3), // standardLimit
                cursor.getFloat(offset + 4) // heightLimit
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PWVData entity, int offset) {
        // Updates every field of the passed object from the row, using the same columns and
        // offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAge(cursor.getInt(offset + 1));
        entity.setLowerLimit(cursor.getFloat(offset + 2));
        entity.setStandardLimit(cursor.getFloat(offset + 3));
        entity.setHeightLimit(cursor.getFloat(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(PWVData entity, long rowId) {
        // Stores the new row id so the entity can be updated or deleted by key right after
        // insertion.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PWVData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PWVData entity) {
        // False while id is null; for an object built with the no-argument constructor, that holds
        // until an insert assigns an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
