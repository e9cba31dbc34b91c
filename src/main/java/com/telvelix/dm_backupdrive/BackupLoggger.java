/*
 * Static logging helpers for the backup module; only errors reach the Android log, tagged with a
 * fixed prefix followed by the simple class name of the object passed in.
 */
package com.telvelix.dm_backupdrive;

import android.util.Log;

public final class BackupLoggger {

    private final static String TAG_PREFFIX = "DB-BACKUP ";

    private BackupLoggger() {
    }

    // warnings and info messages are not logged; only errors are
    public static void w(Object thisClass, String msg, Exception exception) {
    }

    public static void e(Object thisClass, String msg, Throwable throwable) {
        Log.e(TAG_PREFFIX + thisClass.getClass().getSimpleName(), msg, throwable);
    }

    public static void i(String tag, String msg) {
    }

    public static void i(Object thisClass, String msg) {
    }

}
