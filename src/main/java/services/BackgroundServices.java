package services;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.telvelix.mybirds.notifications.eggs.EggsNotificationJobService;

import java.util.concurrent.TimeUnit;

/**
 * Schedules the app's background work: the egg reminder job, which checks twice a day (the
 * reminders themselves go out at most once a day). Jobs do not outlive a reboot, so BootReceiver
 * starts it again.
 */
public class BackgroundServices {

    /**
     * Job ids 1 (auto backup) and 41 (picture sync) are taken.
     */
    static final int EGGS_JOB_ID = 2;
    private static final long EGGS_JOB_PERIOD = TimeUnit.HOURS.toMillis(12);

    private final Context context;

    public BackgroundServices(Context context) {
        this.context = context;
    }

    /**
     * Schedules the egg reminder job; one already scheduled is kept unless replace is true.
     */
    public void start(boolean replace) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (!replace && scheduler.getPendingJob(EGGS_JOB_ID) != null) {
            return;
        }
        scheduler.schedule(new JobInfo.Builder(EGGS_JOB_ID, new ComponentName(context, EggsNotificationJobService.class))
                .setPeriodic(EGGS_JOB_PERIOD)
                .build());
    }
}
