/*
 * Wraps an expense repository and a sale manager to list, save and delete expenses, build paged
 * reports with totals, summarize expenses, sales and purchases over a date range, and produce a
 * monthly expense series. getMonthlySeries walks the repository's monthly totals in order and
 * inserts zero-amount entries for the months between consecutive entries, giving one entry per
 * month across the span.
 */
package app.inject;

import com.telvelix.mybirds.model.entities.Expense;

import app.birds.Expense2;
import app.birds.SightingDetails;
import app.birds.WeightMeasure;
import app.birds.query.ExpenseRepo;
import app.di.BalanceSummary;
import app.filter.AmountSearchFilter;
import app.filter.ContactSearchFilter;

import paging.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Months;

public class ExpenseService {

    private final ExpenseRepo repository;
    private final BirdSaleManager birdSaleManager;

    public ExpenseService(ExpenseRepo repository, BirdSaleManager birdSaleManager) {
        this.repository = repository;
        this.birdSaleManager = birdSaleManager;
    }

    /**
     * Adds an entry for each month strictly between prev and expense; none for the first entry or
     * for adjacent months.
     */
    private void addMissingMonths(List<Expense2> result, Expense2 prev, Expense2 expense) {
        if (prev == null) {
            return;
        }

        int monthDifference = monthsBetween(prev, expense);

        int year = prev.getYear();

        for (int i = 1; i < monthDifference; i++) {
            Expense2 newExpense = new Expense2();
            newExpense.setAmount(BigDecimal.ZERO);

            //update date
            int month = ((prev.getMonth() + i) % 12);
            if (month == 0) {
                month = 12;
            }
            if (month == 1) {
                year++;
            }
            newExpense.setMonthText(String.format("%02d", month));
            newExpense.setYear(year);

            //add missing expense
            result.add(newExpense);
        }
    }

    /**
     * Both dates are pinned to day 1, so only year and month count; a zero or negative result, as
     * when entries repeat a month or run backwards, adds no filler.
     */
    private int monthsBetween(Expense2 previous, Expense2 current) {
        //ending month
        DateTime endDate = new DateTime()
            .withDate(current.getYear(), current.getMonth(), 1);

        //starting month
        DateTime startDate = new DateTime()
            .withDate(previous.getYear(), previous.getMonth(), 1);

        Months months = Months.monthsBetween(startDate, endDate);
        return months.getMonths();
    }

    public void deleteExpense(Long id) {
        repository.delete(id);
    }

    public SightingDetails createReport(AmountSearchFilter filter, PageRequest page) {
        List expenses = repository.list(filter, page);
        // The sum takes the filter without the page, so count and total cover every matching
        // expense, not only the listed page.
        WeightMeasure result = repository.sum(filter);

        return new SightingDetails(result.getCount(), result.getTotal(), expenses);
    }

    public List findAll() {
        return repository.list(null, null);
    }

    public Expense getExpense(Long id) {
        return repository.get(id);
    }

    public BalanceSummary getStatistics(Calendar start, Calendar end) {
        BalanceSummary batchSummary = new BalanceSummary();

        //expenses
        AmountSearchFilter expenseFilter = new AmountSearchFilter();
        expenseFilter.setStartDate(start);
        expenseFilter.setEndDate(end);
        // Expenses, sales and purchases are all limited to the same start and end range.
        batchSummary.setTotalExpenses(repository.sum(expenseFilter).getTotal());

        //birds
        ContactSearchFilter birdFilter = new ContactSearchFilter();
        birdFilter.setStartDate(start);
        birdFilter.setEndDate(end);

        //sales
        WeightMeasure totalSoldSummary = birdSaleManager.sumSoldBirds(birdFilter);
        batchSummary.setTotalSold(totalSoldSummary.getTotal());
        batchSummary.setSoldCount((int) totalSoldSummary.getCount());

        //purchases
        WeightMeasure totalBoughtSummary = birdSaleManager.sumBoughtBirds(birdFilter);
        batchSummary.setTotalBought(totalBoughtSummary.getTotal());
        batchSummary.setBoughtCount((int) totalBoughtSummary.getCount());

        return batchSummary;
    }

    public void saveExpense(Expense expense) {
        repository.save(expense);
    }

    public List findExpenses(AmountSearchFilter filter) {
        return repository.listFiltered(filter);
    }

    public List getMonthlySeries(AmountSearchFilter filter) {
        List<Expense2> trends = repository.monthlyTotals(filter);
        if (trends.isEmpty()) {
            return trends;
        }

        List<Expense2> result = new ArrayList<>();

        Expense2 prev = null;
        for (Expense2 expense : trends) {
            addMissingMonths(result, prev, expense);

            result.add(expense);
            prev = expense;
        }
        return result;
    }
}
