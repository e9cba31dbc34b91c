/*
 * Message dialog whose title, text, button labels and listener all come from the arguments Bundle.
 * Because DialogListener extends Parcelable it can be stored there, so the same listener is
 * available when the framework re-creates the fragment. onCreateDialog adds a positive button, a
 * negative one when its label is present and a neutral one when a listener is present. It routes
 * each click to the matching listener method through the three static helpers.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatDialogFragment;

import dialogbuilder.DialogBuilder;

/**
 * Die Instanzen
 * dieser Klasse können mit {@link DialogUtils} erzeugt und gezeigt werden.
 * Das im Konstruktor an {@link #newInstance(String, String, String, String, DialogListener)} eingereichte
 * {@link DialogListener} erhält die Benachrichtigung, welcher der Buttons gedrückt wurde.
 */
public class MessageDialogFragment extends AppCompatDialogFragment {

    private static void onOkClicked(DialogListener listener, DialogInterface dialog, int which) {
        listener.onOkDialogFragment();
    }

    private static void onCancelClicked(DialogListener listener, DialogInterface dialog, int which) {
        listener.onCancelDialogFragment();
    }

    private static void onNeutralClicked(DialogListener listener, DialogInterface dialog, int which) {
        listener.onNeutralDialogFragment();
    }

    /**
     * cancelButtonText may be null to get a single-button dialog, and listener may be null for
     * buttons that only close the dialog.
     */
    public static MessageDialogFragment newInstance(final String title, final String message, final String okButtonText, final String cancelButtonText, final DialogListener listener) {
        final Bundle args = new Bundle();
        args.putString("msg", message);
        args.putString("title", title);
        args.putString("yes", okButtonText);
        args.putString("no", cancelButtonText);
        args.putParcelable("listener", listener);
        MessageDialogFragment df = new MessageDialogFragment();
        df.setArguments(args);
        return df;
    }

    public static MessageDialogFragment newInstanceWithNeutral(final String title, final String message, final String okButtonText, final String cancelButtonText, final String neutralButtonText, final DialogListener listener) {
        final Bundle args = new Bundle();
        args.putString("msg", message);
        args.putString("title", title);
        args.putString("yes", okButtonText);
        args.putString("no", cancelButtonText);
        args.putString("neutral", neutralButtonText);
        args.putParcelable("listener", listener);
        MessageDialogFragment df = new MessageDialogFragment();
        df.setArguments(args);
        return df;
    }

    public interface DialogListener extends Parcelable {
        void onOkDialogFragment();
        void onCancelDialogFragment();
        void onNeutralDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder bld = null;
        // A "theme" argument selects the themed builder constructor; neither factory here stores
        // one, so the default constructor is used for them.
        if (getArguments().getInt("theme", -1) == -1) {
            bld = new DialogBuilder(getActivity());
        } else {
            bld = new DialogBuilder(getActivity(), getArguments().getInt("theme"));
        }
        bld.setTitle(getArguments().getString("title"));
        bld.setMessage(getArguments().getString("msg"));
        // Because the dialog is not cancelable, back presses and outside touches do not close it;
        // only the buttons do.
        setCancelable(false);

        // The listener is unparcelled from the arguments; when it is null the click handlers below
        // are null too, so each button only closes the dialog.
        final DialogListener listener = getArguments().getParcelable("listener");

        final android.content.DialogInterface.OnClickListener okListener = listener != null ? (dialog, which) -> onOkClicked(listener, dialog, which) : null;
        final android.content.DialogInterface.OnClickListener cancelListener = listener != null ? (dialog, which) -> onCancelClicked(listener, dialog, which) : null;
        final android.content.DialogInterface.OnClickListener okNeutral = listener != null ? (dialog, which) -> onNeutralClicked(listener, dialog, which) : null;
        bld.setPositiveButton(getArguments().getString("yes"), okListener);
        String cancelButtonText = getArguments().getString("no");
        if (cancelButtonText != null) {
            bld.setNegativeButton(cancelButtonText, cancelListener);
        }
        // Whether there is a neutral button depends on a listener being present; its label is the
        // "neutral" argument, which only newInstanceWithNeutral sets.
        if (okNeutral != null) {
            bld.setNeutralButton(getArguments().getString("neutral"), okNeutral);
        }

        return bld.create();
    }
}
