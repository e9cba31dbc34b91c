package app.formatters;

import com.telvelix.mybirds.model.entities.Specie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import headers.HeaderTitle;
import helpers.AppHelper;
import summaries.SectionFactory;

/**
 * Orders species by their translated names and puts them under the headers of their initials.
 */
public class ListSorter {

    private final AppHelper appHelper;
    private final SectionFactory sectionFactory;

    public ListSorter(AppHelper appHelper, SectionFactory sectionFactory) {
        this.appHelper = appHelper;
        this.sectionFactory = sectionFactory;
    }

    private void translateAndSort(List<Specie> species) {
        for (Specie specie : species) {
            specie.setName(appHelper.translate(specie.getNameKey(), specie.getNameKey()));
        }
        Collections.sort(species, new Specie.NameComparator());
    }

    /**
     * Sorts the species by name in place.
     *
     * @return the sorted species under a count header and the headers of their initials
     */
    public List sort(List species) {
        translateAndSort(species);
        return sectionFactory.countHeaderSections(species);
    }

    /**
     * @return the species sorted by name under the headers of their initials
     */
    public List buildSections(List species) {
        translateAndSort(species);
        return sectionFactory.specieSections(species);
    }

    /**
     * Puts the most used species, under their own header, at the top of the sections.
     */
    public void addSpecies(List sections, List topSpecies) {
        if (topSpecies.isEmpty()) {
            return;
        }
        List rows = new ArrayList();
        rows.add(new HeaderTitle(appHelper.getString(com.telvelix.mybirds.R.string.species_most_used)));
        for (Object o : topSpecies) {
            Specie specie = (Specie) o;
            specie.setName(appHelper.translate(specie.getNameKey(), specie.getNameKey()));
            rows.add(specie);
        }
        sections.addAll(0, rows);
    }
}
