/*
 * Template for dialogs whose content view, title and button actions come from a DialogSpec
 * supplied by a subclass. onCreateDialog calls onPrepare, then createSpec, inflates the spec's
 * layout and passes it to bindView, and builds the dialog with placeholder buttons. onStart later
 * attaches the spec's listeners to those buttons. The spec field is shared between the two steps,
 * so onCreateDialog must have run before onStart.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import dialogbuilder.DialogBuilder;
import res.ids.StringIds;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {

    private DialogSpec spec;

    protected abstract void onPrepare();

    protected abstract void bindView(final Bundle savedInstanceState, final View view);

    protected abstract DialogSpec createSpec(final Bundle savedState);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        onPrepare();
        spec = createSpec(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(spec.getLayoutRes(), null);
        bindView(savedInstanceState, view);
        DialogBuilder builder = new DialogBuilder(getContext());
        builder.setView(view);
        builder.setPositiveButton(getString(StringIds.viewDialogPositiveButton), null);
        builder.setNegativeButton(getString(StringIds.negativeButton), null);
        // A null neutral listener in the spec means no neutral button at all, and onStart checks
        // it the same way.
        if (spec.getNeutralListener() != null) {
            builder.setNeutralButton(getString(StringIds.neutralButton), null);
        }
        builder.setCancelable(true);
        builder.setTitle(spec.getTitle());
        final Dialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = StyleIds.animationStyle;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart() shows the dialog, and an AlertDialog creates its buttons only once
        // shown, so getButton works only after that call.
        AlertDialog d = (AlertDialog) getDialog();

        if (d != null) {
            Button positive = d.getButton(DialogInterface.BUTTON_POSITIVE);
            // A View.OnClickListener set this way replaces AlertDialog's own button handling, so
            // pressing the positive button no longer closes the dialog by itself and the spec's
            // listener decides.
            positive.setOnClickListener(spec.getPositiveListener());
            if (spec.getNeutralListener() != null) {
                Button neutral = d.getButton(DialogInterface.BUTTON_NEUTRAL);
                neutral.setOnClickListener(spec.getNeutralListener());
            }
        }
    }
}
