/*
 * Supplies the two pages of the expenses pager: an expense list at position 0 and the charts at
 * position 1. ExpensesTab holds each page's position and tab title. fromPosition maps a position
 * back to its tab so the tab labels can be set.
 */
package com.telvelix.mybirds.view.home.rvfragments.expenses;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvelix.mybirds.R;

import java.util.HashMap;
import java.util.Map;

import app.ui.lists.ExpenseListFragment;

class ExpensesPagerAdapter extends FragmentStateAdapter {

    enum ExpensesTab {
        LIST(0, R.string.tab_list),
        CHARTS(1, R.string.tab_chart);

        final int position;
        final int titleResId;

        ExpensesTab(int position, int titleResId) {
            this.position = position;
            this.titleResId = titleResId;
        }

        private static final Map<Integer, ExpensesTab> byPosition = new HashMap<>();

        static {
            for (ExpensesTab tab : values()) {
                byPosition.put(tab.position, tab);
            }
        }

        static ExpensesTab fromPosition(int position) {
            return byPosition.get(position);
        }
    }

    public ExpensesPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == ExpensesTab.LIST.position) {
            return new ExpenseListFragment();
        } else if (position == ExpensesTab.CHARTS.position) {
            return new ExpensesChartFragment();
        } else {
            // Any position outside the two tab positions fails fast.
            throw new IllegalArgumentException("unknown position " + position);
        }
    }

    @Override
    public int getItemCount() {
        // The page count follows the enum, so adding a tab needs a matching branch in
        // createFragment.
        return ExpensesTab.values().length;
    }
}
