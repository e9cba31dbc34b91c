/*
 * Static setters that fill the five injected fields of SpecieChooserFragment, one field per
 * method. They can write those fields directly because the fields are package-private and this
 * class is in the same package. Nothing here checks for null or for a value already set.
 */
package chooser;

import app.inject.SpecieManager;
import app.inject.BackupTipManager;

import app.formatters.ListSorter;

import helpers.AppHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class SpecieChooserInjector {

    public static void injectEventBus(SpecieChooserFragment target, EventBus eventBus) {
        target.eventBus = eventBus;
    }

    public static void injectSpecieRepository(SpecieChooserFragment target, SpecieManager specieRepository) {
        target.specieRepository = specieRepository;
    }

    public static void injectSpecieService(SpecieChooserFragment target, ListSorter specieService) {
        target.specieService = specieService;
    }

    public static void injectLoadState(SpecieChooserFragment target, BackupTipManager loadState) {
        target.loadState = loadState;
    }

    public static void injectNameTranslator(SpecieChooserFragment target, AppHelper nameTranslator) {
        target.nameTranslator = nameTranslator;
    }

}
