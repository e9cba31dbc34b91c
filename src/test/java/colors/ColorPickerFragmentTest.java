/*
 * Adds a ColorPickerFragment with a preselected colour to a host activity. It checks that the list
 * holds one row per entry of the palette array, that row 0 is unmarked and that row 2 shows the
 * selected mark. The adapter fills asynchronously, so the test polls before reading the list.
 */
package colors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.mybirds.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The colour picker list: the palette in a grid, the chosen colour marked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ColorPickerFragmentTest {

    /**
     * A bare AppCompat activity that only applies the app theme, so the fragment inflates with the
     * app's styles.
     */
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Reads the visibility of the selection mark in a laid-out row. The position must have a view
     * holder, since findViewHolderForAdapterPosition returns null for rows without one.
     */
    private static int markVisibility(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageSelected).getVisibility();
    }

    @Test
    public void showsThePaletteWithTheChosenColourMarked() throws InterruptedException {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ColorPickerFragment picker = new ColorPickerFragment();
        // "ARG_COLOR" is the argument key under which the picker is given its preselected colour.
        Bundle arguments = new Bundle();
        arguments.putString("ARG_COLOR", "#9C27B0");
        picker.setArguments(arguments);
        // commitNow attaches the fragment synchronously, so its views exist when polling starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        // Waits at most 200 rounds, about two seconds of real time, for the data to arrive. Each
        // round sleeps so background work can progress, then advances the paused main looper by 50
        // ms so posted results are delivered.
        for (int i = 0; i < 200 && picker.getDataFromAdapter().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A final 500 ms of looper time lets the list lay out the rows the assertions read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        String[] palette = activity.getResources().getStringArray(R.array.real_stable_colors);
        // There is exactly one row per palette entry, with no extra rows.
        assertEquals(palette.length, list.getAdapter().getItemCount());
        assertEquals(View.GONE, markVisibility(list, 0));
        // The preselected colour is expected to be the third palette entry, so position 2 shows
        // the mark and position 0 does not.
        assertEquals(View.VISIBLE, markVisibility(list, 2));
    }
}
