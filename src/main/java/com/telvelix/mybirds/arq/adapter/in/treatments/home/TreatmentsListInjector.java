/*
 * Static setters that write each dependency straight into a matching field of a
 * TreatmentsListFragment, one method per field; each call overwrites the field, so a later call
 * replaces an earlier value.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.home;

import summaries.SectionFactory;

import service.TreatmentLoader;

import org.greenrobot.eventbus.EventBus;

import app.notes.FilterHolder;

/**
 * Declared abstract with only static members, so it cannot be instantiated.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public abstract class TreatmentsListInjector {

    public static void injectEventBus(TreatmentsListFragment target, EventBus eventBus) {
        // No null check here or in the other setters; a null argument is stored as given.
        target.eventBus = eventBus;
    }

    public static void injectFilterHolder(TreatmentsListFragment target, FilterHolder filterHolder) {
        target.filterHolder = filterHolder;
    }

    public static void injectListMapper(TreatmentsListFragment target, SectionFactory listMapper) {
        target.listMapper = listMapper;
    }

    public static void injectLoadUseCase(TreatmentsListFragment target, TreatmentLoader loadUseCase) {
        target.loadUseCase = loadUseCase;
    }

}
