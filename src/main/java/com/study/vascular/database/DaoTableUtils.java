package com.study.vascular.database;

import android.database.Cursor;

import com.study.common.log.LogUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级：按DAO重建表并保留旧数据
 */
class DaoTableUtils {
    private static final String TAG = "DaoTableUtils";

    /**
     * 旧表改名，按DAO建新表，拷贝两表共有的列（新增的非空列取0），删除旧表
     */
    static void upgradeTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoConfig config = new DaoConfig(db, daoClass);
        String table = config.tablename;
        String temp = table + "_TEMP";
        List<String> oldColumns = getColumns(db, table);
        try {
            if (!oldColumns.isEmpty()) {
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        } catch (Exception e) {
            throw new IllegalStateException("upgrade " + table + " failed", e);
        }
        if (oldColumns.isEmpty()) {
            return;
        }
        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        for (Property property : config.properties) {
            String column = "\"" + property.columnName + "\"";
            if (oldColumns.contains(property.columnName)) {
                select.append(select.length() == 0 ? "" : ",").append(column);
            } else if (property.type.isPrimitive()) {
                select.append(select.length() == 0 ? "" : ",").append("0");
            } else {
                continue;
            }
            into.append(into.length() == 0 ? "" : ",").append(column);
        }
        db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + select + " FROM \"" + temp + "\"");
        db.execSQL("DROP TABLE \"" + temp + "\"");
        LogUtils.i(TAG, "upgradeTable " + table + " columns " + into);
    }

    private static List<String> getColumns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
