/*
 * Drives DateSelection through taps as the treatment picker sends them, in range mode and in the
 * default single-day mode. It also checks that a parcel round trip keeps the single days.
 */
package calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import app.media.DateUtils;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The days a treatment's picker keeps. Application.class while MyBirdsApplication does not compile yet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateSelectionTest {

    /**
     * A fixed day keeps the test independent of today's date; the other days are offsets from it.
     */
    private static final LocalDate MAY_3 = LocalDate.of(2024, 5, 3);

    @Test
    public void rangeIsStartedEndedAndRestartedByTaps() {
        DateSelection selection = new DateSelection();
        selection.selectRangeMode();
        assertTrue(selection.isEmpty());

        // In range mode the first tap sets the start and leaves the range incomplete. The second
        // tap, on May 7, closes it.
        selection.toggleDate(MAY_3);
        assertTrue(selection.isRangeIncomplete());
        selection.toggleDate(MAY_3.plusDays(4));
        assertFalse(selection.isRangeIncomplete());
        // The range covers its ends and the days between: May 5 is inside, May 8 is not.
        assertTrue(selection.contains(MAY_3.plusDays(2)));
        assertFalse(selection.contains(MAY_3.plusDays(5)));

        // A tap after a complete range starts a new range at May 13, which is incomplete again.
        selection.toggleDate(MAY_3.plusDays(10));
        assertEquals(MAY_3.plusDays(10), selection.getStartRange());
        assertTrue(selection.isRangeIncomplete());
    }

    @Test
    public void singleDaysToggleAndSurviveAParcel() {
        // Without selectRangeMode the selection stays in single mode, and the parceled copy still
        // reports it.
        DateSelection selection = new DateSelection();
        selection.toggleDate(MAY_3.plusDays(7));
        selection.toggleDate(MAY_3);
        selection.toggleDate(MAY_3.plusDays(1));
        // May 4 is tapped twice, so the second tap removes it; May 10 and May 3 stay.
        selection.toggleDate(MAY_3.plusDays(1));

        Parcel parcel = Parcel.obtain();
        selection.writeToParcel(parcel, 0);
        // The parcel must be rewound to its start before it is read back.
        parcel.setDataPosition(0);
        DateSelection copy = DateSelection.CREATOR.createFromParcel(parcel);

        List<Date> days = copy.getSingleDays();
        assertTrue(copy.isSingleMode());
        // The days come back in calendar order, May 3 before May 10, even though May 10 was tapped
        // first.
        assertEquals(List.of(DateUtils.toDate(MAY_3), DateUtils.toDate(MAY_3.plusDays(7))), days);
        assertEquals(MAY_3.getMonth(), copy.getInitialMonth().getMonth());
    }
}
