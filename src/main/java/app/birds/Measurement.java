/*
 * Holds a BigDecimal total under a named category with a color string, as plain settable fields
 * with no validation.
 */
package app.birds;

import java.math.BigDecimal;

public class Measurement {

    /**
     * Null until setTotal is called; BigDecimal is immutable, so the stored reference cannot be
     * changed by the caller afterward.
     */
    private BigDecimal total;
    private String categoryName;
    private String categoryColor;

    public BigDecimal getTotal() {
        return total;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    public void setTotal(BigDecimal bigDecimal) {
        this.total = bigDecimal;
    }

    public void setCategoryName(String str) {
        this.categoryName = str;
    }

    public void setCategoryColor(String categoryColor) {
        this.categoryColor = categoryColor;
    }
}
