/*
 * Collects errors, each pairing a view with a message, during a form check and later shows them on
 * those views. An empty list means valid; errors are shown in the order they were added, and
 * getFirstErrorView returns the view of the first one added.
 */
package app.theme2;

import android.view.View;
import android.widget.TextView;

import com.telvelix.dmviews.input.DmInputLayout;

import java.util.ArrayList;
import java.util.List;

public class ValidationResult {

    /**
     * Raw list of ErrorEntry items in insertion order; several errors for the same view are all
     * kept and all applied.
     */
    private final List errors = new ArrayList();

    public void addError(final View view, final String message) {
        errors.add(new ErrorEntry(view, message));
    }

    public void showAnimatedErrors() {
        applyErrors(true);
    }

    public View getFirstErrorView() {
        if (!errors.isEmpty()) {
            return ((ErrorEntry) errors.get(0)).getView();
        }
        return null;
    }

    public boolean hasNoErrors() {
        return errors.isEmpty();
    }

    public boolean isValid() {
        return hasNoErrors();
    }

    public void showErrors() {
        showAnimatedErrors();
    }

    private void applyErrors(boolean animated) {
        for (ErrorEntry entry : (List<ErrorEntry>) errors) {
            // Through showErrors animated is always true, so a DmInputLayout gets its animated
            // error, a TextView gets setError, and any other view is skipped.
            if (animated && entry.getView() instanceof DmInputLayout) {
                ((DmInputLayout) entry.getView()).setAnimatedError(entry.getMessage());
            } else if (entry.getView() instanceof TextView) {
                ((TextView) entry.getView()).setError(entry.getMessage());
            }
        }
    }

    private static class ErrorEntry {
        private final View view;
        private final String message;

        ErrorEntry(View view, String message) {
            this.view = view;
            this.message = message;
        }

        View getView() {
            return view;
        }

        String getMessage() {
            return message;
        }
    }

}
