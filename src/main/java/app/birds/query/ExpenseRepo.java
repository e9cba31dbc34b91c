/*
 * Reads and writes expenses through the greenDAO ExpenseDao. buildWhereSql turns an
 * AmountSearchFilter into a WHERE fragment with ? placeholders and fills an args list in the same
 * order. list hands both to a QueryBuilder; the aggregate reports go through query, which wraps a
 * raw SELECT and binds the args. Each report reads its Cursor to the end and closes it before
 * returning.
 */
package app.birds.query;

import android.database.Cursor;

import com.telvelix.mybirds.model.entities.Expense;
import com.telvelix.mybirds.model.entities.ExpenseDao;

import app.birds.Measurement;
import app.birds.WeightMeasure;
import app.filter.AmountSearchFilter;
import app.media.DateUtils;

import paging.PageRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ExpenseRepo {
    private final ExpenseDao expenseDao;

    public ExpenseRepo(ExpenseDao expenseDao) {
        this.expenseDao = expenseDao;
    }

    /** The filter as a WHERE clause on EXPENSE; its values are added to args. */
    private String buildWhereSql(AmountSearchFilter filter, List<Object> args) {
        // Starts from an always-true condition so every filter part can be appended as " AND ...";
        // a null filter matches every expense.
        StringBuilder sql = new StringBuilder("1 = 1");
        if (filter != null) {
            if (filter.getStartDate() != null) {
                sql.append(" AND ").append(ExpenseDao.Properties.Creation.columnName).append(" >= ?");
                // Creation is compared in epoch milliseconds, the unit monthlyTotals divides by
                // 1000.
                args.add(filter.getStartDate().getTimeInMillis());
            }
            if (filter.getEndDate() != null) {
                // Moves the filter's own end Calendar to 23:59:59.999 before reading it, so the
                // whole last day matches; the caller's filter keeps that change.
                DateUtils.endOfDay(filter.getEndDate());
                sql.append(" AND ").append(ExpenseDao.Properties.Creation.columnName).append(" <= ?");
                args.add(filter.getEndDate().getTimeInMillis());
            }
            if (filter.getMinAmount() != null) {
                sql.append(" AND ").append(ExpenseDao.Properties.Amount.columnName).append(" >= ?");
                args.add(filter.getMinAmount().doubleValue());
            }
            if (filter.getMaxAmount() != null) {
                sql.append(" AND ").append(ExpenseDao.Properties.Amount.columnName).append(" <= ?");
                args.add(filter.getMaxAmount().doubleValue());
            }
            if (!filter.getExcludedIds().isEmpty()) {
                String column = ExpenseDao.Properties.CategoryId.columnName;
                // IS NULL keeps expenses without a category, because NOT IN on a NULL column is
                // unknown in SQL and would drop them. With excluded ids 3 and 7 this appends "(col
                // IS NULL OR col NOT IN (?, ?))" and adds 3 and 7 to args.
                sql.append(" AND (").append(column).append(" IS NULL OR ").append(column).append(" NOT IN (");
                String separator = "";
                for (Long id : filter.getExcludedIds()) {
                    // The separator is empty only before the first placeholder, so commas fall
                    // between them.
                    sql.append(separator).append('?');
                    separator = ", ";
                    args.add(id);
                }
                sql.append("))");
            }
        }
        return sql.toString();
    }

    private Cursor query(String select, AmountSearchFilter filter, String end) {
        List<Object> args = new ArrayList<>();
        String sql = select + " WHERE " + buildWhereSql(filter, args) + end;
        String[] bindings = new String[args.size()];
        for (int i = 0; i < bindings.length; i++) {
            // Each argument is bound as its String.valueOf text, in the order buildWhereSql added
            // it.
            bindings[i] = String.valueOf(args.get(i));
        }
        return expenseDao.getDatabase().rawQuery(sql, bindings);
    }

    public long countByCategory(Long categoryId) {
        return expenseDao.queryBuilder().where(ExpenseDao.Properties.CategoryId.eq(categoryId)).count();
    }

    public void delete(Long id) {
        expenseDao.deleteByKey(id);
    }

    public Expense get(Long id) {
        return expenseDao.load(id);
    }

    /** The expenses matching the filter, newest first; a null page lists them all. */
    public List list(AmountSearchFilter filter, PageRequest page) {
        List<Object> args = new ArrayList<>();
        // Arguments are evaluated left to right, so buildWhereSql fills args before args.toArray()
        // reads it; swapping them would bind no values.
        QueryBuilder<Expense> builder = expenseDao.queryBuilder()
                .where(new WhereCondition.StringCondition(buildWhereSql(filter, args), args.toArray()))
                .orderDesc(ExpenseDao.Properties.Creation);
        if (page != null) {
            builder.limit(page.getLimit()).offset(page.getOffset());
        }
        return builder.list();
    }

    /** The total of each category's expenses matching the filter: amount, category name and colour. */
    public List listFiltered(AmountSearchFilter filter) {
        // The LEFT JOIN keeps expenses whose category is missing, grouped together with a null
        // name and colour. ORDER BY 1 sorts by the sum column, largest first.
        Cursor cursor = query("SELECT SUM(" + ExpenseDao.Properties.Amount.columnName + "), c.NAME, c.COLOR FROM EXPENSE"
                + " LEFT JOIN CATEGORY c ON c._id = " + ExpenseDao.Properties.CategoryId.columnName, filter,
                " GROUP BY " + ExpenseDao.Properties.CategoryId.columnName + " ORDER BY 1 DESC");
        List totals = new ArrayList<>();
        while (cursor.moveToNext()) {
            Measurement total = new Measurement();
            total.setTotal(BigDecimal.valueOf(cursor.getDouble(0)));
            total.setCategoryName(cursor.getString(1));
            total.setCategoryColor(cursor.getString(2));
            totals.add(total);
        }
        cursor.close();
        return totals;
    }

    /** The total of each month with expenses matching the filter, oldest first. */
    public List monthlyTotals(AmountSearchFilter filter) {
        // Creation holds milliseconds, so it is divided by 1000 for 'unixepoch' seconds and
        // shifted to local time before the year and month are taken.
        String date = "datetime(" + ExpenseDao.Properties.Creation.columnName + " / 1000, 'unixepoch', 'localtime')";
        // strftime gives zero-padded text such as '03', so sorting the strings gives calendar
        // order.
        Cursor cursor = query("SELECT strftime('%Y', " + date + ") AS year, strftime('%m', " + date + ") AS month, SUM("
                + ExpenseDao.Properties.Amount.columnName + ") AS total FROM EXPENSE", filter, " GROUP BY year, month ORDER BY year, month");
        List totals = new ArrayList<>();
        while (cursor.moveToNext()) {
            totals.add(MonthlyTotalReader.readMonthlyTotal(cursor));
        }
        cursor.close();
        return totals;
    }

    public void save(Expense expense) {
        expenseDao.save(expense);
    }

    /** The number of expenses matching the filter and their total. */
    public WeightMeasure sum(AmountSearchFilter filter) {
        // There is no GROUP BY, so this aggregate returns exactly one row even when nothing
        // matches, and moveToFirst always has a row.
        Cursor cursor = query("SELECT COUNT(*), SUM(" + ExpenseDao.Properties.Amount.columnName + ") FROM EXPENSE", filter, "");
        cursor.moveToFirst();
        WeightMeasure total = new WeightMeasure(cursor.getLong(0), BigDecimal.valueOf(cursor.getDouble(1)));
        cursor.close();
        return total;
    }
}
