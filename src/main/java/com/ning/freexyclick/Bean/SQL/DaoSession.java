/*
 * Holds the session's AutoBeanDao, built from a private copy of the master's config with the
 * chosen identity scope. Callers get the DAO through getAutoBeanDao and empty its entity cache
 * with clear.
 */
package com.ning.freexyclick.Bean.SQL;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig autoBeanDaoConfig;

    private final AutoBeanDao autoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, 
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning gives each session its own identity scope, so caching or clearing in one session
        // does not affect another session built from the same master.
        autoBeanDaoConfig = daoConfigMap.get(AutoBeanDao.class).clone();
        autoBeanDaoConfig.initIdentityScope(type);

        autoBeanDao = new AutoBeanDao(autoBeanDaoConfig, this);

        registerDao(AutoBean.class, autoBeanDao);
    }
    
    public void clear() {
        autoBeanDaoConfig.clearIdentityScope();
    }

    public AutoBeanDao getAutoBeanDao() {
        return autoBeanDao;
    }

}
