package app.birds;

import java.math.BigDecimal;

public class Expense2 {

    private BigDecimal amount;
    private String quantityText;
    private int cachedQuantity;

    public BigDecimal getAmount() {
        return this.amount;
    }

    public String getQuantityText() {
        return this.quantityText;
    }

    public int getQuantity() {
        return Integer.parseInt(this.quantityText);
    }

    public int getCachedQuantity() {
        return this.cachedQuantity;
    }

    public void setAmount(BigDecimal bigDecimal) {
        this.amount = bigDecimal;
    }

    public void setQuantityText(String str) {
        this.quantityText = str;
    }

    public void setCachedQuantity(int cachedQuantity) {
        this.cachedQuantity = cachedQuantity;
    }
}
