/*
 * Supplies shared objects built from the one Context given to the constructor: the content
 * resolver, the context itself, a database session, the default event bus, the database and backup
 * helpers, and the default shared preferences. The factory classes in this package call these
 * protected methods. Each call builds or fetches its result on the spot, and the only state read
 * is that context.
 */
package app.di;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import androidx.preference.PreferenceManager;

import app.helpers.BackupHelper;
import app.helpers.DatabaseHelper;
import app.inject.NotificationScheduler;

import com.telvelix.mybirds.model.entities.DaoSession;

import org.greenrobot.eventbus.EventBus;

public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    protected ContentResolver provideContentResolver() {
        return context.getContentResolver();
    }

    protected Context provideContext() {
        return context;
    }

    /**
     * Each call opens the database named mybirds through a new open helper. getWritableDatabase
     * creates the database or runs the upgrade chain when needed, and the returned session has
     * foreign keys switched on by MybirdsDaoMaster.
     */
    protected DaoSession provideDaoSession() {
        MybirdsDaoMaster.MybirdsOpenHelper mybirdsOpenHelper = new MybirdsDaoMaster.MybirdsOpenHelper(context, "mybirds", null);
        SQLiteDatabase db = mybirdsOpenHelper.getWritableDatabase();
        MybirdsDaoMaster daoMaster = new MybirdsDaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Returns the library's process-wide default bus, so every caller shares one instance.
     */
    protected EventBus provideEventBus() {
        return EventBus.getDefault();
    }

    /**
     * The context parameter shadows the field, so the DatabaseHelper receives whatever context the
     * caller passes, while provideBackupHelper below uses the module's own field.
     */
    protected DatabaseHelper provideDatabaseHelper(NotificationScheduler notificationScheduler, Context context) {
        return new DatabaseHelper(notificationScheduler, context);
    }

    protected BackupHelper provideBackupHelper(DatabaseHelper databaseHelper) {
        return new BackupHelper(databaseHelper, context);
    }

    protected SharedPreferences providePreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
