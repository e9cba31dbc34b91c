/*
 * The list tab of the expenses screen: the expenses matching the expense filter, newest first, a
 * page at a time, under a results header with their number and total and the headers of their
 * months with each month's total. Tapping a row opens the expense form. A saved or deleted
 * expense and a changed filter reload the list.
 */
package app.ui.lists;

import android.content.SharedPreferences;
import android.view.View;

import app.birds.SightingDetails;
import app.di.ExpenseChangedEvent;
import app.di.FilterChangedEvent;
import app.filter.AmountSearchFilter;
import app.inject.ExpenseService;
import app.notes.FilterHolder;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfiguration;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Expense;
import com.telvelix.mybirds.view.expense.ExpenseFormActivity;
import com.telvelix.mybirds.view.model.HeaderResults;
import com.telvelix.mybirds.view.model.HeaderTitleAndCount;
import com.telvelix.mybirds.view.vh.ExpenseViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderTitleCountViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import paging.DataPage;
import paging.ListDataSource;
import paging.PageRequest;
import summaries.SectionFactory;
import ui.decor.ItemTypeDividerPredicate;

public class ExpenseListFragment extends RecyclerViewFragment {

    /**
     * Package-private so ExpenseListFragmentInjector can set them before injectDependencies ends.
     */
    ExpenseService expenseService;
    /**
     * Builds a page's rows from the report, the currency, the monthly series and the rows already
     * in the adapter.
     */
    SectionFactory sectionFactory;
    /**
     * Supplies the filter, read again on every page load.
     */
    FilterHolder filterHolder;
    /**
     * Holds the chosen currency under the key currency.
     */
    SharedPreferences preferences;
    EventBus eventBus;

    /**
     * Null when no currency is saved; read when the adapter is built and on every page load.
     */
    private String getCurrency() {
        return preferences.getString("currency", null);
    }

    /**
     * The adapter list also holds header and footer rows, but this listener is registered only for
     * the Expense row type, so the cast holds for positions it reports.
     */
    private void onItemClick(View view, int position) {
        Expense expense = (Expense) getDataFromAdapter().get(position);
        ExpenseFormActivity.startForEdit(this, expense.getId());
    }

    @Override
    protected RecyclerViewConfiguration buildConfiguration() {
        return new RecyclerViewConfiguration.Builder()
                .emptyText(R.string.empty_expenses)
                .divider(new ItemTypeDividerPredicate())
                .paginated()
                .build();
    }

    @Override
    protected Adapter createAdapter() {
        // The currency is fixed here when the adapter is built and is passed with the Expense row
        // type under the key currencySymbol.
        Map injections = new HashMap(1);
        injections.put("currencySymbol", getCurrency());
        // Four row kinds: expenses, which alone respond to taps, the results header, month title
        // headers and a footer.
        return new AdapterBuilder(new ArrayList(), Expense.class)
                .addRowTypeWithClickListenerAndInjections(Expense.class, ExpenseViewHolder.class, R.layout.row_expense,
                        this::onItemClick, injections)
                .addRowType(HeaderResults.class, HeaderViewHolder.class, R.layout.header_search_result)
                .addRowType(HeaderTitleAndCount.class, HeaderTitleCountViewHolder.class, R.layout.header_title_count)
                .addFooterRowType()
                .build();
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
        // Registration follows the inject call because eventBus is null until then; EventBus
        // throws if the same object registers twice, so this must run once per instance.
        eventBus.register(this);
    }

    @Override
    public ListDataSource loadData(PageRequest pageRequest) {
        // Reading the filter anew on each page means a reload after a filter change uses the new
        // one.
        AmountSearchFilter filter = filterHolder.getTimers();
        SightingDetails report = expenseService.createReport(filter, pageRequest);
        // A page with no expenses yields no rows at all, so no headers are added for it.
        final List rows = report.getExpenses().isEmpty() ? new ArrayList()
                : sectionFactory.expenseSections(report, getCurrency(), expenseService.getMonthlySeries(filter),
                        getDataFromAdapter());
        // The rows are computed once, above; getPage only wraps them.
        return new CountingResult() {
            @Override
            public DataPage getPage() {
                return DataPage.of(rows);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed fragment and drops the bus's
        // reference to it.
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpenseEvent(ExpenseChangedEvent event) {
        // ThreadMode.MAIN delivers on the main thread, where forceRefresh can touch views.
        forceRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(FilterChangedEvent event) {
        forceRefresh();
    }
}
