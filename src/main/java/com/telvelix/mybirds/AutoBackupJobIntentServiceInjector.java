/*
 * Provides static setters that assign the package-private dependency fields of an
 * AutoBackupJobIntentService one at a time, from code outside the service. Each call overwrites
 * its field without any check. A null argument therefore leaves that dependency null, and the
 * service throws when it first dereferences it.
 */
package com.telvelix.mybirds;

import android.content.Context;

import app.inject.BirdMetadataBuilder;
import app.inject.NotificationScheduler;
import app.inject.PictureManager;

import com.telvelix.dm_backupdrive.BackupStatus;

public abstract class AutoBackupJobIntentServiceInjector {
    public static void setMetadataProvider(AutoBackupJobIntentService autoBackupJobIntentService, BirdMetadataBuilder metadataProvider) {
        autoBackupJobIntentService.metadataProvider = metadataProvider;
    }

    public static void setBackupStatus(AutoBackupJobIntentService autoBackupJobIntentService, BackupStatus backupStatus) {
        autoBackupJobIntentService.backupStatus = backupStatus;
    }

    /**
     * The context set here is what the service passes to Drive, notifications, analytics and
     * connectivity checks, in place of the service instance itself.
     */
    public static void setContext(AutoBackupJobIntentService autoBackupJobIntentService, Context context) {
        autoBackupJobIntentService.context = context;
    }

    public static void setQuotaNotifier(AutoBackupJobIntentService autoBackupJobIntentService, NotificationScheduler quotaNotifier) {
        autoBackupJobIntentService.quotaNotifier = quotaNotifier;
    }

    public static void setBackupFileProvider(AutoBackupJobIntentService autoBackupJobIntentService, PictureManager backupFileProvider) {
        autoBackupJobIntentService.backupFileProvider = backupFileProvider;
    }
}
