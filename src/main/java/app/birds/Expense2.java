/*
 * Holds an amount with a year and a month kept as text, and parses the month to a number on
 * demand.
 */
package app.birds;

import java.math.BigDecimal;

public class Expense2 {

    private BigDecimal amount;
    private String monthText;
    private int year;

    public BigDecimal getAmount() {
        return this.amount;
    }

    public String getMonthText() {
        return this.monthText;
    }

    /**
     * Parses on every call; for example, "03" gives 3, while null or non-numeric text throws
     * NumberFormatException.
     */
    public int getMonth() {
        return Integer.parseInt(this.monthText);
    }

    public int getYear() {
        return this.year;
    }

    public void setAmount(BigDecimal bigDecimal) {
        this.amount = bigDecimal;
    }

    public void setMonthText(String str) {
        this.monthText = str;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
