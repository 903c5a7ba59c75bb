package com.study.vascular.dao;

import com.study.vascular.database.ConnectionManager;
import com.study.vascular.persistence.bean.DaoSession;
import com.study.vascular.persistence.bean.PWVData;
import com.study.vascular.persistence.bean.PWVDataDao;

import java.util.List;

import k.b.a.k.h_2;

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

    public void saveAll(List<PWVData> list) {
        getPwvDataDao().saveInTx(list);
    }

    /**
     * 根据年龄获取对应的PWV数据
     */
    public PWVData loadByAge(int age) {
        if (age > 90) {
            age = 90;
        }
        h_2<PWVData> builder = getPwvDataDao().queryBuilder();
        builder.s(PWVDataDao.Properties.Age.c(age));
        builder.m(1);
        return builder.c().g();
    }

}
