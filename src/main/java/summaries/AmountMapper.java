/*
 * Maps an Expense2 to its amount, as a raw Function.
 */
package summaries;

import app.birds.Expense2;

public final class AmountMapper implements java.util.function.Function {
    public AmountMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        // Any argument that is not an Expense2 throws ClassCastException.
        return ((Expense2) obj).getAmount();
    }
}
