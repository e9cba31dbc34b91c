/*
 * Writes every expense from ExpenseService.findAll as a four-column row of creation date, category
 * name, amount and comments, in the order findAll returns them.
 */
package app.export;

import sheets.export.Row;
import sheets.export.Sheet;

import com.telvelix.mybirds.model.entities.Expense;

import app.inject.ExpenseService;

import streams.Streams;

public class ExpenseExporter implements Exporter {

    private final ExpenseService expenseRepository;

    public ExpenseExporter(ExpenseService expenseRepository) {

        this.expenseRepository = expenseRepository;
    }

    @Override
    public Sheet build() {
        final var expenseSheet = new Sheet(2131952435);
        // column headers (string resource ids)
        expenseSheet.addHeader(2131952381);
        expenseSheet.addHeader(2131952374);
        expenseSheet.addHeader(2131952366);
        expenseSheet.addHeader(2131952380);

        final var expenses = expenseRepository.findAll();
        Streams.of(expenses).forEach(e -> writeExpense(expenseSheet, (Expense) e));
        return expenseSheet;
    }

    private static void writeExpense(Sheet sheet, Expense e) {
        final var row = new Row();
        row.add(e.getCreation());
        // Each expense is expected to have a category, since its name is read directly.
        row.add(e.getCategory().getName());
        row.add(e.getAmount());
        row.add(e.getComments());
        sheet.addRow(row);
    }
}
