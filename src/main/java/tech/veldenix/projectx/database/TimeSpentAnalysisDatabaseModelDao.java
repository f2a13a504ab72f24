/*
 * Maps TimeSpentAnalysisDatabaseModel objects to and from rows of one SQLite table for greenDAO's
 * AbstractDao. The Properties ordinals 0 to 4 fix the column order. createTable declares the
 * columns in that order, bindValues binds them at positions 1 to 5, and readEntity reads them at
 * cursor offset plus 0 to 4. TimeSpentAnalysisQueries builds its filters from the Session and
 * ScreenName properties.
 */
package tech.veldenix.projectx.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIME_SPENT_ANALYSIS_DATABASE_MODEL", in the form greenDAO's generator gives.
 */
public class TimeSpentAnalysisDatabaseModelDao extends AbstractDao<TimeSpentAnalysisDatabaseModel, Long> {

    public static final String TABLENAME = "TIME_SPENT_ANALYSIS_DATABASE_MODEL";

    /**
     * Properties of entity TimeSpentAnalysisDatabaseModel, used to build queries.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScreenName = new Property(1, String.class, "screenName", false, "SCREEN_NAME");
        /**
         * TimeSpentAnalysisQueries compares this column with lt to pick earlier sessions and with
         * eq to pick a single session.
         */
        public final static Property Session = new Property(2, int.class, "session", false, "SESSION");
        public final static Property StartTime = new Property(3, long.class, "startTime", false, "START_TIME");
        public final static Property TotalTimeSpent = new Property(4, long.class, "totalTimeSpent", false, "TOTAL_TIME_SPENT");
    }

    public TimeSpentAnalysisDatabaseModelDao(DaoConfig config) {
        super(config);
    }

    public TimeSpentAnalysisDatabaseModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the id and the screen name may be NULL; the three number columns are NOT NULL,
        // matching the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_SPENT_ANALYSIS_DATABASE_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCREEN_NAME\" TEXT," + // 1: screenName
                "\"SESSION\" INTEGER NOT NULL ," + // 2: session
                "\"START_TIME\" INTEGER NOT NULL ," + // 3: startTime
                "\"TOTAL_TIME_SPENT\" INTEGER NOT NULL );"); // 4: totalTimeSpent
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_SPENT_ANALYSIS_DATABASE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeSpentAnalysisDatabaseModel entity) {
        // Resets all slots to NULL first, so a skipped null id or screen name is stored as NULL; a
        // NULL id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(2, screenName);
        }
        // The primitives are bound every time, and the int session widens to long for bindLong.
        stmt.bindLong(3, entity.getSession());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getTotalTimeSpent());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeSpentAnalysisDatabaseModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(2, screenName);
        }
        stmt.bindLong(3, entity.getSession());
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getTotalTimeSpent());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TimeSpentAnalysisDatabaseModel readEntity(Cursor cursor, int offset) {
        // The number columns are NOT NULL, so they are read without an isNull check; only the id
        // and the screen name can come back as null.
        return new TimeSpentAnalysisDatabaseModel(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // screenName
                cursor.getInt(offset + 2), // session
                cursor.getLong(offset + 3), // startTime
                cursor.getLong(offset + 4) // totalTimeSpent
        );
    }

    @Override
    public void readEntity(Cursor cursor, TimeSpentAnalysisDatabaseModel entity, int offset) {
        // Refreshes an existing object in place from the row found at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScreenName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSession(cursor.getInt(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setTotalTimeSpent(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(TimeSpentAnalysisDatabaseModel entity, long rowId) {
        // Stores the new row id in the entity, which a later update through
        // TimeSpentAnalysisQueries relies on to find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TimeSpentAnalysisDatabaseModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TimeSpentAnalysisDatabaseModel entity) {
        // An entity counts as stored only once its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
