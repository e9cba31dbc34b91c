package com.telvelix.mybirds.view.birdform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.dmviews.input.DmDatePicker;
import com.telvelix.dmviews.input.DmInputLayout;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.view.home.HomeActivity;

import org.robolectric.shadows.ShadowDialog;

import app.dialogs.ViewIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import testing.Screens;

/**
 * Steps of the bird jobs as a user takes them: the list's add button, the bird form, its pickers.
 */
public final class BirdSteps {

    private BirdSteps() {
    }

    public static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.f_content_home);
    }

    /** The birds the bird list shows, top to bottom. */
    public static List<Bird> listedBirds(HomeActivity home) {
        List<Bird> birds = new ArrayList<>();
        for (Object row : ((RecyclerViewFragment) shown(home)).getDataFromAdapter()) {
            if (row instanceof Bird) {
                birds.add((Bird) row);
            }
        }
        return birds;
    }

    /** The texts of the dialog shown last. */
    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Opens the bird form through the list's add button and fills the ring, sex and species. */
    public static Activity openNewBirdForm(HomeActivity home, String ring, int sexButtonId) {
        shown(home).getView().findViewById(ViewIds.fab).performClick();
        Activity form = Screens.startNext(home);
        fill(form, ring, sexButtonId);
        return form;
    }

    /** Types the ring, taps the sex, sets today's ringing date and picks the Canary species. */
    public static void fill(Activity form, String ring, int sexButtonId) {
        type(form.findViewById(R.id.dmEditTextId), ring);
        form.findViewById(sexButtonId).performClick();
        ((DmDatePicker) form.findViewById(R.id.datePickerRinging)).setCalendar(Calendar.getInstance());
        pick(form, R.id.chooserSpecie, "Canary");
    }

    /** Adds a bird from the bird list; the father, if given, is picked on the Origin tab. */
    public static void addBird(HomeActivity home, String ring, int sexButtonId, String fatherRing) {
        Activity form = openNewBirdForm(home, ring, sexButtonId);
        if (fatherRing != null) {
            ((ViewPager) form.findViewById(R.id.view_pager)).setCurrentItem(1);
            Screens.idle();
            pick(form, R.id.editFather, fatherRing);
        }
        save(form);
    }

    public static void save(Activity form) {
        shadowOf(form).clickMenuItem(R.id.action_save);
        Screens.idle();
    }

    public static void type(View input, String text) {
        ((DmInputLayout) input).setText(text);
    }

    /** Taps a chooser field, taps the row showing the text in the picker, and hands its result back. */
    public static void pick(Activity form, int chooserId, String rowText) {
        tap(form.findViewById(chooserId));
        Activity chooser = Screens.startNext(form);
        clickRow(chooser, rowText);
        Screens.returnResult(form, chooser);
    }

    /** Taps a form field the way a finger does: on its input box. */
    public static void tap(View field) {
        find(field, EditText.class).performClick();
        Screens.idle();
    }

    /** Taps the first list row whose texts include the given one. */
    public static void clickRow(Activity activity, String text) {
        clickRow(activity.getWindow().getDecorView(), text);
    }

    /** Taps the first row, under the given view, whose texts include the given one. */
    public static void clickRow(View root, String text) {
        RecyclerView list = find(root, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) {
                row.performClick();
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in:\n" + texts(root));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
