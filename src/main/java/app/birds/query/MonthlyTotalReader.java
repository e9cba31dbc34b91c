/*
 * Maps one monthly-total row into an Expense2. The total is read as text into a BigDecimal so its
 * digits are kept exact; the column must be non-null and numeric.
 */
package app.birds.query;

import android.database.Cursor;

import java.math.BigDecimal;

import app.birds.Expense2;

abstract class MonthlyTotalReader {

    static Expense2 readMonthlyTotal(final Cursor cursor) {
        Expense2 row = new Expense2();
        String total = cursor.getString(cursor.getColumnIndex("total"));
        row.setAmount(new BigDecimal(total));
        row.setMonthText(cursor.getString(cursor.getColumnIndex("month")));
        row.setYear(cursor.getInt(cursor.getColumnIndex("year")));
        return row;
    }
}
