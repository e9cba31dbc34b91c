/*
 * Static setters that let code in the same package assign the fragment's package-private
 * dependency fields from outside the class.
 */
package chooser;

import app.inject.CategoryManager;
import org.greenrobot.eventbus.EventBus;

public abstract class CategoryListInjector {
    public static void setCategoryRepository(final CategoryListFragment _f, final CategoryManager _t) {
        _f.categoryRepository = _t;
    }

    public static void setEventBus (final CategoryListFragment _f, final EventBus _t) {
        _f.eventBus = _t;
    }
}
