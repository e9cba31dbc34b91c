/*
 * Gathers the data behind the statistics: egg stats for a species over a date range, and bird
 * status counts per species. It also keeps a stored flag for counting only available birds. The
 * flag lives in SharedPreferences; callers read it with isOnlyAvailable and can pass it to
 * listStatusCounts.
 */
package app.inject;

import android.content.SharedPreferences;

import app.birds.query.EggRepo;
import app.birds.query.SpecieRepository;

import java.util.Calendar;
import java.util.List;

public class StatsSettings {

    private final SpecieRepository specieRepository;
    private final EggRepo eggRepository;
    private final SharedPreferences preferences;

    public StatsSettings(SpecieRepository specieRepository, EggRepo eggRepository, SharedPreferences preferences) {
        this.specieRepository = specieRepository;
        this.eggRepository = eggRepository;
        this.preferences = preferences;
    }

    public List listEggStats(Long specieId, Calendar beginCal, Calendar endCal) {
        return eggRepository.statsBetween(specieId, beginCal, endCal);
    }

    public List listStatusCounts(Long specieId, boolean showOnlyAvailables) {
        return specieRepository.getStatusCounts(specieId, showOnlyAvailables);
    }

    public boolean isOnlyAvailable() {
        // False when the flag was never set.
        return preferences.getBoolean("statsOnlyAvailable", false);
    }

    public void setOnlyAvailable(boolean flag){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("statsOnlyAvailable", flag);
        // apply returns before the write reaches disk, but the in-memory value is visible to
        // isOnlyAvailable at once.
        editor.apply();
    }

}
