package com.telvelix.mybirds.view.home.stats;

import helpers.AppHelper;

import app.inject.StatsSettings;

public abstract class StatsFragmentInjector {

    public static void setStatsRepository(StatsFragment target, StatsSettings statsRepository) {
        target.statsRepository = statsRepository;
    }

    public static void setPreferences(StatsFragment target, AppHelper preferences) {
        target.preferences = preferences;
    }

}
