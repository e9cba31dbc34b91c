/*
 * Each test inserts its rows through db() before starting home, then drives the money screens
 * through the drawer, menu items and forms. The list checks go through expenses() and rings().
 * These build "comment amount" strings or rings from the adapter data, sort them, and return the
 * list's text, so row order on screen does not affect the result. storeExpenses makes two
 * expenses, Millet 12.5 under Seeds and Swing 4 under Toys. storeSaleAndPurchase makes four birds
 * priced as its own comment states. The balance figures in the balance test derive from these
 * amounts.
 */
package com.telvelix.mybirds.view.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import app.di.MybirdsDaoMaster;

import com.github.mikephil.charting.charts.PieChart;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Category;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.Expense;
import com.telvelix.mybirds.model.entities.OriginStatus;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.view.birddetail.BirdDetailActivity;
import com.telvelix.mybirds.view.birdform.BirdSteps;
import com.telvelix.mybirds.view.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import testing.Screens;

/**
 * Expenses, sales, purchases, balance and their filters, from the app's start. The keeper's data
 * (categories Seeds and Toys, expenses, a sold and a bought bird) is stored through the app's DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseJobsTest {

    @Test
    public void theExpensesShowTheListAndTheChartsOfTheStoredExpenses() { // job 20
        storeExpenses();
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_expenses);
        // Each entry is an expense's comment and amount, sorted by text.
        assertEquals("[Millet 12.5, Swing 4]", expenses(home));

        ViewPager2 pager = BirdSteps.shown(home).getView().findViewById(R.id.view_pager);
        // Switches the pager to page 1, the chart page, without a smooth scroll; the idle call
        // then lets it lay out.
        pager.setCurrentItem(1, false);
        Screens.idle();
        PieChart pie = BirdSteps.find(home.getWindow().getDecorView(), PieChart.class);
        // Two pie entries, matching the two stored expenses in their two categories.
        assertEquals(2, pie.getData().getEntryCount());
    }

    @Test
    public void addsEditsAndDeletesAnExpenseThroughTheForm() { // job 21
        storeExpenses();
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_expenses);
        BirdSteps.shown(home).getView().findViewById(R.id.fabForFragments).performClick();
        Activity form = Screens.startNext(home);
        BirdSteps.type(form.findViewById(R.id.dm_edit_text_amount), "7.25");
        BirdSteps.type(form.findViewById(R.id.dm_edit_text_comments), "Hemp");
        BirdSteps.pick(form, R.id.dm_chooser_category, "Seeds");
        save(form);
        assertTrue(form.isFinishing());
        // "7.25" is printed as typed because expenses() strips trailing zeros from the amount.
        assertEquals("[Hemp 7.25, Millet 12.5, Swing 4]", expenses(home));

        BirdSteps.clickRow(expenseList(home).getView(), "Hemp");
        form = Screens.startNext(home);
        BirdSteps.type(form.findViewById(R.id.dm_edit_text_amount), "8");
        save(form);
        // Editing the Hemp row to 8 must replace its amount, not add another row.
        assertEquals("[Hemp 8, Millet 12.5, Swing 4]", expenses(home));

        pause(); // a row ignores a tap within 500 ms (real time) of the last one
        BirdSteps.clickRow(expenseList(home).getView(), "Swing");
        form = Screens.startNext(home);
        shadowOf(form).clickMenuItem(R.id.option_delete_expense);
        Screens.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("[Hemp 8, Millet 12.5]", expenses(home));
    }

    @Test
    public void anExpenseWithNoAmountOrCategoryIsRefused() { // job 21
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_expenses);
        BirdSteps.shown(home).getView().findViewById(R.id.fabForFragments).performClick();
        Activity form = Screens.startNext(home);
        save(form);
        assertFalse(form.isFinishing());
        String texts = Screens.texts(form);
        // With limit -1, split keeps trailing empty pieces, so the piece count minus one equals
        // the number of times the error text occurs. For example, "a E b E" gives ["a ", "b ",
        // ""], and 3 − 1 = 2: one error for the amount, one for the category.
        assertEquals(2, texts.split(form.getString(R.string.empty_field_error), -1).length - 1);
    }

    @Test
    public void theSalesAndPurchasesListTheirBirdsAndARowOpensTheBird() { // job 22
        storeSaleAndPurchase();
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_sell);
        assertEquals("[S-1, S-2]", rings(home));
        Screens.clickRow(home, "S-1");
        // Only the class of the started intent is checked; the bird detail screen is not run.
        assertEquals(BirdDetailActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Screens.openDrawerItem(home, R.id.nav_buy);
        assertEquals("[P-1, P-2]", rings(home));
    }

    @Test
    public void theBalanceSumsSalesPurchasesAndExpenses() { // job 23
        storeExpenses();
        storeSaleAndPurchase();
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id._financial);
        // sales 30 + 20, purchases 10 + 5, expenses 12.5 + 4
        assertTrue(amount(home, R.id.textViewSalesAmount).contains("50"));
        assertTrue(amount(home, R.id.textViewPurchasesAmount).contains("15"));
        assertTrue(amount(home, R.id.textViewExpensesAmount).contains("16.5"));
        // Total is sales minus purchases minus expenses: 50 − 15 − 16.5 = 18.5.
        assertTrue(amount(home, R.id.textViewTotalAmount).contains("18.5"));
        // The sales label must be the text_sales string formatted with the count of two sold
        // birds.
        assertEquals(home.getString(R.string.text_sales, 2), amount(home, R.id.textViewSales));
    }

    @Test
    public void theExpenseFilterKeepsTheCheckedCategoriesAndClearShowsAllAgain() { // job 34
        storeExpenses();
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_expenses);
        shadowOf(home).clickMenuItem(R.id.action_filter);
        Activity filter = Screens.startNext(home);
        // After this click and the apply, only the Toys expense, Swing 4, must remain.
        BirdSteps.find(filter.findViewById(R.id.linearLayout), CompoundButton.class).performClick(); // Seeds
        shadowOf(filter).clickMenuItem(R.id.action_apply_filter);
        Screens.returnResult(home, filter);
        assertEquals("[Swing 4]", expenses(home));

        // Clearing the filter must bring both expenses back without reopening the filter screen.
        shadowOf(home).clickMenuItem(R.id.action_filter_clear);
        Screens.idle();
        assertEquals("[Millet 12.5, Swing 4]", expenses(home));
    }

    @Test
    public void theSalesAndPurchasesFiltersNarrowByNameAndSex() { // job 35
        storeSaleAndPurchase();
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_sell);
        shadowOf(home).clickMenuItem(R.id.action_add);
        Activity filter = Screens.startNext(home);
        // Filtering the sales by the name S-2 leaves only that bird.
        BirdSteps.type(filter.findViewById(R.id.dmEditTextId), "S-2");
        shadowOf(filter).clickMenuItem(R.id.menu_save);
        Screens.returnResult(home, filter);
        assertEquals("[S-2]", rings(home));

        Screens.openDrawerItem(home, R.id.nav_buy);
        shadowOf(home).clickMenuItem(R.id.action_add);
        filter = Screens.startNext(home);
        // The purchases filter labels its date fields "Bought from" and "Bought to".
        assertEquals("Bought from", label(filter, R.id.dmDatePickerSaleFrom));
        assertEquals("Bought to", label(filter, R.id.dmDatePickerSaleTo));
        // After clicking the Male box and saving, only P-2, the one female, is listed.
        filter.findViewById(R.id.checkBoxMale).performClick();
        shadowOf(filter).clickMenuItem(R.id.menu_save);
        Screens.returnResult(home, filter);
        assertEquals("[P-2]", rings(home));
    }

    private static String label(Activity screen, int fieldId) {
        // The date field is a compound view; its label is the child view with the id label.
        return ((TextView) screen.findViewById(fieldId).findViewById(R.id.label)).getText().toString();
    }

    private static void pause() {
        try {
            // 600 ms of real time passes the tap guard noted at the call; an interruption fails
            // the test.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void save(Activity form) {
        shadowOf(form).clickMenuItem(R.id.option_save_expense);
        Screens.idle();
    }

    private static DaoSession db() {
        // Each call opens a new helper and session on the app's "mybirds" database, so inserted
        // rows are what the app reads once it starts.
        return new MybirdsDaoMaster(new MybirdsDaoMaster.MybirdsOpenHelper(
                RuntimeEnvironment.getApplication(), "mybirds", null).getWritableDatabase()).newSession();
    }

    private static void storeExpenses() {
        DaoSession db = db();
        Category seeds = new Category(null, "Seeds", "#ff0000");
        Category toys = new Category(null, "Toys", "#0000ff");
        // Inserting a category fills in its id, which the expenses below use as their category id.
        db.getCategoryDao().insert(seeds);
        db.getCategoryDao().insert(toys);
        // Millet is dated one minute before Swing, so the two expenses carry different dates.
        db.getExpenseDao().insert(new Expense(null, new BigDecimal("12.5"), seeds.getId(), "Millet", new Date(System.currentTimeMillis() - 60000)));
        db.getExpenseDao().insert(new Expense(null, new BigDecimal("4"), toys.getId(), "Swing", new Date()));
    }

    /** Sold S-1 (30) and S-2 (20), bought P-1 (10) and P-2 (5, a female), all today; all others male. */
    private static void storeSaleAndPurchase() {
        DaoSession db = db();
        for (String ring : new String[] {"S-1", "S-2", "P-1", "P-2"}) {
            Bird bird = new Bird();
            bird.setID(ring);
            bird.setSpecieId(1L);
            bird.setSex(ring.equals("P-2") ? Sex.FEMALE : Sex.MALE);
            bird.setCreation(new Date());
            bird.setModification(new Date());
            bird.setRingingDate(new Date());
            // Rings starting with S become own birds marked SOLD with a sell date and price. The
            // rest become bought birds marked AVAILABLE with a buy date and price.
            if (ring.startsWith("S")) {
                bird.setOrigin(OriginStatus.OWN);
                bird.setBirdStatus(BirdStatus.SOLD);
                bird.setSellDate(new Date());
                bird.setSellPrice(ring.equals("S-1") ? 30f : 20f);
            } else {
                bird.setOrigin(OriginStatus.BOUGHT);
                bird.setBirdStatus(BirdStatus.AVAILABLE);
                bird.setBuyDate(new Date());
                bird.setBuyPrice(ring.equals("P-1") ? 10f : 5f);
            }
            db.getBirdDao().insert(bird);
        }
    }

    /** The comments and amounts of the expenses the list tab shows, sorted. */
    private static String expenses(HomeActivity home) {
        List<String> rows = new ArrayList<>();
        for (Object row : expenseList(home).getDataFromAdapter()) {
            if (row instanceof Expense) {
                // stripTrailingZeros plus toPlainString turns 12.50 into "12.5" and 4 into "4",
                // with no exponent form.
                rows.add(((Expense) row).getComments() + " " + ((Expense) row).getAmount().stripTrailingZeros().toPlainString());
            }
        }
        Collections.sort(rows);
        return rows.toString();
    }

    /** The list tab of the expenses screen. */
    private static RecyclerViewFragment expenseList(HomeActivity home) {
        // "f0" is the tag that ViewPager2's fragment adapter gives the page at position 0, the
        // list tab.
        return (RecyclerViewFragment) BirdSteps.shown(home).getChildFragmentManager().findFragmentByTag("f0");
    }

    private static String rings(HomeActivity home) {
        List<String> rows = new ArrayList<>();
        // On the sales and purchases screens the shown fragment is itself the list. Only Bird rows
        // are collected; any other row is skipped.
        for (Object row : ((RecyclerViewFragment) BirdSteps.shown(home)).getDataFromAdapter()) {
            if (row instanceof Bird) {
                rows.add(((Bird) row).getID());
            }
        }
        Collections.sort(rows);
        return rows.toString();
    }

    private static String amount(HomeActivity home, int id) {
        // Reads the text of a view inside the fragment the home screen is currently showing.
        return ((TextView) BirdSteps.shown(home).getView().findViewById(id)).getText().toString();
    }
}
