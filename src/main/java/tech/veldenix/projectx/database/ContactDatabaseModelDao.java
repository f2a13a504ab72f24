/*
 * Maps ContactDatabaseModel objects to and from rows of one SQLite table through the hooks that
 * greenDAO's AbstractDao calls while it runs inserts, updates and queries. The Properties ordinals
 * 0 to 5 fix the column order. createTable lays the columns out in that order, bindValues binds
 * them at positions 1 to 6, and readKey and readEntity read them at cursor offset plus 0 to 5. The
 * primary key is the nullable id, which updateKeyAfterInsert fills in after an insert.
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
 * DAO for table "CONTACT_DATABASE_MODEL", in the form greenDAO's generator gives.
 */
public class ContactDatabaseModelDao extends AbstractDao<ContactDatabaseModel, Long> {

    public static final String TABLENAME = "CONTACT_DATABASE_MODEL";

    /**
     * Properties of entity ContactDatabaseModel, used to build queries.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key and the last names the SQL column, so the id
         * field lives in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property PhoneNumber = new Property(2, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property IsPresentOnApp = new Property(3, boolean.class, "isPresentOnApp", false, "IS_PRESENT_ON_APP");
        public final static Property InternalTag = new Property(4, String.class, "internalTag", false, "INTERNAL_TAG");
        public final static Property ImageURL = new Property(5, String.class, "imageURL", false, "IMAGE_URL");
    }

    public ContactDatabaseModelDao(DaoConfig config) {
        super(config);
    }

    public ContactDatabaseModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the CREATE fails if
        // the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_DATABASE_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PHONE_NUMBER\" TEXT," + // 2: phoneNumber
                "\"IS_PRESENT_ON_APP\" INTEGER NOT NULL ," + // 3: isPresentOnApp
                "\"INTERNAL_TAG\" TEXT," + // 4: internalTag
                "\"IMAGE_URL\" TEXT);"); // 5: imageURL
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_DATABASE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactDatabaseModel entity) {
        // clearBindings resets every slot to NULL, so each null field skipped below ends up stored
        // as SQL NULL rather than keeping an earlier value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which lets SQLite assign the next AUTOINCREMENT id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(3, phoneNumber);
        }
        // The flag is bound as 1 for true and 0 for false, matching the getShort != 0 test in
        // readEntity.
        stmt.bindLong(4, entity.getIsPresentOnApp() ? 1L : 0L);
        String internalTag = entity.getInternalTag();
        if (internalTag != null) {
            stmt.bindString(5, internalTag);
        }
        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(6, imageURL);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactDatabaseModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(3, phoneNumber);
        }
        stmt.bindLong(4, entity.getIsPresentOnApp() ? 1L : 0L);
        String internalTag = entity.getInternalTag();
        if (internalTag != null) {
            stmt.bindString(5, internalTag);
        }
        String imageURL = entity.getImageURL();
        if (imageURL != null) {
            stmt.bindString(6, imageURL);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContactDatabaseModel readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so they come back as null; the flag column is
        // NOT NULL and is read directly, with any nonzero value giving true.
        return new ContactDatabaseModel(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phoneNumber
                cursor.getShort(offset + 3) != 0, // isPresentOnApp
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // internalTag
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // imageURL
        );
    }

    @Override
    public void readEntity(Cursor cursor, ContactDatabaseModel entity, int offset) {
        // Fills an existing object in place instead of creating one, overwriting every field
        // including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoneNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsPresentOnApp(cursor.getShort(offset + 3) != 0);
        entity.setInternalTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageURL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContactDatabaseModel entity, long rowId) {
        // Copies the new row id into the entity, so a later update or delete of the same object
        // finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactDatabaseModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactDatabaseModel entity) {
        // Judges whether the entity has been stored only by whether its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
