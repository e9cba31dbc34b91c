/*
 * Single-choice list dialog that reports the picked index to a DialogResultListener. The arguments
 * carry the values, the title, an optional preselected index and a mode. In BUTTON mode a tap only
 * records the index and OK reports it; in ONE_TOUCH mode a tap reports it and closes the dialog.
 * The listener is the host activity when it implements the interface, otherwise the target
 * fragment, and onDestroy tells it whether a choice was confirmed.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatDialogFragment;

import dialogbuilder.DialogBuilder;

public class ChoiceDialogFragment extends AppCompatDialogFragment {

    private DialogResultListener callback;

    private boolean confirmed;

    private int selectedIndex;

    protected static Bundle createArguments(Integer selectedIndex, String[] values, String title, ChoiceDialogFragment.ChoiceMode choiceMode) {
        final Bundle result = new Bundle();
        // A null index leaves the key out, and onCreateDialog reads that back as -1, meaning
        // nothing is preselected.
        if (selectedIndex != null) {
            result.putInt("ARG_SELECTED", selectedIndex);
        }
        result.putStringArray("ARG_VALUES", values);
        result.putString("ARG_TITLE", title);
        // The mode travels by enum name; onCreateDialog compares it against BUTTON's name, so any
        // other string takes the one-touch branch.
        result.putString("MODE", choiceMode.name());
        return result;
    }

    private void onItemSelected(DialogInterface dialog, int which) {
        this.selectedIndex = which;
    }

    private void onConfirmClicked(DialogInterface dialog, int which) {
        notifyResult();
    }

    private void confirmAndDismiss(DialogInterface dialog) {
        notifyResult();
        dialog.dismiss();
    }

    private void selectAndDismiss(DialogInterface dialog, int which) {
        this.selectedIndex = which;
        // Reporting and dismissal run 100 ms later through a Handler on the current thread's
        // looper, after the click handling has returned.
        new Handler().postDelayed(() -> confirmAndDismiss(dialog), 100);
    }

    public static ChoiceDialogFragment newInstance(final Integer selectedIndex, final String[] values, final String title, final ChoiceMode choiceMode) {
        final ChoiceDialogFragment f = new ChoiceDialogFragment();
        f.setArguments(createArguments(selectedIndex, values, title, choiceMode));
        return f;
    }

    protected void notifyResult() {
        // Index -1 means no row has been chosen yet. For example, if BUTTON mode opens with no
        // preselection and OK is pressed at once, nothing is reported and confirmed stays false.
        if (selectedIndex != -1) {
            confirmed = true;
            if (callback == null) {
                // The target fragment is looked up only here, so a target-fragment listener is
                // known to onDestroy only after a result has been reported.
                callback = (DialogResultListener) getTargetFragment();
            }
            callback.onChoiceSelected(selectedIndex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DialogResultListener) {
            this.callback = (DialogResultListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        selectedIndex = getArguments().getInt("ARG_SELECTED", -1);
        DialogBuilder alertDialogBuilder = new DialogBuilder(getContext());
        final String title = getArguments().getString("ARG_TITLE");
        alertDialogBuilder
                .setTitle(title)
                .setNegativeButtonRes(android.R.string.cancel, null);

        if (ChoiceMode.BUTTON.name().equals(getArguments().getString("MODE"))) {
            alertDialogBuilder
                    .setSingleChoiceItems(getArguments().getStringArray("ARG_VALUES"), selectedIndex, (dialog, which) -> onItemSelected(dialog, which))
                    .setPositiveButtonRes(android.R.string.ok, (dialog, which) -> onConfirmClicked(dialog, which));
        } else {
            alertDialogBuilder
                    .setSingleChoiceItems(getArguments().getStringArray("ARG_VALUES"), selectedIndex, (dialog, which) -> selectAndDismiss(dialog, which));
        }
        return alertDialogBuilder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            // The fragment's tag is passed along so that one listener can tell several dialogs
            // apart.
            callback.onDialogClosed(confirmed, getTag());
        }
    }

    public enum ChoiceMode {
        BUTTON, ONE_TOUCH
    }

}
