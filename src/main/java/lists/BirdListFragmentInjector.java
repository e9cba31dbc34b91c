/*
 * Static setters for the five injected fields of a BirdListFragment. Each one writes the
 * package-private field directly. injectDependencies needs birdStore and eventBus to be set by the
 * time inject returns, because it reads the sort order and registers on the bus.
 */
package lists;

import org.greenrobot.eventbus.EventBus;

import app.inject.BackupTipManager;
import app.inject.BirdService;
import app.notes.FilterHolder;

import summaries.SectionFactory;

public abstract class BirdListFragmentInjector {

  public static void injectBirdStore(BirdListFragment instance, BirdService birdStore) {
    instance.birdStore = birdStore;
  }

  public static void injectEventBus(BirdListFragment instance, EventBus eventBus) {
    instance.eventBus= eventBus;
  }

  public static void injectFilterStore(BirdListFragment instance, FilterHolder filterStore) {
    instance.filterStore = filterStore;
  }

  public static void injectHeaderFactory(BirdListFragment instance, SectionFactory headerFactory) {
    instance.headerFactory = headerFactory;
  }

  public static void injectTipPreferences(BirdListFragment instance, BackupTipManager tipPreferences) {
    instance.tipPreferences = tipPreferences;
  }

}
