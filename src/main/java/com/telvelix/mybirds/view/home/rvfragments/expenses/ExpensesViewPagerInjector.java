/*
 * Static setters that write the injected EventBus and FilterHolder into
 * ExpensesViewPagerFragment's package-private fields, one setter per field.
 */
package com.telvelix.mybirds.view.home.rvfragments.expenses;

import org.greenrobot.eventbus.EventBus;

import app.notes.FilterHolder;

public abstract class ExpensesViewPagerInjector {

    public static void setEventBus(ExpensesViewPagerFragment target, EventBus eventBus) {
        target.eventBus = eventBus;
    }

    public static void setFilterHolder(ExpensesViewPagerFragment target, FilterHolder filterHolder) {
        target.filterHolder = filterHolder;
    }
}
