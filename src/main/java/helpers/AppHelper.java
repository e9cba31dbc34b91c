/*
 * Wraps a Context so screens have one place for string resource lookups, locale-aware date and
 * currency formatting, soft keyboard and focus handling, the contact picker, and sharing or
 * copying text. Most methods are thin wrappers, and several are aliases of one another, such as
 * the five name translators and formatPrice.
 */
package helpers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.ContactsContract;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import app.media.ResourceUtils;
import app.utils.SystemUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers the screens share: translated names of stored keys, dates and amounts formatted for the
 * user's locale, the soft keyboard, the contact picker, sharing and copying text.
 */
public class AppHelper {

    private final Context context;

    private final SystemUtils systemUtils;

    public AppHelper(Context context, SystemUtils systemUtils) {
        this.context = context;
        this.systemUtils = systemUtils;
    }

    /**
     * The string resource named by key (a species name key, a status name...), or the fallback
     * when there is none.
     */
    public String translate(String key, String fallback) {
        return ResourceUtils.getStringResourceOrDefault(key, fallback, context);
    }

    /**
     * getTranslation, getStringByKey, getStringByName, resolveName and normalizeName all delegate
     * to translate with the same arguments, so they give identical results.
     */
    public String getTranslation(String key, String fallback) {
        return translate(key, fallback);
    }

    public String getStringByKey(String key, String fallback) {
        return translate(key, fallback);
    }

    public String getStringByName(String name, String fallback) {
        return translate(name, fallback);
    }

    public String resolveName(String key, String fallback) {
        return translate(key, fallback);
    }

    public String normalizeName(String key, String fallback) {
        return translate(key, fallback);
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String formatDate(Date date) {
        // A null date gives an empty string rather than throwing.
        return date == null ? "" : DateFormat.getMediumDateFormat(context).format(date);
    }

    public String format(Date date) {
        // The date, a space, then the time in the device's 12 or 24 hour setting.
        return date == null ? "" : formatDate(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * The amount in the currency given by its ISO code or its symbol, or in the locale's currency
     * when none is given.
     */
    public String formatAmount(Number amount, String currency) {
        if (amount == null) {
            return "";
        }
        // The first of the configuration's locales decides the grouping, the decimal mark and the
        // default currency.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance(locale);
        if (currency != null) {
            try {
                // Currency.getInstance throws IllegalArgumentException for a string that is not an
                // ISO 4217 code. So "EUR" sets the currency, while "€" falls into the catch and
                // becomes the printed symbol as it stands.
                format.setCurrency(Currency.getInstance(currency));
            } catch (IllegalArgumentException notAnIsoCode) {
                DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
                symbols.setCurrencySymbol(currency);
                format.setDecimalFormatSymbols(symbols);
            }
        }
        // Going through toString keeps the digits the number prints with: a double 2.675 becomes
        // BigDecimal 2.675, not the slightly smaller binary value. A Double NaN gives "NaN", which
        // makes the BigDecimal constructor throw NumberFormatException.
        return format.format(amount instanceof BigDecimal ? amount : new BigDecimal(amount.toString()));
    }

    public String formatPrice(Number price, String currency) {
        return formatAmount(price, currency);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(View view) {
        // Focus comes first, since the input method shows only for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Lets the view take focus from a touch screen too, so that requestFocus moves to it.
     */
    public void prepareFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    public void scrollToView(View view) {
        // Asks the parents to scroll so the whole view, in its own coordinates from 0,0 to its
        // size, is on screen; false allows the scroll to be animated.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), false);
    }

    public void startContactPicker(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The picked contact comes back to the fragment's onActivityResult with this request code.
        fragment.startActivityForResult(intent, requestCode);
    }

    public void pickContact(Fragment fragment, int requestCode) {
        startContactPicker(fragment, requestCode);
    }

    public void shareText(String text, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the chooser's heading to the system.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public void copyText(String text, Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text serves as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
