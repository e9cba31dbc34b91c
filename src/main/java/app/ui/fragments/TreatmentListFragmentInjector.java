/*
 * Static setters for TreatmentListFragment's bus, treatment loader and section factory fields.
 * injectDependencies registers the bus right after component injection, and loadData uses the
 * loader and then the factory, so all three must be set before the first load.
 */
package app.ui.fragments;

import service.TreatmentLoader;
import summaries.SectionFactory;

import org.greenrobot.eventbus.EventBus;

public abstract class TreatmentListFragmentInjector {

    public static void injectBusRegistry(TreatmentListFragment injectionTarget, EventBus eventBus) {
        injectionTarget.busRegistry = eventBus;
    }

    public static void injectTreatmentMapper(TreatmentListFragment injectionTarget, SectionFactory sectionFactory) {
        injectionTarget.treatmentMapper = sectionFactory;
    }

    public static void injectTreatmentRepository(TreatmentListFragment injectionTarget, TreatmentLoader treatmentLoader) {
        injectionTarget.treatmentRepository = treatmentLoader;
    }

}
