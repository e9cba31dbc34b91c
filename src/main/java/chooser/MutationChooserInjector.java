/*
 * Static setters that assign the injected fields of MutationChooserFragment directly, one field
 * per method. They can do this because those fields are package-private and this class is in the
 * same package. No method checks for null or for a value already set.
 */
package chooser;

import app.inject.SpecieManager;
import app.inject.BackupTipManager;

import app.formatters.MutationFormatter;

import org.greenrobot.eventbus.EventBus;

public abstract class MutationChooserInjector {

    public static void injectEventBus(MutationChooserFragment target, EventBus eventBus) {
        target.eventBus = eventBus;
    }

    public static void injectMutationService(MutationChooserFragment target, MutationFormatter mutationService) {
        target.mutationService = mutationService;
    }

    public static void injectMutationRepository(MutationChooserFragment target, SpecieManager mutationRepository) {
        target.mutationRepository = mutationRepository;
    }

    public static void injectLoadState(MutationChooserFragment target, BackupTipManager loadState) {
        target.loadState = loadState;
    }
}
