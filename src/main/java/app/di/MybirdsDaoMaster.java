/*
 * Extends the greenDAO master so that every new session first turns on SQLite foreign-key
 * enforcement. It also supplies the open helper that builds and migrates the schema from SQL asset
 * scripts. A fresh install runs db.sql alone; an existing database runs each versioned script
 * after its stored version, in ascending order, up to version 8. Script failures are reported to
 * Crashlytics and raised as RuntimeException, except duplicate-column errors during upgrades,
 * which are ignored.
 */
package app.di;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.support.ErrorReporter;
import logging.AppLog;
import app.media.AssetUtils;
import app.media.SqlScriptRunner;

import com.telvelix.mybirds.model.entities.DaoMaster;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.io.Reader;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class MybirdsDaoMaster extends DaoMaster {

    public MybirdsDaoMaster(SQLiteDatabase db) {
        super(db);
    }

    @Override
    public DaoSession newSession() {
        db.execSQL("PRAGMA foreign_keys = ON;");
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Same as above, except that the caller picks the identity scope instead of the
        // per-session default.
        db.execSQL("PRAGMA foreign_keys = ON;");
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Schema version 8 appears in the constructor, the onCreate log and the last upgrade step, so
     * these three places have to change together when a version is added.
     */
    public static class MybirdsOpenHelper extends DatabaseOpenHelper {

        private Context context;

        public MybirdsOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 8);
            this.context= context;
        }

        // an already existing column is not treated as a failure
        private void executeScript(SQLiteDatabase db, String script) {
            // Any failure other than a duplicate column is reported and rethrown, which stops the
            // upgrade partway through the chain.
            try {
                Reader reader = AssetUtils.openReader(context, script, "UTF-8");
                SqlScriptRunner.executeScript(db, reader, true);
            } catch (Exception e) {
                // A null message counts as a real failure, so only exceptions whose text names a
                // duplicate column are swallowed.
                if (e.getMessage() == null || !e.getMessage().contains("duplicate column name")) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    throw new RuntimeException("cannot update database", e);
                }
            }
        }

        @Override
        public void onCreate(Database db) {
            AppLog.log("Creating tables for schema version %s", 8);
            try {
                // db.sql must build the full version 8 schema by itself, since the helper records
                // the new version after onCreate without running onUpgrade.
                Reader reader = AssetUtils.openReader(context,"db.sql", "UTF-8");
                SqlScriptRunner.executeScript((SQLiteDatabase) db.getRawDatabase(), reader, false);
            } catch (IOException ioe) {
                // Only IOException is caught here; other exceptions from the script runner
                // propagate unchanged.
                FirebaseCrashlytics.getInstance().recordException(ioe);
                throw new RuntimeException("cannot create database", ioe);
            }
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            // super.onOpen runs first; a failure to disable write-ahead logging is only logged,
            // and the open still completes.
            super.onOpen(db);
            try {
                db.disableWriteAheadLogging();
            } catch (Exception e) {
                ErrorReporter.logError("error disabling Write ahead", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            AppLog.log("Upgrading db schema version 8 from " + oldVersion + " to " + newVersion);
            // The checks have no else, so the steps chain: upgrading from version 5 runs dbv6.sql,
            // dbv7.sql and dbv8.sql in that order, and upgrading from version 1 runs all seven
            // scripts.
            if (oldVersion < 2) {
                executeScript(db,"dbv2.sql");
            }

            if (oldVersion < 3) {
                executeScript(db,"dbv3.sql");
            }

            if (oldVersion < 4) {
                executeScript(db,"dbv4.sql");
            }

            if (oldVersion < 5) {
                executeScript(db,"dbv5.sql");
            }

            if (oldVersion < 6) {
                executeScript(db,"dbv6.sql");
            }

            if (oldVersion < 7) {
                executeScript(db,"dbv7.sql");
            }

            if (oldVersion < 8) {
                executeScript(db,"dbv8.sql");
            }
        }


    }
}
