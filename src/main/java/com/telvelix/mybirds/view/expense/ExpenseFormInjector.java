/*
 * Static setters that place the repository and the event bus into ExpenseFormFragment's
 * package-visible fields, which the fragment uses after its inject call in onCreate.
 */
package com.telvelix.mybirds.view.expense;

import app.inject.ExpenseService;

import org.greenrobot.eventbus.EventBus;

public abstract class ExpenseFormInjector {
  public static void injectEventBus(ExpenseFormFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectExpenseRepository(ExpenseFormFragment instance, ExpenseService expenseRepository) {
    instance.expenseRepository = expenseRepository;
  }
}
