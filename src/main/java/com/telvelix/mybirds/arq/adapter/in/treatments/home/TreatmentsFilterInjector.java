package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import state.FilterHolder;

@SuppressWarnings({"unused","RedundantSuppression"})
public abstract class TreatmentsFilterInjector {

    public static void injectFilterHolder(TreatmentsFilterFragment target, FilterHolder filterHolder) {
        target.filterStore = filterHolder;
    }
}
