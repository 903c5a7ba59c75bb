/*
 * Looks up reference PWV rows by age and bulk-saves them through the greenDAO session held by the
 * ConnectionManager singleton. Each call fetches the DAO afresh, so the class keeps no database
 * state of its own.
 */
package com.study.vascular.dao;

import com.study.vascular.database.ConnectionManager;
import com.study.vascular.persistence.bean.DaoSession;
import com.study.vascular.persistence.bean.PWVData;
import com.study.vascular.persistence.bean.PWVDataDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PWVDataSource {

    private static class InstanceHolder {
        private static final PWVDataSource INSTANCE = new PWVDataSource();
    }

    private PWVDataDao getPwvDataDao() {
        return getDaoSession().getPWVDataDao();
    }


    private DaoSession getDaoSession() {
        return ConnectionManager.getInstance().getDaoSession();
    }

    public static PWVDataSource getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Writes the whole list in one transaction via saveInTx, which updates entities that already
     * carry a key and inserts the rest.
     */
    public void saveAll(List<PWVData> list) {
        getPwvDataDao().saveInTx(list);
    }

    /**
     * 根据年龄获取对应的PWV数据
     */
    public PWVData getByAge(int age) {
        // Ages above 90 are clamped, so a request for 95 reads the age-90 row; lower or negative
        // ages are queried exactly as given.
        if (age > 90) {
            age = 90;
        }
        QueryBuilder<PWVData> builder = getPwvDataDao().queryBuilder();
        builder.where(PWVDataDao.Properties.Age.eq(age));
        // limit(1) keeps unique() from throwing when several rows share an age; with no matching
        // row it returns null.
        builder.limit(1);
        return builder.build().unique();
    }

}
