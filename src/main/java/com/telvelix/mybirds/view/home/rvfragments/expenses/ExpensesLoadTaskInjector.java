/*
 * Static setters that write the injected ExpenseService and FilterHolder into ExpensesLoadTask's
 * package-private fields, one setter per field.
 */
package com.telvelix.mybirds.view.home.rvfragments.expenses;

import app.inject.ExpenseService;

import app.notes.FilterHolder;

public abstract class ExpensesLoadTaskInjector {

    public static void setRepository(ExpensesLoadTask target, ExpenseService repository) {
        target.repository = repository;
    }

    public static void setFilterHolder(ExpensesLoadTask target, FilterHolder filterHolder) {
        target.filterHolder = filterHolder;
    }
}
