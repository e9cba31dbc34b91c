package app.inject;

import android.content.SharedPreferences;

import app.birds.query.EggRepo;
import app.birds.query.SpecieRepository;

import java.util.Calendar;
import java.util.List;

public class StatsSettings {

    private final SpecieRepository statsRepository;
    private final EggRepo birdRepository;
    private final SharedPreferences preferences;

    public StatsSettings(SpecieRepository statsRepository, EggRepo birdRepository, SharedPreferences preferences) {
        this.statsRepository = statsRepository;
        this.birdRepository = birdRepository;
        this.preferences = preferences;
    }

    public List listBirdStats(Long specieId, Calendar beginCal, Calendar endCal) {
        return birdRepository.statsBetween(specieId, beginCal, endCal);
    }

    public List listStatsByPeriod(Long specieId, boolean showOnlyAvailables) {
        return statsRepository.getStatusCounts(specieId, showOnlyAvailables);
    }

    public boolean isOnlyAvailable() {
        return preferences.getBoolean("statsOnlyAvailable", false);
    }

    public void setOnlyAvailable(boolean flag){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("statsOnlyAvailable", flag);
        editor.apply();
    }

}
