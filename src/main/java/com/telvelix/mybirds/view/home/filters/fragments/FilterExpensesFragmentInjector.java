/*
 * Static setters fill a FilterExpensesFragment's dependencies from outside the class. A
 * CategoryManager goes into categoryRepository and a FilterHolder into filterHolder, each call
 * replacing the earlier value.
 */
package com.telvelix.mybirds.view.home.filters.fragments;

import app.inject.CategoryManager;

import app.notes.FilterHolder;

public abstract class FilterExpensesFragmentInjector {

    public static void setExpensesFilter(FilterExpensesFragment filterExpensesFragment, CategoryManager injector) {
        filterExpensesFragment.categoryRepository = injector;
    }

    public static void setCommonFilter(FilterExpensesFragment filterExpensesFragment, FilterHolder filterHolder) {
        filterExpensesFragment.filterHolder = filterHolder;
    }

}
