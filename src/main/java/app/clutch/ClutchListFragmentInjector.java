/*
 * Static setters that store the egg manager and event bus into the fragment's package-visible
 * fields, for use by the dependency injection graph.
 */
package app.clutch;

import app.inject.EggManager;

import org.greenrobot.eventbus.EventBus;

public abstract class ClutchListFragmentInjector {

  public static void injectClutchRepository(ClutchListFragment fragment, EggManager clutchRepository) {
    fragment.clutchRepository = clutchRepository;
  }

  public static void injectEventBus(ClutchListFragment fragment, EventBus eventBus) {
    fragment.eventBus = eventBus;
  }
}
