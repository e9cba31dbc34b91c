/*
 * Holds contact search criteria: name, species, variety, contact, sex ids and a date range. The
 * constructor runs reset, which fills the sex set with FEMALE, MALE and UNKNOWN and nulls the
 * rest. isEmpty checks that the filter still matches that state.
 */
package app.filter;

import android.text.TextUtils;

import com.telvelix.mybirds.model.entities.Contact;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.Variety;

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

public class ContactSearchFilter implements SearchFilter {

    /**
     * Created at declaration so it exists before the constructor's reset fills it; the getter
     * returns this same set for in-place edits.
     */
    private final Set<Integer> sexIds = new LinkedHashSet<>();

    private Specie specie;

    private Variety variety;

    private String name;

    private Calendar startDate;

    private Calendar endDate;

    private Contact contact;

    public ContactSearchFilter() {
        reset();
    }

    /**
     * Clears before adding, so the set holds exactly the given ids, each once.
     */
    private void setSexIds(Integer... ids) {
        sexIds.clear();
        Arrays.stream(ids).forEach(sexIds::add);
    }

    @Override
    public boolean isEmpty() {
        // The sex set is judged only by size, so it counts as default when it holds as many ids as
        // Sex has values; an empty name counts as unset.
        return TextUtils.isEmpty(name) && specie == null && variety == null && contact == null &&
                sexIds.size() == Sex.values().length && startDate == null && endDate == null;
    }

    public Contact getContact() {
        return contact;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public String getName() {
        return name;
    }

    public Set<Integer> getSexIds() {
        return sexIds;
    }

    public Specie getSpecie() {
        return specie;
    }

    public Variety getVariety() {
        return variety;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecie(Specie specie) {
        this.specie = specie;
    }

    public void setVariety(Variety variety) {
        this.variety = variety;
    }

    @Override
    public final void reset() {
        name = null;
        specie = null;
        variety = null;
        setSexIds(Sex.FEMALE.getId(), Sex.MALE.getId(), Sex.UNKNOWN.getId());
        startDate = null;
        endDate = null;
        contact = null;
    }
}
