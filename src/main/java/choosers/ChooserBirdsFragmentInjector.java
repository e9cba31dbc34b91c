/*
 * Sets the package-visible dependency fields of `ChooserBirdsFragment` from outside it, with one
 * static method per field.
 */
package choosers;

import org.greenrobot.eventbus.EventBus;

import service.TreatmentSource;

public abstract class ChooserBirdsFragmentInjector {

    public static void injectBirdSource(ChooserBirdsFragment fragment, TreatmentSource birdSource) {
        fragment.birdSource = birdSource;
    }

    public static void injectEventBus(ChooserBirdsFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }
}
