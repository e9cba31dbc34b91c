/*
 * Shared constants for the backup module: names of the local list files and the shared preferences
 * file, Drive-related values, and the broadcast actions and extras that background sync sends back
 * to the app.
 */
package com.telvelix.dm_backupdrive;

import android.net.Uri;

public final class BackupConstants {
    /**
     * Private constructor, so the class only holds constants and is never instantiated.
     */
    private BackupConstants() {

    }

    ////////////////////////////////////////////////////////////////////////
    //FILES FALLBACK
    ///////////////////////////////////////////////////////////////////////

    public static final String UPLOAD_FILENAME_DEVICE = "upload.list";
    /**
     * Like UPLOAD_FILENAME_DEVICE, names an app-private file whose lines BackupStatus counts to
     * report pending items; deleting this one is how cancelRestore drops a pending restore.
     */
    public static final String RECOVER_FILENAME_DEVICE = "recover.list";

    ////////////////////////////////////////////////////////////////////////
    //DRIVE
    ////////////////////////////////////////////////////////////////////////

    public static final String DB_MIMETYPE = "application/x-sqlite3";
    public static final String TXT_MIMETYPE = "text/plain";
    public static final String XML_MIMETYPE = "application/xml";
    public static final String PREVIOUS_SEPARATOR_TIMESTAMP = "_";
    public static final boolean USE_APPDATAFOLDER = true;
    public static final String DOWNLOAD_FILENAME_DRIVE = "download.list";
    public static final int MAX_PRESERVE = 15;
    public static final Uri DRIVE_HELP_CENTRE = Uri.parse("https://support.google.com/mail/answer/6374270");
    /**
     * Preferences file name shared by AccountHolder and BackupStatus, so the account and the
     * backup status flags live in one file.
     */
    public static final String SHARED_PREFERENCES_BACKUP = "backup";

    ////////////////////////////////////////////////////////////////////////
    //SYNC
    ////////////////////////////////////////////////////////////////////////

    public static final int PICTURES_NUMBER_SINCRONO = 5;

    ////////////////////////////////////////////////////////////////////////
    //BROADCAST
    ////////////////////////////////////////////////////////////////////////

    public static final String BROADCAST_PICTURE_UPLOADED = "BROADCAST_PICTURE_UPLOADED";
    public static final String BROADCAST_PICTURE_UPLOADED_EXTRA = "BROADCAST_PICTURE_UPLOADED_EXTRA";
    public static final String BROADCAST_PICTURE_DOWNLOADED = "BROADCAST_PICTURE_DOWNLOADED";
    public static final String BROADCAST_PICTURE_DOWNLOADED_EXTRA = "BROADCAST_PICTURE_DOWNLOADED_EXTRA";
    /**
     * SyncLauncher sends this when an upload fails on quota; other sync failures use
     * BROADCAST_SYNC_EXCEPTION with the stack trace in INTENT_SYNC_STRING_EXCEPTION.
     */
    public static final String BROADCAST_QUOTA_EXCEEDED = "BROADCAST_QUOTA_EXCEEDED";
    public static final String BROADCAST_SYNC_EXCEPTION = "BROADCAST_SYNC_EXCEPTION";
    public static final String BROADCAST_UPLOAD_FINISHED = "BROADCAST_UPLOAD_FINISHED";
    public static final String BROADCAST_DOWNLOAD_FINISHED = "BROADCAST_DOWNLOAD_FINISHED";
    public static final String INTENT_SYNC_STRING_EXCEPTION = "INTENT_SYNC_STRING_EXCEPTION";

}
