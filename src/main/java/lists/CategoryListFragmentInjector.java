/*
 * Static setters that assign categoryStore and eventBus on a CategoryListFragment. eventBus must
 * be set before injectDependencies registers.
 */
package lists;

import org.greenrobot.eventbus.EventBus;

import app.inject.CategoryManager;

public abstract class CategoryListFragmentInjector {

  public static void injectCategoryStore(CategoryListFragment instance, CategoryManager categoryStore) {
    instance.categoryStore = categoryStore;
  }

  public static void injectEventBus(CategoryListFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

}
