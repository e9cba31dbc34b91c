/*
 * Builds one instance of each search filter in the constructor and returns those same instances
 * from its getters. Callers that share one FilterHolder therefore share the filter state. Only the
 * BirdSearchFilter gets the SharedPreferences.
 */
package app.notes;

import android.content.SharedPreferences;

import app.filter.AmountSearchFilter;
import app.filter.BirdSearchFilter;
import app.filter.ContactSearchFilter;
import app.filter.DateRangeSearchFilter;
import app.filter.PairingSearchFilter;

/**
 * Contenedor de filtros usados en búsquedas, ordenación, etc.
 */
public class FilterHolder {

    private final ContactSearchFilter memoryCache;
    private final BirdSearchFilter preferences;
    private final PairingSearchFilter dataStore;
    private final AmountSearchFilter timers;
    /**
     * A second ContactSearchFilter, independent of memoryCache even though both have the same
     * type.
     */
    private final ContactSearchFilter tempCache;
    private final DateRangeSearchFilter ticker;


    public FilterHolder(SharedPreferences sharedPreferences) {
        memoryCache = new ContactSearchFilter();
        tempCache = new ContactSearchFilter();
        preferences = new BirdSearchFilter(sharedPreferences);
        dataStore = new PairingSearchFilter();
        timers = new AmountSearchFilter();
        ticker = new DateRangeSearchFilter();
    }

    public BirdSearchFilter getPreferences() {
        return preferences;
    }

    public AmountSearchFilter getTimers() {
        return timers;
    }

    public PairingSearchFilter getDataStore() {
        return dataStore;
    }

    public ContactSearchFilter getTempCache() {
        return tempCache;
    }

    public ContactSearchFilter getMemoryCache() {
        return memoryCache;
    }

    public DateRangeSearchFilter getTicker() {
        return ticker;
    }

    public DateRangeSearchFilter getFilter() {
        return ticker;
    }

    public PairingSearchFilter getPairFilter() {
        return dataStore;
    }
}
