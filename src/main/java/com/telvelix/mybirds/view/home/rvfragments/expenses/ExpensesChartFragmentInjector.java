/*
 * Static setters that write each injected dependency straight into ExpensesChartFragment's
 * package-private fields, one setter per field. They sit in the fragment's package because the
 * fields are not public.
 */
package com.telvelix.mybirds.view.home.rvfragments.expenses;

import helpers.AppHelper;

import app.inject.ExpenseService;

import org.greenrobot.eventbus.EventBus;

import app.notes.FilterHolder;

public abstract class ExpensesChartFragmentInjector {

    public static void setEventBus(ExpensesChartFragment target, EventBus eventBus) {
        target.eventBus = eventBus;
    }

    public static void setExpenseRepository(ExpensesChartFragment target, ExpenseService expenseRepository) {
        target.expenseRepository = expenseRepository;
    }

    public static void setFilterHolder(ExpensesChartFragment target, FilterHolder filterHolder) {
        target.filterHolder = filterHolder;
    }

    public static void setChartPreferences(ExpensesChartFragment target, AppHelper chartPreferences) {
        target.chartPreferences = chartPreferences;
    }

}
