/*
 * Static setters for the five dependencies of BaseListFragment. Each one writes a field directly
 * and checks nothing for null. injectDependencies relies on eventBus being set by the time inject
 * returns, and getCurrencyParams relies on preferences being set.
 */
package lists;

import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;

import app.inject.BirdSaleManager;
import app.notes.FilterHolder;

import summaries.SectionFactory;

public abstract class BaseListFragmentInjector {

  public static void injectBirdSaleManager(BaseListFragment instance, BirdSaleManager birdSaleManager) {
    instance.birdSaleManager = birdSaleManager;
  }

  public static void injectEventBus(BaseListFragment instance, EventBus eventBus) {
    instance.eventBus= eventBus;
  }

  public static void injectFilterStore(BaseListFragment instance, FilterHolder filterStore) {
    instance.filterStore = filterStore;
  }

  public static void injectHeaderFactory(BaseListFragment instance, SectionFactory headerFactory) {
    instance.headerFactory = headerFactory;
  }

  public static void injectPreferences(BaseListFragment instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

}
