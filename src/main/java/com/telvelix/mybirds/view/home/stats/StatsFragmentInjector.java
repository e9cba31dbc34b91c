/*
 * Assigns a StatsFragment's package-private statsSettings and appHelper fields through static
 * setters, one field per method.
 */
package com.telvelix.mybirds.view.home.stats;

import helpers.AppHelper;

import app.inject.StatsSettings;

public abstract class StatsFragmentInjector {

    public static void setStatsSettings(StatsFragment target, StatsSettings statsSettings) {
        target.statsSettings = statsSettings;
    }

    public static void setAppHelper(StatsFragment target, AppHelper appHelper) {
        target.appHelper = appHelper;
    }

}
