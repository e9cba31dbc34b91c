/*
 * Writes BackupFragment's three package-private dependency fields, one setter each, with no
 * checks. Each setter must run before the fragment first reads that field.
 */
package backup;

import app.inject.BirdMetadataBuilder;
import app.inject.PictureManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BackupFragmentInjector {

    public static void setBackupFileProvider(BackupFragment fragment, PictureManager pictureManager) {
        fragment.backupFileProvider = pictureManager;
    }

    public static void setMetadataProvider(BackupFragment fragment, BirdMetadataBuilder metadataBuilder) {
        fragment.metadataProvider = metadataBuilder;
    }

    public static void setEventBus(BackupFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }
}
