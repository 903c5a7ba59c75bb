/*
 * Builds one greenDAO session over a single database. For each of the eleven entity tables it
 * copies the shared DaoConfig, gives the copy an identity scope of the requested type, builds the
 * DAO on that copy and registers the DAO under its entity class. Callers get DAOs through the
 * getters, and the AbstractDaoSession base uses the registrations to send entity-level calls to
 * the right DAO. The configs are kept as fields because clear() has to reach every identity scope.
 * Sessions built from the same map share the database handle, but each one works on its own config
 * copies.
 */
package com.study.vascular.persistence.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /* 文章表 */
    private final ArticleDao articleDao;
    private final DaoConfig articleDaoConfig;

    /* 每日检测表 */
    private final DayDetectDao dayDetectDao;
    private final DaoConfig dayDetectDaoConfig;

    /* 测量信息表 */
    private final DetectOriginalDao detectOriginalDao;
    private final DaoConfig detectOriginalDaoConfig;

    /* 测量结果表 */
    private final DetectResultDao detectResultDao;
    private final DaoConfig detectResultDaoConfig;

    /* 设备信息 */
    private final DeviceInfoDao deviceInfoDao;
    private final DaoConfig deviceInfoDaoConfig;

    /* 原始ECG */
    private final EcgBeanDao ecgBeanDao;
    private final DaoConfig ecgBeanDaoConfig;

    /* Hi用户信息 */
    private final HiUserInfoDao hiUserInfoDao;
    private final DaoConfig hiUserInfoDaoConfig;

    /* mine消息 */
    private final MineMessageDao mineMessageDao;
    private final DaoConfig mineMessageDaoConfig;

    /* PWV原始数据 */
    private final PWVDataDao pWVDataDao;
    private final DaoConfig pWVDataDaoConfig;

    /* PPG原始数据 */
    private final PpgBeanDao ppgBeanDao;
    private final DaoConfig ppgBeanDaoConfig;

    /* 用户信息 */
    private final UserInfoBeanDao userInfoBeanDao;
    private final DaoConfig userInfoBeanDaoConfig;

    /**
     * daoConfigMap must hold an entry for every one of the eleven DAO classes. A missing entry
     * makes get return null, and the clone call then throws NullPointerException before any DAO
     * exists. The work runs in three passes: configs first, then DAOs, then registration.
     */
    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the map's shared entry, so each session
        // gets its own identity scope. With IdentityScopeType.None the copy gets no cache at all.
        articleDaoConfig = daoConfigMap.get(ArticleDao.class).clone();
        articleDaoConfig.initIdentityScope(identityScopeType);

        dayDetectDaoConfig = daoConfigMap.get(DayDetectDao.class).clone();
        dayDetectDaoConfig.initIdentityScope(identityScopeType);

        detectOriginalDaoConfig = daoConfigMap.get(DetectOriginalDao.class).clone();
        detectOriginalDaoConfig.initIdentityScope(identityScopeType);

        detectResultDaoConfig = daoConfigMap.get(DetectResultDao.class).clone();
        detectResultDaoConfig.initIdentityScope(identityScopeType);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(identityScopeType);

        ecgBeanDaoConfig = daoConfigMap.get(EcgBeanDao.class).clone();
        ecgBeanDaoConfig.initIdentityScope(identityScopeType);

        hiUserInfoDaoConfig = daoConfigMap.get(HiUserInfoDao.class).clone();
        hiUserInfoDaoConfig.initIdentityScope(identityScopeType);

        mineMessageDaoConfig = daoConfigMap.get(MineMessageDao.class).clone();
        mineMessageDaoConfig.initIdentityScope(identityScopeType);

        pWVDataDaoConfig = daoConfigMap.get(PWVDataDao.class).clone();
        pWVDataDaoConfig.initIdentityScope(identityScopeType);

        ppgBeanDaoConfig = daoConfigMap.get(PpgBeanDao.class).clone();
        ppgBeanDaoConfig.initIdentityScope(identityScopeType);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(identityScopeType);

        // Each DAO is built only after its config has its identity scope, because the DAO picks up
        // the scope from the config it is given. Passing this lets each DAO reach its session.
        articleDao = new ArticleDao(articleDaoConfig, this);
        dayDetectDao = new DayDetectDao(dayDetectDaoConfig, this);
        detectOriginalDao = new DetectOriginalDao(detectOriginalDaoConfig, this);
        detectResultDao = new DetectResultDao(detectResultDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        ecgBeanDao = new EcgBeanDao(ecgBeanDaoConfig, this);
        hiUserInfoDao = new HiUserInfoDao(hiUserInfoDaoConfig, this);
        mineMessageDao = new MineMessageDao(mineMessageDaoConfig, this);
        pWVDataDao = new PWVDataDao(pWVDataDaoConfig, this);
        ppgBeanDao = new PpgBeanDao(ppgBeanDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, so the base session's generic calls,
        // such as insert or delete on an entity, find the DAO by the entity's class.
        registerDao(Article.class, articleDao);
        registerDao(DayDetect.class, dayDetectDao);
        registerDao(DetectOriginal.class, detectOriginalDao);
        registerDao(DetectResult.class, detectResultDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(EcgBean.class, ecgBeanDao);
        registerDao(HiUserInfo.class, hiUserInfoDao);
        registerDao(MineMessage.class, mineMessageDao);
        registerDao(PWVData.class, pWVDataDao);
        registerDao(PpgBean.class, ppgBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
    }

    /**
     * Empties every identity scope, so later queries build fresh objects from the database instead
     * of returning cached instances. Objects already handed out are not changed.
     */
    public void clear() {
        articleDaoConfig.clearIdentityScope();
        dayDetectDaoConfig.clearIdentityScope();
        detectOriginalDaoConfig.clearIdentityScope();
        detectResultDaoConfig.clearIdentityScope();
        deviceInfoDaoConfig.clearIdentityScope();
        ecgBeanDaoConfig.clearIdentityScope();
        hiUserInfoDaoConfig.clearIdentityScope();
        mineMessageDaoConfig.clearIdentityScope();
        pWVDataDaoConfig.clearIdentityScope();
        ppgBeanDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO created once in the constructor, which is the same instance for
     * the whole life of the session.
     */
    public ArticleDao getArticleDao() {
        return articleDao;
    }

    public DayDetectDao getDayDetectDao() {
        return dayDetectDao;
    }

    public DetectOriginalDao getDetectOriginalDao() {
        return detectOriginalDao;
    }

    public DetectResultDao getDetectResultDao() {
        return detectResultDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public EcgBeanDao getEcgBeanDao() {
        return ecgBeanDao;
    }

    public HiUserInfoDao getHiUserInfoDao() {
        return hiUserInfoDao;
    }

    public MineMessageDao getMineMessageDao() {
        return mineMessageDao;
    }

    public PWVDataDao getPWVDataDao() {
        return pWVDataDao;
    }

    public PpgBeanDao getPpgBeanDao() {
        return ppgBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

}
