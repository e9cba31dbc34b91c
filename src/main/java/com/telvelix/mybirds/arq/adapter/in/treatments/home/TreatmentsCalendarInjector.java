/*
 * Static setters that each write one dependency straight into a package-visible field of
 * TreatmentsCalendarFragment, with no null checks.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import helpers.AppHelper;

import service.TreatmentLoader;
import service.TreatmentDates;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class TreatmentsCalendarInjector {

    public static void injectEventBus(TreatmentsCalendarFragment target, EventBus eventBus) {
        target.eventBus = eventBus;
    }

    // The method names here differ from the fields they set: this one fills dayTreatmentsProvider,
    // the next treatmentRepository, the last monthTitleFormatter.
    public static void injectPresenter(TreatmentsCalendarFragment target, TreatmentLoader dayTreatmentsProvider) {
        target.dayTreatmentsProvider = dayTreatmentsProvider;
    }

    public static void injectCalendarMapper(TreatmentsCalendarFragment target, TreatmentDates treatmentRepository) {
        target.treatmentRepository = treatmentRepository;
    }

    public static void injectFormatter(TreatmentsCalendarFragment target, AppHelper monthTitleFormatter) {
        target.monthTitleFormatter = monthTitleFormatter;
    }

}
