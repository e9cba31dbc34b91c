/*
 * Runs the treatment screens end to end from the home screen: adding with the form, the calendar
 * marks, the day and full lists, the type filter, editing and deleting, and behaviour after
 * activity recreation. Data is either entered through the screens or seeded straight into the same
 * database the app opens. Calendar days are found by walking the view tree for a view whose tag
 * equals the LocalDate and that is shown. Each follow-on screen is started from the intent the
 * previous activity launched, and results are handed back by Screens.returnResult.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.di.MybirdsDaoMaster;
import app.media.DateUtils;

import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsViewPagerFragment;
import com.telvelix.mybirds.arq.adapter.in.treatments.single.detail.TreatmentDetailActivity;
import com.telvelix.mybirds.arq.adapter.in.treatments.single.form.TreatmentFormActivity;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.OriginStatus;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Treatment;
import com.telvelix.mybirds.model.entities.TreatmentBird;
import com.telvelix.mybirds.model.entities.TreatmentDate;
import com.telvelix.mybirds.model.entities.Type;
import com.telvelix.mybirds.view.home.HomeActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import testing.Screens;
import treatment.TreatmentSummary;

/** Treatments (jobs 24 to 26), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentJobsTest {

    /**
     * Opening the database under the name "mybirds" gives the test a session on the same file the
     * app uses, so seeded rows appear on the screens and saved rows can be read back.
     */
    private final DaoSession db = new MybirdsDaoMaster(new MybirdsDaoMaster.MybirdsOpenHelper(
            RuntimeEnvironment.getApplication(), "mybirds", null).getWritableDatabase()).newSession();
    /**
     * Day 1 of the current month. Every day used (3, 4, 5, 8) is derived from it, so it falls in
     * the month the calendar shows first.
     */
    private final LocalDate month = LocalDate.now().withDayOfMonth(1);
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        // One test switches the default zone, and it is restored after each test so later tests
        // see the original zone.
        TimeZone.setDefault(zone);
    }

    @Test
    public void addsATreatmentWithATypeThreeDaysAndTwoBirds() {
        Type type = type("Vitamins");
        Bird first = bird("R-1");
        Bird second = bird("R-2");
        HomeActivity home = treatmentsHome();
        // The pager's floating button opens the form for a new treatment.
        pager(home).getFabForFragments().performClick();
        Activity form = Screens.startNext(home);
        ((DmEditText) form.findViewById(R.id.name)).setText("Calcium");

        // The chooser opens from the inner dm_edittext of the type field, not from the field's
        // outer view.
        form.findViewById(R.id.type).findViewById(R.id.dm_edittext).performClick();
        Activity chooser = Screens.startNext(form);
        clickRow(chooser, 0);
        Screens.returnResult(form, chooser);

        // Saving with no days keeps the form open and shows the message checked below.
        save(form);
        assertFalse(form.isFinishing());
        assertTrue(Screens.texts(form).contains("The treatment needs its days"));

        form.findViewById(R.id.datePicker).performClick();
        Activity picker = Screens.startNext(form);
        // Single mode makes each tap select one day, so 3, 5 and 8 become three separate days,
        // which gives the 3 checked below.
        picker.findViewById(R.id.radioSingle).performClick();
        for (int day : new int[]{3, 5, 8}) {
            dayView(picker, month.withDayOfMonth(day)).performClick();
        }
        picker.findViewById(R.id.okButton).performClick();
        Screens.idle();

        form.findViewById(R.id.birdPicker).performClick();
        Activity birds = Screens.startNext(form);
        clickRow(birds, 0);
        clickRow(birds, 1);
        // button_second confirms the two rows picked in the bird list.
        birds.findViewById(R.id.button_second).performClick();
        Screens.returnResult(form, birds);
        save(form);

        assertTrue(form.isFinishing());
        Treatment stored = db.getTreatmentDao().loadAll().get(0);
        assertEquals("Calcium", stored.getName());
        assertEquals(type.getId(), stored.getTypeId());
        assertEquals(3, stored.getSingleDays().size());
        assertEquals(2, stored.getTreatmentBirds().size());
        // Day 5 was picked and day 4 was not, so only day 5 carries the mark.
        assertTrue(marked(home, month.withDayOfMonth(5)));
        assertFalse(marked(home, month.withDayOfMonth(4)));

        Screens.openDrawerItem(home, R.id.nav_bird);
        Screens.clickRow(home, "R-2");
        Activity detail = Screens.startNext(home);
        // The bird detail shows the treatment on its fifth pager page, index 4.
        detail.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(4);
        Screens.idle();
        assertTrue(Screens.texts(detail).contains("Calcium"));
    }

    @Test
    public void marksTheTreatedDaysListsTheTreatmentsOfADayAndAllAndFiltersByType() {
        // East of UTC, a day stored at local midnight falls on the day before in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        // Calcium is given on days 3 and 5 and Wormer on day 5, so day 3 lists only Calcium while
        // day 5 would list both.
        seed("Calcium", type("Vitamins"), bird("R-1"), 3, 5);
        seed("Wormer", type("Dewormers"), bird("R-2"), 5);
        HomeActivity home = treatmentsHome();

        assertTrue(marked(home, month.withDayOfMonth(3)));
        assertTrue(marked(home, month.withDayOfMonth(5)));
        assertFalse(marked(home, month.withDayOfMonth(4)));
        dayView(home, month.withDayOfMonth(3)).performClick();
        Screens.idle();
        assertTrue(Screens.texts(home).contains("Calcium"));
        assertFalse(Screens.texts(home).contains("Wormer"));

        // The second tab holds the full list. setCurrentItem without smooth scroll switches at
        // once, so idle is enough to render it.
        pager(home).getView().<ViewPager2>findViewById(R.id.viewPager).setCurrentItem(1, false);
        Screens.idle();
        assertEquals(List.of("Wormer", "Calcium"), names(home));
        shadowOf(home).clickMenuItem(R.id.action_filter);
        Activity filter = Screens.startNext(home);
        filter.findViewById(R.id.dm_chooser_type).findViewById(R.id.dm_edittext).performClick();
        Activity chooser = Screens.startNext(filter);
        Screens.clickRow(chooser, "Vitamins");
        Screens.returnResult(filter, chooser);
        // Applying the filter and returning its result to home narrows the list to the type
        // chosen, Vitamins.
        shadowOf(filter).clickMenuItem(R.id.action_apply_filter);
        Screens.returnResult(home, filter);
        assertEquals(List.of("Calcium"), names(home));

        // Reset drops the filter and brings back both treatments in the same order as before.
        shadowOf(home).clickMenuItem(R.id.action_reset);
        Screens.idle();
        assertEquals(List.of("Wormer", "Calcium"), names(home));
    }

    @Test
    public void editsAndDeletesATreatmentFromItsDetail() {
        seed("Calcium", type("Vitamins"), bird("R-1"), 5);
        HomeActivity home = treatmentsHome();
        dayView(home, month.withDayOfMonth(5)).performClick();
        Screens.idle();
        // The row at adapter position 1 of the day's list is the seeded treatment; tapping it
        // opens its detail.
        tap(home.findViewById(R.id.recyclerview_main), 1);
        Activity detail = Screens.startNext(home);
        assertTrue(Screens.texts(detail).contains("Vitamins"));

        shadowOf(detail).clickMenuItem(R.id.action_edit);
        Activity form = Screens.startNext(detail);
        ((DmEditText) form.findViewById(R.id.name)).setText("Calcium forte");
        save(form);
        assertTrue(form.isFinishing());
        assertTrue(Screens.texts(detail).contains("Calcium forte"));

        shadowOf(detail).clickMenuItem(R.id.action_delete);
        Screens.idle();
        // android.R.id.button1 is the dialog's positive button, so this confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Screens.idle();
        assertTrue(detail.isFinishing());
        assertEquals(0, db.getTreatmentDao().count());
        // With its only date gone, day 5 is no longer marked on the still-open home calendar.
        assertFalse(marked(home, month.withDayOfMonth(5)));
    }

    @Test
    public void theDetailOfATreatmentIsShownAndDeletedAfterARotation() {
        seed("Calcium", type("Vitamins"), bird("R-1"), 5);
        HomeActivity home = treatmentsHome();
        dayView(home, month.withDayOfMonth(5)).performClick();
        Screens.idle();
        tap(home.findViewById(R.id.recyclerview_main), 1);
        // The detail is built from the intent home launched, so that recreate can rebuild it like
        // a rotation.
        ActivityController<TreatmentDetailActivity> detail = Robolectric.buildActivity(
                TreatmentDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        detail.recreate();
        Screens.idle();
        assertTrue(Screens.texts(detail.get()).contains("Vitamins"));

        shadowOf(detail.get()).clickMenuItem(R.id.action_delete);
        Screens.idle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Screens.idle();
        assertEquals(0, db.getTreatmentDao().count());
        // The deletion after recreation must leave nothing logged under the EventBus tag.
        assertEquals(List.of(), ShadowLog.getLogsForTag("EventBus"));
    }

    @Test
    public void daysPickedInAFormTurnedBeforehandReachOnlyTheShownForm() {
        HomeActivity home = treatmentsHome();
        pager(home).getFabForFragments().performClick();
        // The form is recreated before the picker opens, so the days it returns must reach the
        // recreated form.
        ActivityController<TreatmentFormActivity> form = Robolectric.buildActivity(TreatmentFormActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        form.recreate();
        Screens.idle();
        form.get().findViewById(R.id.datePicker).performClick();
        Activity picker = Screens.startNext(form.get());
        // Range mode takes the two taps as the start and the end, day 3 to day 5.
        picker.findViewById(R.id.radioRange).performClick();
        dayView(picker, month.withDayOfMonth(3)).performClick();
        dayView(picker, month.withDayOfMonth(5)).performClick();
        picker.findViewById(R.id.okButton).performClick();
        Screens.idle();

        // The texts of the form serve as the failure message when the range layout is not shown.
        assertTrue(Screens.texts(form.get()), form.get().findViewById(R.id.layoutRange).isShown());
        assertEquals(List.of(), ShadowLog.getLogsForTag("EventBus"));
    }

    private HomeActivity treatmentsHome() {
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_treatments);
        return home;
    }

    private static TreatmentsViewPagerFragment pager(HomeActivity home) {
        return (TreatmentsViewPagerFragment) home.getSupportFragmentManager().findFragmentById(R.id.f_content_home);
    }

    /** The treatments listed on the list tab. */
    private static List<String> names(HomeActivity home) {
        // The list tab is the first child fragment that is a RecyclerViewFragment. Rows of other
        // types in its adapter are skipped, so only treatment names are returned, in adapter
        // order.
        for (Fragment page : pager(home).getChildFragmentManager().getFragments()) {
            if (page instanceof RecyclerViewFragment) {
                List<String> names = new ArrayList<>();
                for (Object row : ((RecyclerViewFragment) page).getDataFromAdapter()) {
                    if (row instanceof TreatmentSummary) {
                        names.add(((TreatmentSummary) row).getName());
                    }
                }
                return names;
            }
        }
        // Reached when the pager has no RecyclerViewFragment among its child fragments.
        throw new AssertionError("no list tab");
    }

    private static void clickRow(Activity activity, int position) {
        tap(activity.findViewById(R.id.recyclerView), position);
    }

    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so tapping
        // a row off screen fails with a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idle();
    }

    private static void save(Activity form) {
        // The save item is taken from the options menu already built for the form and passed to
        // onMenuItemSelected, which runs the same path as a tap.
        MenuItem item = shadowOf(form).getOptionsMenu().findItem(R.id.action_save);
        form.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        Screens.idle();
    }

    /** The view of a day in the shown month calendar. */
    private static View dayView(Activity activity, LocalDate day) {
        // The whole window is searched, so a day can be found in the calendar of any fragment or
        // page shown.
        View view = find(activity.getWindow().getDecorView(), day);
        if (view == null) {
            throw new AssertionError("no day " + day + " shown");
        }
        return view;
    }

    private static boolean marked(Activity activity, LocalDate day) {
        // A day counts as marked when its calendar_day_mark child is VISIBLE; INVISIBLE and GONE
        // both count as unmarked.
        return dayView(activity, day).findViewById(R.id.calendar_day_mark).getVisibility() == View.VISIBLE;
    }

    private static View find(View view, Object tag) {
        // isShown is false when the view or any ancestor is not visible, so day views of a hidden
        // calendar are skipped even when their tag matches. The walk is depth first and returns
        // the first match.
        if (tag.equals(view.getTag()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Type type(String name) {
        Type type = new Type(null, name, null);
        db.getTypeDao().insert(type);
        return type;
    }

    private Bird bird(String ring) {
        Bird bird = new Bird();
        bird.setID(ring);
        bird.setSex(Sex.MALE);
        bird.setBirdStatus(BirdStatus.AVAILABLE);
        bird.setOrigin(OriginStatus.OWN);
        bird.setRingingDate(new Date());
        bird.setCreation(new Date());
        bird.setModification(new Date());
        // The bird takes the first species loaded, so a species must already exist in the database
        // or get(0) throws.
        bird.setSpecie(db.getSpecieDao().loadAll().get(0));
        db.getBirdDao().insert(bird);
        return bird;
    }

    /** A treatment given on single days of this month, as the form stores it. */
    private Treatment seed(String name, Type type, Bird bird, int... days) {
        Treatment treatment = new Treatment(null, name, null, null, null, type.getId());
        db.getTreatmentDao().insert(treatment);
        for (int day : days) {
            // Each day is stored as DateUtils.toDate of its LocalDate. With one date row per day,
            // the days become separate single days.
            db.getTreatmentDateDao().insert(new TreatmentDate(null, DateUtils.toDate(month.withDayOfMonth(day)),
                    treatment.getId()));
        }
        db.getTreatmentBirdDao().insert(new TreatmentBird(null, treatment.getId(), bird.getId()));
        return treatment;
    }
}
