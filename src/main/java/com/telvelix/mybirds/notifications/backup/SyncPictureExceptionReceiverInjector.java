/*
 * Static setter that writes the receiver's package-private scheduler field directly from outside
 * the instance.
 */
package com.telvelix.mybirds.notifications.backup;

import app.inject.NotificationScheduler;

// Sets the injected dependencies of SyncPictureExceptionReceiver.
public abstract class SyncPictureExceptionReceiverInjector {

    public static void setSyncService(SyncPictureExceptionReceiver place, NotificationScheduler value) {
        place.syncPictureService = value;
    }

}
