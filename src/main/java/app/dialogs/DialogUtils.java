/*
 * Static shortcuts that turn string resources into a MessageDialogFragment and show it. Most
 * methods only resolve or default their arguments and delegate down a chain ending in
 * showOkWithListener or showYesNo; a few build the fragment themselves. Each one shows its dialog
 * under the tag OkDialogFragment through prepareTransaction, so a new dialog replaces the previous
 * one and goes onto the back stack.
 */
package app.dialogs;

import android.content.Context;
import android.util.Log;

import res.ids.StringIds;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialogs.MessageDialogFragment.DialogListener;

public abstract class DialogUtils {

    private static final String logTag = "i";

    private static FragmentTransaction prepareTransaction(FragmentManager manager) {
        final FragmentTransaction ft = manager.beginTransaction();

        // Every method here uses this same tag, so the previous dialog from this class is removed
        // in the same transaction that shows the new one.
        Fragment prev = manager.findFragmentByTag("OkDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        // Because the transaction is on the back stack, dismissing the dialog or pressing back
        // pops it again.
        ft.addToBackStack(null);
        return ft;
    }

    public static void showOk(final Context context, final FragmentManager fm, final String message) {

        final String title = context.getString(StringIds.okDialogTitle);
        // Passing null as the cancel text gives a one-button dialog, and a null listener leaves
        // the OK button with no callback.
        MessageDialogFragment df = MessageDialogFragment.newInstance(title, message, context.getString(StringIds.okButton), null, null);
        df.show(prepareTransaction(fm), "OkDialogFragment");
    }

    public static void showOkTitleAndMessageRes(final Context context, final FragmentManager fm, final int titleRes, final int messageRes) {
        final String message = context.getString(messageRes);
        showOkWithTitle(context, fm, titleRes, message);
    }


    public static void showOkWithTitle(final Context context, final FragmentManager fm, final int titleRes, final String message) {
        showOkWithListener(context, fm, titleRes, message, null);

    }

    public static void showOkWithListener(final Context context, final FragmentManager fm, final int titleRes, final String message, DialogListener listener) {
        // A titleRes of -1 means no title. For example, showOkMessage(ctx, fm, "Saved") goes
        // through showOkWithTitle with -1 and ends here with a null title, the positiveButton
        // label and no listener.
        final String title = titleRes != -1 ? context.getString(titleRes) : null;
        MessageDialogFragment df = MessageDialogFragment.newInstance(title, message, context.getString(StringIds.positiveButton), null, listener);
        df.show(prepareTransaction(fm), "OkDialogFragment");
    }


    public static void showOkMessageRes(final Context context, final FragmentManager fm, final int messageRes) {
        showOkTitleAndMessageRes(context, fm, -1, messageRes);
    }

    public static void showOkMessage(final Context context, final FragmentManager fm, final String message) {
        showOkWithTitle(context, fm, -1, message);
    }

    public static void showWithNeutral(final Context context, final FragmentManager fm, final int titleRes, final String message, final String neutralMessage, final DialogListener listener) {
        final String title = context.getString(titleRes);
        // Unlike in showOkWithListener, titleRes is resolved directly here, so -1 is not accepted
        // as meaning no title.
        MessageDialogFragment df = MessageDialogFragment.newInstanceWithNeutral(title, message, context.getString(StringIds.positiveButton), context.getString(StringIds.negativeButton), neutralMessage, listener);
        try {
            df.show(prepareTransaction(fm), "OkDialogFragment");
        } catch (IllegalStateException e) {
            // show throws IllegalStateException, for example when the fragment manager has already
            // saved its state. Here that is logged and the dialog is not shown, whereas showOk,
            // showOkWithListener and showYesNo let it propagate.
            Log.e(logTag, e.getMessage(), e);
        }
    }

    public static void showYesNo(final Context context, final FragmentManager fm, final int titleRes, final int messageRes, final int okButtonRes, final int cancelButtonRes, final DialogListener listener) {
        // Uses the same -1 convention as showOkWithListener; the message and both button labels
        // must be real resource ids.
        final String title = titleRes != -1 ? context.getString(titleRes) : null;
        MessageDialogFragment df = MessageDialogFragment.newInstance(title, context.getString(messageRes), context.getString(okButtonRes), context.getString(cancelButtonRes), listener);
        df.show(prepareTransaction(fm), "OkDialogFragment");
    }

    public static void showConfirmWithTitle(final Context context, final FragmentManager fm, final int titleRes, final int messageRes, final DialogListener listener) {
        // Fills in the default positive and negative labels; showConfirm below does the same
        // without a title.
        showYesNo(context, fm, titleRes, messageRes, StringIds.positiveButton, StringIds.negativeButton, listener);
    }

    public static void showConfirm(final Context context, final FragmentManager fm, final int messageRes, final DialogListener listener) {
        showYesNo(context, fm, -1, messageRes, StringIds.positiveButton, StringIds.negativeButton, listener);
    }

    public static void showConfirmWithTitleAndMessage(final Context context, final FragmentManager fm, final int titleRes, final String message, final DialogListener listener) {
        String titleString = context.getString(titleRes);
        MessageDialogFragment df = MessageDialogFragment.newInstance(titleString, message, context.getString(StringIds.positiveButton), context.getString(StringIds.negativeButton), listener);
        try {
            df.show(prepareTransaction(fm), "OkDialogFragment");
        } catch (IllegalStateException e) {
            Log.e(logTag, e.getMessage(), e);
        }
    }

    /**
     * showConfirmation, showTitledConfirmation and showConfirmationWithNeutral are plain aliases
     * that pass every argument on unchanged.
     */
    public static void showConfirmation(final Context context, final FragmentManager fm, final int messageRes, final DialogListener listener) {
        showConfirm(context, fm, messageRes, listener);
    }

    public static void showTitledConfirmation(final Context context, final FragmentManager fm, final int titleRes, final String message, final DialogListener listener) {
        showConfirmWithTitleAndMessage(context, fm, titleRes, message, listener);
    }

    public static void showConfirmationWithNeutral(final Context context, final FragmentManager fm, final int titleRes, final String message, final String neutralMessage, final DialogListener listener) {
        showWithNeutral(context, fm, titleRes, message, neutralMessage, listener);
    }
}
