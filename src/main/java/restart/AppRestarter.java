package restart;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * Starts the app again after its data has been replaced (a restore), so that nothing read before
 * stays in memory: the new start is launched, then this process ends.
 */
public final class AppRestarter {

    private static final long RESTART_DELAY_MS = 100;

    private AppRestarter() {
    }

    /**
     * Schedules the launcher activity a moment later and ends the process (up to Android 10, where
     * an alarm may still start an activity).
     */
    public static void restart(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + RESTART_DELAY_MS, pendingIntent);
        Process.killProcess(Process.myPid());
    }

    /**
     * Starts the given activity as the root of a new task and ends the process.
     */
    public static void restartWithIntent(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }
}
