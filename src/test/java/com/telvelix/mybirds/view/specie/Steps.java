package com.telvelix.mybirds.view.specie;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.dmviews.input.DmInputLayout;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.home.HomeActivity;

import app.dialogs.ViewIds;
import testing.Screens;

/**
 * Steps of the species, category, type and expense jobs: list add buttons, dialog forms, rows.
 */
public final class Steps {

    private Steps() {
    }

    public static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.f_content_home);
    }

    /** Taps the add button of the list shown on the home screen. */
    public static void tapListFab(HomeActivity home) {
        shown(home).getView().findViewById(ViewIds.fab).performClick();
        Screens.idle();
    }

    /** The dialog of the dialog fragment shown under the tag. */
    public static AlertDialog dialog(FragmentActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing()) {
            throw new AssertionError("no dialog " + tag + " is shown");
        }
        return (AlertDialog) fragment.getDialog();
    }

    public static boolean isShown(FragmentActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing();
    }

    /** The texts of the dialog shown last (a message, a warning). */
    public static String lastDialogTexts() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : text(dialog.getWindow().getDecorView());
    }

    public static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        Screens.idle();
    }

    public static void save(AlertDialog dialog) {
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    public static void type(View input, String text) {
        ((DmInputLayout) input).setText(text);
    }

    public static String error(View input) {
        return ((DmInputLayout) input).getErrorText();
    }

    /** The texts of the list's rows, one row a line. */
    public static String rows(View root) {
        RecyclerView list = find(root, RecyclerView.class);
        if (list == null) { // an empty list shows its message instead
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(text(list.getChildAt(i))).append('\n');
        }
        return out.toString();
    }

    /** Taps the first list row under the root whose texts include the given one. */
    public static void clickRow(View root, String text) {
        // a pause before the tap, as for a person: rows drop a tap within 500 ms (System.currentTimeMillis)
        // of the last one, and the list lays out its rows
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        RecyclerView list = find(root, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in:\n" + rows(root));
    }

    public static void clickRow(Activity activity, String text) {
        clickRow(activity.getWindow().getDecorView(), text);
    }

    private static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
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
