package app.formatters;

import android.content.Context;

import helpers.AppHelper;

/**
 * Display helper that ComponentModule builds from the app's Context and its AppHelper. Only its
 * factory creates it: no screen asks for it.
 */
public class DisplayHelper {

    private final Context context;
    private final AppHelper appHelper;

    public DisplayHelper(Context context, AppHelper appHelper) {
        this.context = context;
        this.appHelper = appHelper;
    }
}
