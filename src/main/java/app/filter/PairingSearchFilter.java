/*
 * Holds pairing search criteria: species, variety, ring number, notes and a date range, all null
 * after reset, which the constructor calls. Setters assign values directly, with no validation,
 * and isEmpty reports whether every criterion is still unset.
 */
package app.filter;

import android.text.TextUtils;

import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.Variety;

import java.util.Calendar;

public class PairingSearchFilter implements SearchFilter {

    private Specie specie;

    private Variety variety;

    private String ringNumber;

    private String notes;

    private Calendar startDate;

    private Calendar endDate;

    public PairingSearchFilter() {
        reset();
    }

    @Override
    public boolean isEmpty() {
        // The two text fields go through TextUtils.isEmpty, so an empty string counts as unset
        // just like null; the other fields must be null.
        return TextUtils.isEmpty(ringNumber) && TextUtils.isEmpty(notes) && specie == null && variety == null && startDate == null && endDate == null;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public String getNotes() { return notes; }

    public String getRingNumber() {
        return ringNumber;
    }

    public Specie getSpecie() {
        return specie;
    }

    public Variety getVariety() {
        return variety;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setNotes(String notes) { this.notes = notes; }

    public void setRingNumber(String ringNumber) {
        this.ringNumber = ringNumber;
    }

    public void setSpecie(Specie specie) {
        this.specie = specie;
    }

    public void setVariety(Variety variety) {
        this.variety = variety;
    }

    @Override
    public void reset() {
        ringNumber = null;
        specie = null;
        variety = null;
        notes = null;
        startDate = null;
        endDate = null;
    }
}
