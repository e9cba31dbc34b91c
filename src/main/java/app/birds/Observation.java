/*
 * Holds one clutch entry: species, count, date, incubation and ring days, and both a home
 * placement and an optional foster placement, each with a cage, nest and pair id. getDisplayText
 * picks the foster placement whenever a foster cage is set, else the home one, and formats it
 * through string resources, adding the nest only when it is non-empty. getCurrentPairId makes the
 * same kind of choice between the two pair ids.
 */
package app.birds;

import android.content.Context;
import android.text.TextUtils;

import com.telvelix.mybirds.R;

import java.util.Date;

public class Observation {

    private Long clutchId;
    private Long speciesId;
    private String fosterCage;
    private String fosterNest;
    private String cage;
    private String nest;
    private String specieNameKey;
    private Integer incubationDays;
    private Integer ringDays;
    private int count;
    private Date date;
    private Long fosterPairId;
    private Long pairId;

    /**
     * Returns the bare cage when nest is null or empty, so cage "A" with nest "" gives "A".
     * Otherwise the region resource is filled with cage and nest.
     */
    private String formatCage(final Context context) {
        return TextUtils.isEmpty(nest) ? cage : context.getString(R.string.region, cage, nest);
    }

    /**
     * Unlike formatCage, even a lone foster cage goes through a resource, place_label.
     * place_label_subtitle takes both the foster cage and the foster nest.
     */
    private String formatFosterCage(final Context context) {
       return TextUtils.isEmpty(fosterNest) ? context.getString(R.string.place_label, this.fosterCage) :
               context.getString(R.string.place_label_subtitle, this.fosterCage, this.fosterNest);
    }

    public Long getClutchId() {
        return clutchId;
    }

    public int getCount() {
        return count;
    }

    public Integer getIncubationDays() {
        return incubationDays;
    }

    public Date getDate() {
        return date;
    }

    public String getDisplayText(final Context context) {
        // Only null counts as having no foster cage; an empty foster cage still selects the foster
        // format.
        return fosterCage == null ? formatCage(context) : formatFosterCage(context);

    }

    public Long getCurrentPairId() {
        // The foster pair wins whenever it is set, so pair 5 with foster pair 9 gives 9, and both
        // null gives null.
        return this.fosterPairId != null ? this.fosterPairId : this.pairId;
    }

    public Integer getRingDays() {
        return ringDays;
    }

    public Long getSpeciesId() {
        return speciesId;
    }

    public String getSpecieNameKey() {
        return specieNameKey;
    }

    public void setCage(String cage) {
        this.cage = cage;
    }

    public void setFosterCage(String fosterCage) {
        this.fosterCage = fosterCage;
    }

    public void setClutchId(Long id) {
        this.clutchId = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIncubationDays(Integer incubationDays) {
        this.incubationDays = incubationDays;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setNest(String nest) {
        this.nest = nest;
    }

    public void setFosterNest(String fosterNest) {
        this.fosterNest = fosterNest;
    }

    public void setFosterPairId(Long fosterPairId) {
        this.fosterPairId = fosterPairId;
    }

    public void setPairId(Long pairId) {
        this.pairId = pairId;
    }

    public void setRingDays(Integer ringDays) {
        this.ringDays = ringDays;
    }

    public void setSpeciesId(Long speciesId) {
        this.speciesId = speciesId;
    }

    public void setSpecieNameKey(String specieNameKey) {
        this.specieNameKey = specieNameKey;
    }
}
