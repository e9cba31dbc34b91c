/*
 * Builds and posts the two egg reminders through NotificationPoster. Each joins the pairs' names
 * into one text and opens the app with an action string naming its target list.
 */
package eggs;

import android.content.Context;

import app.birds.SpeciesKey;

import com.telvelix.mybirds.R;

import java.util.ArrayList;
import java.util.List;

import notification.NotificationPoster;

/**
 * Posts the egg reminders: eggs about to hatch (opens the incubation list) and chicks ready to
 * ring (opens the banding list). Each names the pairs, by cage and nest.
 */
public class EggsHelper {

    /**
     * Each id is passed both as the notification id and to openApp, and the two kinds use
     * different ids.
     */
    private static final int HATCH_NOTIFICATION_ID = 21;
    private static final int BAND_NOTIFICATION_ID = 22;

    private final Context context;

    public EggsHelper(Context context) {
        this.context = context;
    }

    /**
     * Joins the names with a comma and a space, so pairs named A and B give "A, B", and an empty
     * list gives an empty string.
     */
    private static String describePairs(List<SpeciesKey> pairs) {
        List<String> names = new ArrayList<>(pairs.size());
        for (SpeciesKey pair : pairs) {
            names.add(pair.getName());
        }
        return String.join(", ", names);
    }

    public void notifyHatch(List<SpeciesKey> pairs) {
        NotificationPoster.post(context, HATCH_NOTIFICATION_ID, context.getString(R.string.notification_hatch_title),
                context.getString(R.string.notification_pairs_text, describePairs(pairs)),
                NotificationPoster.openApp(context, HATCH_NOTIFICATION_ID, "TO_INCUBATION"));
    }

    public void notifyBand(List<SpeciesKey> pairs) {
        NotificationPoster.post(context, BAND_NOTIFICATION_ID, context.getString(R.string.notification_band_title),
                context.getString(R.string.notification_pairs_text, describePairs(pairs)),
                NotificationPoster.openApp(context, BAND_NOTIFICATION_ID, "TO_BANDING"));
    }
}
