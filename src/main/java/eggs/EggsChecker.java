package eggs;

import android.content.Context;

import app.birds.SpeciesKey;
import app.inject.NotificationScheduler;

import java.util.Collections;
import java.util.List;

/**
 * Finds the egg reminders due: pairs with eggs about to hatch and pairs with chicks ready to ring,
 * for the reminders the user keeps on and that were not sent today; then sends them.
 */
public class EggsChecker {

    private final Context context;
    private final NotificationScheduler scheduler;
    private final EggsHelper eggsHelper;

    private List<SpeciesKey> hatching = Collections.emptyList();
    private List<SpeciesKey> ringing = Collections.emptyList();

    public EggsChecker(Context context, NotificationScheduler scheduler, EggsHelper eggsHelper) {
        this.context = context;
        this.scheduler = scheduler;
        this.eggsHelper = eggsHelper;
    }

    @SuppressWarnings("unchecked")
    public void check() {
        hatching = scheduler.shouldNotifyHatch(context) ? scheduler.getIncubating() : Collections.emptyList();
        ringing = scheduler.shouldNotifyBand(context) ? scheduler.getReadyToRing() : Collections.emptyList();
    }

    /**
     * Posts a reminder for each kind found by check, and marks it sent for today.
     */
    public void sendNotification() {
        if (!hatching.isEmpty()) {
            eggsHelper.notifyHatch(hatching);
            scheduler.markHatchDate(context);
        }
        if (!ringing.isEmpty()) {
            eggsHelper.notifyBand(ringing);
            scheduler.markBandDate(context);
        }
    }
}
