/*
 * Supplies the sale variant of the transactions filter. Its filter object comes from
 * sexSubscription.getTempCache, its date pickers and contact chooser get their own labels, and the
 * contact chooser opens through startPurchasesChooser.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Contact;
import com.telvelix.mybirds.view.choosers.ChooserActivity;

import app.filter.ContactSearchFilter;

public class SaleTransactionsFilterFragment extends AbstractBirdsFilterTransactionsFragment {

    @Override
    protected ContactSearchFilter buildFilter() {
        return this.sexSubscription.getTempCache();
    }

    @Override
    protected void resetSaleDates() {
        this.dmDatePickerSaleFrom.setLabel(getString(2131952274));
        this.dmDatePickerSaleTo.setLabel(getString(R.string.filter_bought_to));
        this.dmChooserContact.setLabel(getString(2131952277));
    }

    @Override
    protected void resetContactChooser() {
        // The Contact kept in the chooser's tag is passed along with this fragment.
        ChooserActivity.IntentFactory.startPurchasesChooser((Contact) this.dmChooserContact.getTag(), this);
    }
}
