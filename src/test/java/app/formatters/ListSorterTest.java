/*
 * Sorts three species given in mixed case and checks the rows that ListSorter builds: a header per
 * initial letter, followed by that letter's species, ordered by name. The sorter is wired with an
 * AppHelper and a SectionFactory on the Robolectric application context.
 */
package app.formatters;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.telvelix.mybirds.model.entities.Specie;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.utils.SystemUtils;
import helpers.AppHelper;
import listdata.HeaderItem;
import summaries.SectionFactory;

/** Application.class while MyBirdsApplication does not compile yet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListSorterTest {

    /**
     * Only the name key is set. The test reads getName back and expects the same text.
     */
    private static Specie specie(String nameKey) {
        Specie specie = new Specie();
        specie.setNameKey(nameKey);
        return specie;
    }

    @Test
    public void speciesAreSortedByNameUnderTheirInitials() {
        Application context = RuntimeEnvironment.getApplication();
        AppHelper appHelper = new AppHelper(context, new SystemUtils());
        ListSorter sorter = new ListSorter(appHelper, new SectionFactory(context, appHelper));
        List<Specie> species = new ArrayList<>(List.of(specie("canary"), specie("Budgie"), specie("cockatiel")));

        List rows = sorter.sort(species);

        List<String> texts = new ArrayList<>();
        // The first row is skipped; the assertion covers the headers and species that follow it.
        for (Object row : rows.subList(1, rows.size())) {
            texts.add(row instanceof HeaderItem ? "[" + ((HeaderItem) row).getTitle() + "]" : ((Specie) row).getName());
        }
        // "Budgie" sorts before "canary" even though capitals come before lower case in plain
        // string order, so the ordering ignores case.
        assertEquals(List.of("[B]", "Budgie", "[C]", "canary", "cockatiel"), texts);
        // The input list itself is reordered, so the caller's list ends up sorted too.
        assertEquals("Budgie", species.get(0).getName());
    }
}
