/*
 * Hosts the expense form on a toolbar screen and decides from the "INTENT_EXPENSE" extra whether
 * it creates a new expense or edits an existing one. The static starters either add that extra or
 * leave it out. createFragment passes its value, or -1 when it is absent, to ExpenseFormFragment,
 * and the title reads the same extra to choose its label.
 */
package com.telvelix.mybirds.view.expense;

import app.dialogs.ToolbarActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.R;

public class ExpenseFormActivity extends ToolbarActivity {

    public static void start(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), ExpenseFormActivity.class));
    }
    public static void startForEdit(Fragment fragment, Long expenseId) {
        Intent intent = new Intent(fragment.getActivity(), ExpenseFormActivity.class);
        intent.putExtra("INTENT_EXPENSE", expenseId);
        fragment.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return ExpenseFormFragment.newInstance(getIntent().getLongExtra("INTENT_EXPENSE", -1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_form_expense;
    }

    @Override
    protected String getToolbarTitle(Bundle savedInstanceState) {
        // A launch through start() carries no extra, so this lookup returns null and the
        // new-expense title is shown.
        return getIntent().getSerializableExtra("INTENT_EXPENSE") == null ? getString(R.string.new_expense) : getString(R.string.edit_expense);
    }

}
