/*
 * Checks that DatabaseHelper.onUpgrade from version 1 to 2 migrates an old DAY_DETECT table in
 * place. A bare database gets the older schema and one row, onUpgrade runs on it directly, and a
 * greenDAO session reads the row back through the current DayDetectDao while also finding the
 * newly made UserInfoBean table empty.
 */
package com.study.vascular.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.study.vascular.persistence.bean.DaoMaster;
import com.study.vascular.persistence.bean.DaoSession;
import com.study.vascular.persistence.bean.DayDetect;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {

    @Test
    public void upgradeKeepsRowsAndFillsColumnsTheOldTableLacked() {
        // SQLiteDatabase.create(null) gives an in-memory database, so no file or earlier test data
        // takes part.
        Database db = new StandardDatabase(SQLiteDatabase.create(null));
        // DAY_DETECT as an older version had it: no NUMBER, no UPLOAD_STATE
        db.execSQL("CREATE TABLE \"DAY_DETECT\" (\"KEY\" TEXT UNIQUE ,\"TIME\" INTEGER NOT NULL ,\"ACCOUNT_ID\" TEXT,"
                + "\"MAX\" REAL NOT NULL ,\"MIN\" REAL NOT NULL ,\"AVG\" REAL NOT NULL ,\"USER_INFO\" TEXT,\"TYPE\" INTEGER NOT NULL)");
        db.execSQL("INSERT INTO DAY_DETECT VALUES ('5_acc', 5, 'acc', 9.5, 6.5, 7.5, '1_40_170_60', 2)");

        new DatabaseHelper(RuntimeEnvironment.getApplication(), "upgrade.db").onUpgrade(db, 1, 2);

        DaoSession session = new DaoMaster(db).newSession();
        DayDetect day = session.getDayDetectDao().queryBuilder().unique();
        assertEquals("5_acc", day.getKey());
        assertEquals(7.5f, day.getAvg(), 0f);
        // The expected 40 is the second underscore-separated field of the old USER_INFO text
        // '1_40_170_60'; the two columns the old table lacked come back as 0 and null.
        assertEquals(40, day.getAge());
        assertEquals(0, day.getNumber());
        assertNull(day.getUploadState());
        // a table the old version lacked is made
        assertEquals(0, session.getUserInfoBeanDao().count());
    }
}
