/*
 * Holds the criteria for a bird search: status and sex id sets, species, variety, mutation, text
 * fields and a date range. The constructor calls reset, which fills both id sets with defaults and
 * nulls the rest. Setters then narrow the criteria, and isEmpty tells whether the filter still
 * matches that default state. The "hideUnavailable" preference changes the default status set, and
 * it is read again on every reset and isEmpty call.
 */
package app.filter;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Mutation;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.Variety;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

public class BirdSearchFilter implements SearchFilter {

    /**
     * The getter returns this same LinkedHashSet, so callers edit it in place; insertion order is
     * kept and a repeated id is stored once.
     */
    private final Set<Integer> statusIds;

    private final Set<Integer> sexIds;

    private Specie specie;

    private Variety variety;

    private String name;

    private String notes;

    private String place;

    private String colour;

    private Calendar startDate;

    private Calendar endDate;

    private String ringCode;

    private Mutation mutation;

    private final SharedPreferences preferences;

    public BirdSearchFilter(SharedPreferences preferences) {
        // Assigned before reset runs, because reset reads the preference; both sets are also
        // created first, since reset clears and fills them.
        this.preferences = preferences;
        sexIds = new LinkedHashSet<>();
        statusIds = new LinkedHashSet<>();
        reset();
    }

    /**
     * Replaces the whole sex set rather than adding to it, and a repeated id lands only once.
     */
    private void setSexIds(Integer... ids) {
        sexIds.clear();
        Arrays.stream(ids).forEach(sexIds::add);
    }

    @Override
    public boolean isEmpty() {
        // Only set sizes are compared, not contents. With hideUnavailable true, reset leaves
        // AVAILABLE, PAIRED and FOR_SALE, so a size of 3 counts as default. Otherwise the set must
        // hold as many ids as BirdStatus has values. Empty strings count as unset for the text
        // fields.
        return (preferences.getBoolean("hideUnavailable", false) ? statusIds.size() == 3 : statusIds.size() == BirdStatus.values().length) &&
                TextUtils.isEmpty(name) && TextUtils.isEmpty(ringCode) && specie == null && TextUtils.isEmpty(notes) && TextUtils.isEmpty(place) && TextUtils.isEmpty(colour) &&
                variety == null && mutation == null && startDate == null && endDate == null && sexIds.size() == Sex.values().length;
    }

    /** Returns a new filter with default values that uses the same preferences. */
    public BirdSearchFilter copy() {
        return new BirdSearchFilter(preferences);
    }

    public String getRingCode() {
        return ringCode;
    }

    public String getNotes() {
        return notes;
    }

    public String getName() {
        return name;
    }

    public Mutation getMutation() {
        return mutation;
    }

    public String getColour() {
        return colour;
    }

    public String getPlace() {
        return place;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public Set<Integer> getSexIds() {
        return sexIds;
    }

    public Specie getSpecie() {
        return specie;
    }

    public Set<Integer> getStatusIds() {
        return statusIds;
    }

    public Variety getVariety() {
        return variety;
    }

    public void setRingCode(String ringCode) {
        this.ringCode = ringCode;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMutation(Mutation mutation) {
        this.mutation = mutation;
    }

    @Override
    public final void reset() {
        name = null;
        ringCode = null;
        specie = null;
        variety = null;
        mutation = null;
        startDate = null;
        endDate = null;
        setSexIds(Sex.FEMALE.getId(), Sex.MALE.getId(), Sex.UNKNOWN.getId());
        statusIds.clear();
        statusIds.add(BirdStatus.AVAILABLE.getId());
        statusIds.add(BirdStatus.PAIRED.getId());
        statusIds.add(BirdStatus.FOR_SALE.getId());
        // The six statuses below are added only when hideUnavailable is false, giving nine ids in
        // all; when it is true the set keeps the three above.
        if (!preferences.getBoolean("hideUnavailable", false)) {
            statusIds.add(BirdStatus.DECEASED.getId());
            statusIds.add(BirdStatus.DONATED.getId());
            statusIds.add(BirdStatus.EXCHANGED.getId());
            statusIds.add(BirdStatus.LOST.getId());
            statusIds.add(BirdStatus.OTHER.getId());
            statusIds.add(BirdStatus.SOLD.getId());
        }
        notes = null;
        place = null;
        colour = null;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setSpecie(Specie specie) {
        this.specie = specie;
    }

    public void setVariety(Variety variety) {
        this.variety = variety;
    }
}
