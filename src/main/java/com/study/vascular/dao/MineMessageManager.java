/*
 * Pages through MineMessage rows newest first and saves messages, both asynchronously through
 * greenDAO, with results posted to the caller's DataCallback on the main thread. Saving goes
 * through AsyncRecordManager and so shares its network check.
 */
package com.study.vascular.dao;

import com.study.vascular.database.ConnectionManager;
import com.study.vascular.dbcallback.AsyncCallbackAdapter;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.persistence.bean.MineMessage;
import com.study.vascular.persistence.bean.MineMessageDao;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class MineMessageManager {

    private static class MineMessageManagerHolder {
        private final static MineMessageManager INSTANCE = new MineMessageManager();
    }

    public static MineMessageManager getInstance() {
        return MineMessageManagerHolder.INSTANCE;
    }


    /**
     * 获得异步处理数据会话
     */
    public AsyncSession getAsyncSession() {
        return ConnectionManager.getInstance().getDaoSession().startAsyncSession();
    }

    private MineMessageDao getMineMessageDao2() {
        return ConnectionManager.getInstance().getDaoSession().getMineMessageDao();
    }


    /**
     * 异步分页查询
     */
    public void asyncQueryPage(int limit, int offset, DataCallback callback) {
        AsyncSession asyncSession = getAsyncSession();
        asyncSession.setListenerMainThread(new AsyncCallbackAdapter(callback));
        QueryBuilder<MineMessage> builder = getMineMessageDao2().queryBuilder();
        builder.orderDesc(MineMessageDao.Properties.Date);
        // offset is a page index multiplied by limit: with limit 20 and offset 2, the query skips
        // 40 rows and returns rows 41 to 60.
        builder.offset(offset * limit);
        // greenDAO accepts an offset only together with a limit, which is always set here.
        builder.limit(limit);
        Query<MineMessage> query = builder.build();
        /**查询结果*/
        asyncSession.queryList(query);
    }

    /**
     * 异步保存消息
     *
     * @param data     消息
     * @param callback 回调
     */
    public void asyncSave(MineMessage data, DataCallback callback) {
        // Without network nothing is saved and the callback never fires, as in
        // AsyncRecordManager.saveAsync.
        AsyncRecordManager.getInstance().saveAsync(data, callback);
    }
}
