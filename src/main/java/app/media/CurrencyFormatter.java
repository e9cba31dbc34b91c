package app.media;

import android.content.Context;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Amounts as plain numbers for the user's locale, without grouping so that a form can read them
 * back.
 */
public abstract class CurrencyFormatter {

    private static Locale locale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Up to two decimals, none when the amount is whole; no amount gives null.
     */
    public static String format(Number amount, Context context) {
        if (amount == null) {
            return null;
        }
        NumberFormat format = NumberFormat.getNumberInstance(locale(context));
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(2);
        return format.format(new BigDecimal(amount.toString()));
    }

    /**
     * Exactly as many decimals as the locale's currency has, e.g. 12.50 for euros.
     */
    public static String formatWithCurrencyDigits(float amount, Context context) {
        Locale locale = locale(context);
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setGroupingUsed(false);
        int digits = 2;
        try {
            digits = Currency.getInstance(locale).getDefaultFractionDigits();
        } catch (IllegalArgumentException noCurrencyForLocale) {
            // a language-only locale has no currency: keep two decimals
        }
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        return format.format(new BigDecimal(Float.toString(amount)));
    }
}
