/*
 * Builds one DAO per entity over a single database and hands them out. For each entity the
 * constructor clones the DaoConfig from the map that DaoMaster shares and gives the clone an
 * identity scope of the requested type. It then wraps the clone in a DAO and registers that DAO
 * for its entity class, so the base session can route generic calls by class.
 */
package tech.veldenix.projectx.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity over one database, in the form greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig contactDatabaseModelDaoConfig;
    private final DaoConfig timeSpentAnalysisDatabaseModelDaoConfig;

    private final ContactDatabaseModelDao contactDatabaseModelDao;
    private final TimeSpentAnalysisDatabaseModelDao timeSpentAnalysisDatabaseModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the shared config untouched, so the identity scope set on the next line
        // belongs to this session's copy alone.
        contactDatabaseModelDaoConfig = daoConfigMap.get(ContactDatabaseModelDao.class).clone();
        contactDatabaseModelDaoConfig.initIdentityScope(type);

        timeSpentAnalysisDatabaseModelDaoConfig = daoConfigMap.get(TimeSpentAnalysisDatabaseModelDao.class).clone();
        timeSpentAnalysisDatabaseModelDaoConfig.initIdentityScope(type);

        contactDatabaseModelDao = new ContactDatabaseModelDao(contactDatabaseModelDaoConfig, this);
        timeSpentAnalysisDatabaseModelDao = new TimeSpentAnalysisDatabaseModelDao(timeSpentAnalysisDatabaseModelDaoConfig, this);

        registerDao(ContactDatabaseModel.class, contactDatabaseModelDao);
        registerDao(TimeSpentAnalysisDatabaseModel.class, timeSpentAnalysisDatabaseModelDao);
    }

    public ContactDatabaseModelDao getContactDatabaseModelDao() {
        return contactDatabaseModelDao;
    }

    public TimeSpentAnalysisDatabaseModelDao getTimeSpentAnalysisDatabaseModelDao() {
        return timeSpentAnalysisDatabaseModelDao;
    }
}
