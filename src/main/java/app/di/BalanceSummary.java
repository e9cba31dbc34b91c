/*
 * Holds the amounts and counts of a balance and derives its total.
 */
package app.di;

import java.math.BigDecimal;

/** Expenses, sales and purchases of a period; the total is sales less purchases and expenses. */
public class BalanceSummary {

  /**
   * Amounts start at zero so getTotalAmount works before any setter runs. A null set here makes it
   * throw NullPointerException.
   */
  private BigDecimal totalExpenses = BigDecimal.ZERO;

  private BigDecimal totalSold = BigDecimal.ZERO;

  private BigDecimal totalBought = BigDecimal.ZERO;

  private int soldCount;

  private int boughtCount;

  public BigDecimal getExpensesAmount() {
    return totalExpenses;
  }

  public void setTotalExpenses(BigDecimal totalExpenses) {
    this.totalExpenses = totalExpenses;
  }

  public BigDecimal getSalesAmount() {
    return totalSold;
  }

  public void setTotalSold(BigDecimal totalSold) {
    this.totalSold = totalSold;
  }

  public BigDecimal getPurchasesAmount() {
    return totalBought;
  }

  public void setTotalBought(BigDecimal totalBought) {
    this.totalBought = totalBought;
  }

  public int getSalesCount() {
    return soldCount;
  }

  public void setSoldCount(int soldCount) {
    this.soldCount = soldCount;
  }

  public int getPurchasesCount() {
    return boughtCount;
  }

  public void setBoughtCount(int boughtCount) {
    this.boughtCount = boughtCount;
  }

  /**
   * Counts play no part in the total. For example, sold 100, bought 30 and expenses 20 give 50.
   */
  public BigDecimal getTotalAmount() {
    return totalSold.subtract(totalBought).subtract(totalExpenses);
  }
}
