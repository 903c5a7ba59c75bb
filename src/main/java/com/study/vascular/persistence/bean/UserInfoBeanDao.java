/*
 * greenDAO data access object for UserInfoBean rows in USER_INFO_BEAN, keyed by the String
 * accountId. The Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and
 * the cursor offsets all describe the same 15 columns. Each is the ordinal plus a fixed shift:
 * property 14 (city) is bound at index 15 and read at offset + 14. Adding or moving a field means
 * changing all four places, the table and the bean's constructor in step.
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
 * DAO for table "USER_INFO_BEAN".
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, String> {

    public static final String TABLENAME = "USER_INFO_BEAN";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * AccountId is the only property flagged as the key.
         */
        public final static Property AccountId = new Property(0, String.class, "accountId", true, "ACCOUNT_ID");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property UserStudyId = new Property(2, String.class, "userStudyId", false, "USER_STUDY_ID");
        public final static Property Flag = new Property(3, int.class, "flag", false, "FLAG");
        public final static Property Sex = new Property(4, int.class, "sex", false, "SEX");
        public final static Property Age = new Property(5, int.class, "age", false, "AGE");
        public final static Property BirthDate = new Property(6, String.class, "birthDate", false, "BIRTH_DATE");
        public final static Property Height = new Property(7, int.class, "height", false, "HEIGHT");
        public final static Property Bodyweight = new Property(8, int.class, "bodyweight", false, "BODYWEIGHT");
        public final static Property Username = new Property(9, String.class, "username", false, "USERNAME");
        public final static Property PhoneNumber = new Property(10, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property UserPhoto = new Property(11, String.class, "userPhoto", false, "USER_PHOTO");
        public final static Property Effective = new Property(12, int.class, "effective", false, "EFFECTIVE");
        public final static Property Province = new Property(13, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(14, String.class, "city", false, "CITY");
    }

    /**
     * Constructor with a config only and no session attached.
     */
    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement does nothing when the table already exists, for example
        // on a later app start. Without it, a second call fails because the table is already
        // there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields map to INTEGER NOT NULL because Java ints and longs cannot hold null.
        // String fields stay nullable, except the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" + //
                "\"ACCOUNT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: accountId
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"USER_STUDY_ID\" TEXT," + // 2: userStudyId
                "\"FLAG\" INTEGER NOT NULL ," + // 3: flag
                "\"SEX\" INTEGER NOT NULL ," + // 4: sex
                "\"AGE\" INTEGER NOT NULL ," + // 5: age
                "\"BIRTH_DATE\" TEXT," + // 6: birthDate
                "\"HEIGHT\" INTEGER NOT NULL ," + // 7: height
                "\"BODYWEIGHT\" INTEGER NOT NULL ," + // 8: bodyweight
                "\"USERNAME\" TEXT," + // 9: username
                "\"PHONE_NUMBER\" TEXT," + // 10: phoneNumber
                "\"USER_PHOTO\" TEXT," + // 11: userPhoto
                "\"EFFECTIVE\" INTEGER NOT NULL ," + // 12: effective
                "\"PROVINCE\" TEXT," + // 13: province
                "\"CITY\" TEXT);"); // 14: city
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // Clearing first matters because cached statements are reused. A null string below is
        // simply not bound, and after clearBindings that parameter is NULL rather than the
        // previous entity's value.
        stmt.clearBindings();

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(1, accountId);
        }
        // Primitive values are always bound because they can never be null. SQLite parameters are
        // 1-based, so ordinal 1 (time) goes to index 2.
        stmt.bindLong(2, entity.getTime());

        String userStudyId = entity.getUserStudyId();
        if (userStudyId != null) {
            stmt.bindString(3, userStudyId);
        }
        stmt.bindLong(4, entity.getFlag());
        stmt.bindLong(5, entity.getSex());
        stmt.bindLong(6, entity.getAge());

        String birthDate = entity.getBirthDate();
        if (birthDate != null) {
            stmt.bindString(7, birthDate);
        }
        stmt.bindLong(8, entity.getHeight());
        stmt.bindLong(9, entity.getBodyweight());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(10, username);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(11, phoneNumber);
        }

        String userPhoto = entity.getUserPhoto();
        if (userPhoto != null) {
            stmt.bindString(12, userPhoto);
        }
        stmt.bindLong(13, entity.getEffective());

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        stmt.clearBindings();

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(1, accountId);
        }
        stmt.bindLong(2, entity.getTime());

        String userStudyId = entity.getUserStudyId();
        if (userStudyId != null) {
            stmt.bindString(3, userStudyId);
        }
        stmt.bindLong(4, entity.getFlag());
        stmt.bindLong(5, entity.getSex());
        stmt.bindLong(6, entity.getAge());

        String birthDate = entity.getBirthDate();
        if (birthDate != null) {
            stmt.bindString(7, birthDate);
        }
        stmt.bindLong(8, entity.getHeight());
        stmt.bindLong(9, entity.getBodyweight());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(10, username);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(11, phoneNumber);
        }

        String userPhoto = entity.getUserPhoto();
        if (userPhoto != null) {
            stmt.bindString(12, userPhoto);
        }
        stmt.bindLong(13, entity.getEffective());

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; the offset lets this entity's columns start anywhere inside
        // a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // Nullable TEXT columns are checked with isNull so that a stored NULL becomes a Java null;
        // primitive columns are read directly.
        UserInfoBean entity = new UserInfoBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // accountId
                cursor.getLong(offset + 1), // time
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userStudyId
                cursor.getInt(offset + 3), // flag
                cursor.getInt(offset + 4), // sex
                cursor.getInt(offset + 5), // age
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthDate
                cursor.getInt(offset + 7), // height
                cursor.getInt(offset + 8), // bodyweight
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // username
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // phoneNumber
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // userPhoto
                cursor.getInt(offset + 12), // effective
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // province
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // city
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Fills an existing instance instead of creating one, using the same offsets as the
        // constructor form above.
        entity.setAccountId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setUserStudyId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFlag(cursor.getInt(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setAge(cursor.getInt(offset + 5));
        entity.setBirthDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeight(cursor.getInt(offset + 7));
        entity.setBodyweight(cursor.getInt(offset + 8));
        entity.setUsername(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhoneNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserPhoto(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEffective(cursor.getInt(offset + 12));
        entity.setProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final String updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // The key is the accountId the caller supplied, so the SQLite rowId is not used.
        return entity.getAccountId();
    }

    @Override
    public String getKey(UserInfoBean entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getAccountId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoBean entity) {
        // The entity itself must be non-null here; a null accountId reports that no key is set.
        return entity.getAccountId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
