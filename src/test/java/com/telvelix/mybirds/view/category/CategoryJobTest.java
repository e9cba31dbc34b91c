/*
 * Robolectric job test of the category list opened from the home drawer. A category named Seed is
 * created through its form. An expense that refers to it is then inserted straight into the app's
 * database. Deleting the category afterwards must bring up a dialog mentioning expenses, and the
 * form must stay open.
 */
package com.telvelix.mybirds.view.category;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.Expense;
import com.telvelix.mybirds.view.home.HomeActivity;
import com.telvelix.mybirds.view.specie.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Date;

import app.di.MybirdsDaoMaster;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class CategoryJobTest {

    /** A category is added from the drawer's list; once an expense uses it, it can't be deleted. */
    @Test
    public void addsACategoryAndRefusesDeletingItWhileInUse() {
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_category);
        Steps.tapListFab(home);
        Activity form = Screens.startNext(home);
        Steps.type(form.findViewById(R.id.dminput_edittext_name), "Seed");
        // Clicks the child at index 2, the third row, of the first RecyclerView found in the form
        // before saving; the test depends on that row order.
        Steps.find(form.getWindow().getDecorView(), RecyclerView.class).getChildAt(2).performClick();
        shadowOf(form).clickMenuItem(R.id.menu_save);
        Screens.idle();
        assertTrue(form.isFinishing());
        String rows = Steps.rows(Steps.shown(home).getView());
        assertTrue(rows, rows.contains("Seed"));

        // Opens its own session on the same "mybirds" database the app uses, so the test can look
        // up the new category's id and store an expense that points at it.
        DaoSession session = new MybirdsDaoMaster(new MybirdsDaoMaster.MybirdsOpenHelper(
                RuntimeEnvironment.getApplication(), "mybirds", null).getWritableDatabase()).newSession();
        Long seed = session.getCategoryDao().queryBuilder().list().stream()
                .filter(c -> c.getName().equals("Seed")).findFirst().get().getId();
        session.getExpenseDao().insert(new Expense(null, new BigDecimal("12.50"), seed, "", new Date()));
        // The list row reopens the stored category's form, and the delete is tried from there.
        Steps.clickRow(Steps.shown(home).getView(), "Seed");
        form = Screens.startNext(home);
        shadowOf(form).clickMenuItem(R.id.menu_delete);
        Screens.idle();
        assertTrue(Steps.lastDialogTexts(), Steps.lastDialogTexts().contains("used by expenses"));
        // The form staying open, not just the dialog text, shows that the delete was stopped.
        assertFalse(form.isFinishing());
    }
}
