/*
 * Assigns the injected ExpenseService straight into BalanceLoadTask's package-private field.
 */
package com.telvelix.mybirds.view.home.rvfragments;

import app.inject.ExpenseService;

public abstract class BalanceFragmentInjector {

    public static void setRepository(BalanceLoadTask target, ExpenseService repository) {
        target.repository = repository;
    }
}
