/*
 * Static setters that write ExpenseListFragment's package-private fields directly, one per
 * dependency. Each must run before the fragment uses that dependency.
 */
package app.ui.lists;

import android.content.SharedPreferences;

import app.inject.ExpenseService;
import app.notes.FilterHolder;

import org.greenrobot.eventbus.EventBus;

import summaries.SectionFactory;

/**
 * Each setter only assigns, with no null check and no check of the fragment's state.
 */
public abstract class ExpenseListFragmentInjector {
    public static void injectExpenseService(ExpenseListFragment obj, ExpenseService expenseService) {
        obj.expenseService = expenseService;
    }

    public static void injectSectionFactory(ExpenseListFragment obj, SectionFactory sectionFactory) {
        obj.sectionFactory = sectionFactory;
    }

    public static void injectFilterHolder(ExpenseListFragment obj, FilterHolder filterHolder) {
        obj.filterHolder = filterHolder;
    }

    /**
     * Must run before createAdapter or loadData, which both read the currency through this field.
     */
    public static void injectPreferences(ExpenseListFragment obj, SharedPreferences preferences) {
        obj.preferences = preferences;
    }

    /**
     * Must have run by the end of the inject call, because injectDependencies registers with this
     * bus straight after it.
     */
    public static void injectEventBus(ExpenseListFragment obj, EventBus eventBus) {
        obj.eventBus = eventBus;
    }
}
