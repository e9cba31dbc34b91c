/*
 * Holds an expense and the ActionType applied to it, both set once in the constructor.
 */
package app.di;

import com.telvelix.mybirds.model.entities.Expense;

public class ExpenseChangedEvent {

  private final Expense expense;

  private final ActionType action;

  public ExpenseChangedEvent(Expense expense, ActionType action) {
    this.expense = expense;
    this.action = action;
  }

  public Expense getExpense() {
    return expense;
  }

  public ActionType getAction() {
    return action;
  }
}
