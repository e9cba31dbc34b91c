/*
 * Static setters that assign the event bus and the shared filter holder straight into
 * TreatmentsViewPagerFragment's package-visible fields, with no null checks.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import org.greenrobot.eventbus.EventBus;

import app.notes.FilterHolder;

@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class TreatmentsViewPagerInjector {

    public static void injectEventBus(TreatmentsViewPagerFragment target, EventBus eventBus) {
        target.eventBus = eventBus;
    }

    public static void injectFilterHolder(TreatmentsViewPagerFragment target, FilterHolder filterHolder) {
        target.filterHolder = filterHolder;
    }

}
