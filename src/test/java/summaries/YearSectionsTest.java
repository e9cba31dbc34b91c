/*
 * Tests SectionFactory.yearSections across two pages of a bird list. The first page gets a count
 * header and a year header. The second page is built with the rows already shown, including a
 * trailing FooterItem, and continues under the existing year header; it adds a header only where
 * the year changes. texts() turns rows into comparable strings, with header titles in brackets and
 * birds as their rings.
 */
package summaries;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.telvelix.mybirds.model.entities.Bird;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.utils.SystemUtils;
import helpers.AppHelper;
import item.FooterItem;
import listdata.HeaderItem;

/** Headers of a paged bird list: the rows of each ringing year under one year header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YearSectionsTest {

    private static Bird ringed(String ring, int year) {
        Bird bird = new Bird();
        bird.setID(ring);
        // Calendar months are zero-based, so 4 is May. Only the year matters to the headers.
        bird.setRingingDate(new GregorianCalendar(year, 4, 1).getTime());
        return bird;
    }

    private static List<String> texts(List rows) {
        List<String> texts = new ArrayList<>();
        for (Object row : rows) {
            texts.add(row instanceof HeaderItem ? "[" + ((HeaderItem) row).getTitle() + "]" : ((Bird) row).getID());
        }
        return texts;
    }

    @Test
    public void eachPageGoesOnUnderTheYearHeadersOfThePageBefore() {
        Application context = RuntimeEnvironment.getApplication();
        SectionFactory sections = new SectionFactory(context, new AppHelper(context, new SystemUtils()));

        // The count 4 feeds the results header. The copy into a new ArrayList is needed so the
        // footer can be appended to the first page's rows.
        List shown = new ArrayList(sections.yearSections(4, List.of(ringed("A", 2021), ringed("B", 2021)), new ArrayList<>()));
        shown.add(new FooterItem());
        // The first page's rows, footer included, are passed as what is already shown, and only
        // the new rows are returned.
        List next = sections.yearSections(4, List.of(ringed("C", 2021), ringed("D", 2020)), shown);

        // The expected count header is the plural string for quantity 4, formatted with 4.
        String results = context.getResources().getQuantityString(com.telvelix.mybirds.R.plurals.count_year_bird, 4, 4);
        assertEquals(List.of("[" + results + "]", "[2021]", "A", "B"), texts(shown.subList(0, 4)));
        // C stays under the 2021 header from the first page, and D, the first 2020 bird, gets a
        // new year header.
        assertEquals(List.of("C", "[2020]", "D"), texts(next));
    }
}
