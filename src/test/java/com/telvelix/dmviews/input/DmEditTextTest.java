/*
 * Checks that an error added to a ValidationResult for an empty DmEditText shows on that field
 * once showErrors runs, and that typing into the field clears it. The test runs under Robolectric
 * with a plain Application.
 */
package com.telvelix.dmviews.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.LayoutInflater;

import app.dialogs.ChoiceDialogFragmentTest.CallerActivity;
import app.theme2.ValidationResult;

import com.telvelix.mybirds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Application.class while MyBirdsApplication does not compile yet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DmEditTextTest {

    @Test
    public void showsTheValidationErrorUntilTheUserTypes() {
        CallerActivity activity = Robolectric.buildActivity(CallerActivity.class).setup().get();
        // The dialog layout is inflated with no parent only to get a real DmEditText with its
        // inner editText.
        DmEditText field = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_text, null)
                .findViewById(R.id.editText);

        ValidationResult result = new ValidationResult();
        if (!field.hasValue()) {
            result.addError(field, "Required");
        }
        result.showErrors();
        assertFalse(result.isValid());
        assertEquals("Required", field.getErrorText());

        // Only typing into the inner editText clears the error. The ValidationResult is not called
        // again, so the field must clear its own error text.
        field.editText.append("R-123");
        assertNull(field.getErrorText());
    }
}
