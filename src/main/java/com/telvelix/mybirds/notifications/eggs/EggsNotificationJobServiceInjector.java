/*
 * Static setters that assign the job service's two package-private dependency fields, each writing
 * the given value straight into the field with no checks.
 */
package com.telvelix.mybirds.notifications.eggs;

import eggs.EggsChecker;
import eggs.EggsHelper;

// Sets the injected dependencies of EggsNotificationJobService.
public abstract class EggsNotificationJobServiceInjector {

    public static void setEggsHelper(EggsNotificationJobService place, EggsHelper value) {
        place.eggsHelper = value;
    }

    public static void setEggsChecker(EggsNotificationJobService place, EggsChecker value) {
        place.eggsChecker = value;
    }

}
