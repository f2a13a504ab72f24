package tech.veldenix.projectx.database;

import android.content.Context;

/**
 * Opens the app's database file. Both tables only hold data that can be had again (contacts are
 * read from the phone on the next sync, time rows wait for upload), so a schema change drops and
 * recreates them.
 */
public class DatabaseOpenHelper extends DaoMaster.DevOpenHelper {

    public DatabaseOpenHelper(Context context, String name) {
        super(context, name);
    }
}
