/*
 * Supplies the purchase variant of the transactions filter, taking its filter object from
 * sexSubscription.getMemoryCache and opening the contact chooser through startSalesChooser.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import com.telvelix.mybirds.model.entities.Contact;
import com.telvelix.mybirds.view.choosers.ChooserActivity;

import app.filter.ContactSearchFilter;

public class PurchaseTransactionsFilterFragment extends AbstractBirdsFilterTransactionsFragment {

    @Override
    protected ContactSearchFilter buildFilter() {
        return this.sexSubscription.getMemoryCache();
    }

    @Override
    protected void resetSaleDates() {
    }

    @Override
    protected void resetContactChooser() {
        ChooserActivity.IntentFactory.startSalesChooser((Contact) this.dmChooserContact.getTag(), this);
    }
}
