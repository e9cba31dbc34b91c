/*
 * Checks the phrase that AgeFormatter.formatAgeUntil builds from a start date and an end date,
 * with its parts joined by "and".
 */
package app.support;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgeFormatterTest {

    @Test
    public void joinsTheAgePartsIntoOnePhrase() {
        Context context = RuntimeEnvironment.getApplication();
        DateTime hatched = new DateTime(2024, 1, 10, 12, 0);
        // Starting from noon on 10 January 2024, an end 2 years, 6 months and 3 days later gives a
        // phrase without the days. The second case, 1 month and 3 days, keeps them.
        assertEquals("2 years and 6 months", AgeFormatter.formatAgeUntil(context,
                hatched.toDate(), hatched.plusYears(2).plusMonths(6).plusDays(3).toDate(), 5));
        assertEquals("1 month and 3 days", AgeFormatter.formatAgeUntil(context,
                hatched.toDate(), hatched.plusMonths(1).plusDays(3).toDate(), 5));
    }
}
