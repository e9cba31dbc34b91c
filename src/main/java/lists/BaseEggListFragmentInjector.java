/*
 * Static setters that assign eggStore and eventBus on a BaseEggListFragment. eventBus must be set
 * before injectDependencies registers.
 */
package lists;

import org.greenrobot.eventbus.EventBus;

import app.inject.EggManager;

public abstract class BaseEggListFragmentInjector {

  public static void injectEggStore(BaseEggListFragment instance, EggManager eggStore) {
    instance.eggStore = eggStore;
  }

  public static void injectEventBus(BaseEggListFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

}
