package app.helpers;

import android.content.Context;

/** What the backup work of the app needs: the database helper and the context. */
public class BackupHelper {

    private DatabaseHelper databaseHelper;
    private Context context;

    public BackupHelper() {
    }

    public BackupHelper(DatabaseHelper databaseHelper, Context context) {
        this.databaseHelper = databaseHelper;
        this.context = context;
    }
}
