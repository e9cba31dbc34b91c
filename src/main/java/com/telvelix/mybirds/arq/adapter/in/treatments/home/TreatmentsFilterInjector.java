/*
 * Static setter that assigns the shared FilterHolder straight into TreatmentsFilterFragment's
 * package-visible field, with no null check.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import app.notes.FilterHolder;

@SuppressWarnings({"unused","RedundantSuppression"})
public abstract class TreatmentsFilterInjector {

    public static void injectFilterHolder(TreatmentsFilterFragment target, FilterHolder filterHolder) {
        target.filterHolder = filterHolder;
    }
}
