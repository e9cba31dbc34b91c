/*
 * Static setters that fill the three package-private dependency fields of a BackupRestoreFragment,
 * which works only because they share its package. Each must run before its field is used, for
 * example by metadata or postExecute, or a NullPointerException follows.
 */
package app.restore;

import org.greenrobot.eventbus.EventBus;

import app.birds.query.CacheCoordinator;

import app.inject.BirdMetadataBuilder;

public abstract class RestoreFragmentInjector {

    public static void setMetadataProvider(BackupRestoreFragment fragment, BirdMetadataBuilder metadataBuilder) {
        fragment.metadataProvider = metadataBuilder;
    }

    public static void setProgressController(BackupRestoreFragment fragment, CacheCoordinator progressController) {
        fragment.progressController = progressController;
    }

    public static void setEventBus(BackupRestoreFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }
}
