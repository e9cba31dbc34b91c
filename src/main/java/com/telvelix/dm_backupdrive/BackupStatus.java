/*
 * Reports and records backup state for the UI and sync code. Pending uploads and restores are read
 * from app-private list files, one entry per line, while the last backup time, its mode and the
 * auto-backup flags live in the shared backup preferences. backupSuccess and
 * disableAutoBackupError write those values, and the getters read them back with defaults, so the
 * state survives process restarts.
 */
package com.telvelix.dm_backupdrive;

import app.media.FileUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Optional;
import java.util.OptionalInt;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

public class BackupStatus {

    private static final String SP_LAST_BACKUP_DATE = "lastBackupDate";
    private static final String SP_LAST_BACKUP_MODE = "lastBackupMode";
    private static final String SP_AUTOBACKUP_ENABLED = "autobackup_enabled";
    private static final String SP_AUTOBACKUP_DISABLED_PERMISSION_ERROR = "autobackup_disabled_error";

    private final Context context;

    public BackupStatus(Context context) {
        this.context = context;
    }

    private SharedPreferences getSharedPreferencesForBackup() {
        return context.getSharedPreferences(BackupConstants.SHARED_PREFERENCES_BACKUP, Context.MODE_PRIVATE);
    }

    /**
     * Counts the lines of a list file to report how many items are pending: a file with lines "a",
     * "b", "c" yields OptionalInt.of(3), while an empty file or one whose first line is blank
     * yields empty, even if later lines exist.
     */
    private OptionalInt pendingInFile(String fileName) {
        try {
            InputStream inputStream = context.openFileInput(fileName);
            List<String> files = FileUtils.readLines(inputStream);
            final boolean isEmptyFile = files.isEmpty() || TextUtils.isEmpty(files.get(0));
            if (isEmptyFile) {
                return OptionalInt.empty();
            } else {
                return OptionalInt.of(files.size());
            }
        } catch (IOException e) {
            // a missing file just means nothing is pending
            if (!(e instanceof FileNotFoundException)) {
                // Other read errors are logged but still reported as nothing pending.
                BackupLoggger.e(BackupStatus.class.getSimpleName(), "error comprobando " + fileName, e);
            }
            return OptionalInt.empty();
        }
    }

    public OptionalInt downloadPending() {
        return pendingInFile(BackupConstants.RECOVER_FILENAME_DEVICE);
    }

    public boolean isDownloadPending() {
        return downloadPending().isPresent();
    }

    public OptionalInt uploadPending() {
        return pendingInFile(BackupConstants.UPLOAD_FILENAME_DEVICE);
    }

    public boolean isUploadPending() {
        return uploadPending().isPresent();
    }

    public void backupSuccess(BackupMode backupMode) {
        SharedPreferences.Editor edit = getSharedPreferencesForBackup().edit();
        edit.putLong(SP_LAST_BACKUP_DATE, System.currentTimeMillis());
        edit.putString(SP_LAST_BACKUP_MODE, backupMode.name());

        // A successful manual backup clears the permission error that switched auto-backup off, so
        // auto-backup is turned back on and the error flag reset; an automatic backup leaves both
        // flags alone.
        if (backupMode == BackupMode.MANUAL && getSharedPreferencesForBackup().getBoolean(SP_AUTOBACKUP_DISABLED_PERMISSION_ERROR, false)) {
            edit.putBoolean(SP_AUTOBACKUP_ENABLED, true);
            edit.putBoolean(SP_AUTOBACKUP_DISABLED_PERMISSION_ERROR, false);
        }

        edit.apply();
    }

    public boolean cancelRestore() {
        return context.deleteFile(BackupConstants.RECOVER_FILENAME_DEVICE);
    }

    public void disableAutoBackupError() {
        getSharedPreferencesForBackup().edit().putBoolean(SP_AUTOBACKUP_ENABLED, false).apply();
        getSharedPreferencesForBackup().edit().putBoolean(SP_AUTOBACKUP_DISABLED_PERMISSION_ERROR, true).apply();
    }

    public Optional<BackupInfo> getLastBackupInfo() {

        SharedPreferences sharedPreferences = getSharedPreferencesForBackup();
        // -1 marks that no backup has succeeded yet, since backupSuccess stores the current time.
        long timestamp = sharedPreferences.getLong(SP_LAST_BACKUP_DATE, -1);
        if (timestamp != -1) {
            // A missing mode falls back to MANUAL; an unknown stored name would make valueOf throw
            // IllegalArgumentException.
            String lastBackupMode = sharedPreferences.getString(SP_LAST_BACKUP_MODE, BackupMode.MANUAL.name());
            return Optional.of(new BackupInfo(new Date(timestamp), BackupMode.valueOf(lastBackupMode)));
        } else {
            return Optional.empty();
        }
    }

    public boolean hasPreviousBackup() {
        // Needs both a stored account and a recorded backup time.
        return !AccountHolder.EMPTY_ACCOUNT.equals(new AccountHolder().retrieveAccount(context)) && getLastBackupInfo().isPresent();
    }

    public boolean isAutoBackupEnabled() {
        // Auto-backup counts as on until disableAutoBackupError turns it off.
        return getSharedPreferencesForBackup().getBoolean(SP_AUTOBACKUP_ENABLED, true);
    }
}
