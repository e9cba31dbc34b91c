package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import helpers.AppHelper;

import usecases.TreatmentLoader;
import usecases.TreatmentRepository;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class TreatmentsCalendarInjector {

    public static void injectEventBus(TreatmentsCalendarFragment target, EventBus eventBus) {
        target.eventBus = eventBus;
    }

    public static void injectPresenter(TreatmentsCalendarFragment target, TreatmentLoader dayTreatmentsProvider) {
        target.dayTreatmentsProvider = dayTreatmentsProvider;
    }

    public static void injectCalendarMapper(TreatmentsCalendarFragment target, TreatmentRepository treatmentRepository) {
        target.treatmentRepository = treatmentRepository;
    }

    public static void injectFormatter(TreatmentsCalendarFragment target, AppHelper monthTitleFormatter) {
        target.monthTitleFormatter = monthTitleFormatter;
    }

}
