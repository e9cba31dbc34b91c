/*
 * Passes each FilterCheckRow it receives, together with the AmountSearchFilter captured at
 * construction, to FilterExpensesFragment.restoreChipChecked; any other argument type fails the
 * cast with ClassCastException.
 */
package filter.ui;

import app.filter.AmountSearchFilter;

import com.telvelix.mybirds.view.home.filters.fragments.FilterExpensesFragment;


import java.util.function.Consumer;

public final class RowCheckConsumer implements Consumer {
    public final AmountSearchFilter filter;

    public RowCheckConsumer(AmountSearchFilter amountSearchFilter) {
        this.filter = amountSearchFilter;
    }

    @Override
    public final void accept(Object obj) {
        FilterExpensesFragment.restoreChipChecked(this.filter, (FilterCheckRow) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
