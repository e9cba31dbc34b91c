/*
 * Shows a ChoiceDialogFragment over a real activity and checks that the clicked choice reaches the
 * hosting activity once the positive button is pressed. The activity implements
 * DialogResultListener and records the index it receives.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.telvelix.mybirds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Application.class while MyBirdsApplication does not compile yet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChoiceDialogFragmentTest {

    public static class CallerActivity extends AppCompatActivity implements DialogResultListener {
        /**
         * Starts at -1, which no list position has, so the assertion fails if the callback never
         * runs.
         */
        int chosen = -1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate because AppCompat activities need an
            // AppCompat theme in place when they create their window.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onChoiceSelected(int index) {
            chosen = index;
        }

        @Override
        public void onDialogClosed(boolean selected, String tag) {
        }
    }

    @Test
    public void returnsTheClickedChoiceToItsCaller() {
        CallerActivity caller = Robolectric.buildActivity(CallerActivity.class).setup().get();
        ChoiceDialogFragment.newInstance(0, new String[]{"None", "Left", "Right"}, "Rotation",
                ChoiceDialogFragment.ChoiceMode.BUTTON).show(caller.getSupportFragmentManager(), "choice");
        // Running the main looper lets the fragment transaction commit, so the dialog exists
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ((ChoiceDialogFragment) caller.getSupportFragmentManager()
                .findFragmentByTag("choice")).getDialog();
        // Clicks position 2, "Right", then confirms with the positive button. The looper runs
        // again so any posted callback reaches the activity before the assertion.
        shadowOf(dialog.getListView()).performItemClick(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, caller.chosen);
    }
}
