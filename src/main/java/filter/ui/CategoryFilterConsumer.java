/*
 * Adapts FilterExpensesFragment.addCategoryChip to a raw Consumer, so each Category passed to
 * accept becomes a chip added under the view captured at construction.
 */
package filter.ui;

import android.view.View;

import com.telvelix.mybirds.model.entities.Category;
import com.telvelix.mybirds.view.home.filters.fragments.FilterExpensesFragment;


import java.util.function.Consumer;

public final class CategoryFilterConsumer implements Consumer {
    public final FilterExpensesFragment fragment;
    public final View view;

    public CategoryFilterConsumer(FilterExpensesFragment filterExpensesFragment, View view) {
        this.fragment = filterExpensesFragment;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        // The raw Consumer receives Object, so any argument other than a Category fails here with
        // ClassCastException.
        this.fragment.addCategoryChip(this.view, (Category) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
