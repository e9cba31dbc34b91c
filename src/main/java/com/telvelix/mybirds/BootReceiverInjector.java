/*
 * Static setter for BootReceiver's package-private backgroundServices field, which onReceive needs
 * filled before it calls start.
 */
package com.telvelix.mybirds;

import services.BackgroundServices;

public abstract class BootReceiverInjector {
    public static void setBackgroundServices(BootReceiver bootReceiver, BackgroundServices backgroundServices) {
        bootReceiver.backgroundServices = backgroundServices;
    }
}
