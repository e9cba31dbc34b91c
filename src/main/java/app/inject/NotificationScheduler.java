/*
 * Decides when to raise egg banding, hatching and storage-quota notifications, using shared
 * preferences as its memory. Band and hatch checks combine a user on/off setting, which defaults
 * to on, with a comparison of today's yyyyMMdd stamp against one stored under a per-kind key by
 * the matching mark method. Quota alerts are rate-limited by a stored timestamp of the last alert.
 */
package app.inject;

import app.birds.query.PairSchedule;
import app.media.DateUtils;

import notification.QuotaNotifier;

import logging.AppLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telvelix.mybirds.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationScheduler {

    private final PairSchedule repository;
    private final SharedPreferences preferences;

    public NotificationScheduler(PairSchedule repository, SharedPreferences preferences) {
        this.repository = repository;
        this.preferences = preferences;
    }

    private boolean shouldNotify(String dateKey, String preferencesKey) {
        AppLog.debug("checking if it's ok to check the eggs notifications");

        //user preferences
        boolean canNotify = preferences.getBoolean(preferencesKey, true);
        if (!canNotify) {
            return false;
        }

        //last notification
        String lastNotificationDate = preferences.getString(dateKey, "");
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        AppLog.debug("comparando fecha actual %s con anterior notificación %s", today, lastNotificationDate);

        //skip notifications if already notified today
        if (lastNotificationDate.equals(today)) {
            return false;
        }

        return true;
    }

    private boolean canSendQuotaAlert() {
        Long date = preferences.getLong("quota_error_date", -1);
        // -1 is the default when no quota alert time is stored, so the first error always alerts;
        // after that, another needs more than 10 days since the stored time.
        if (date.equals(-1L)) {
            return true;
        }

        return DateUtils.daysBetween(date, System.currentTimeMillis()) > 10;
    }

    private void storeTodayDate(String key, Context context) {
        DateFormat shortDf = new SimpleDateFormat("yyyyMMdd");
        // Writes through the context's default shared preferences rather than the injected
        // instance.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, shortDf.format(new Date()));
        editor.apply();
    }

    private void storeQuotaErrorDate() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("quota_error_date", System.currentTimeMillis());
        editor.apply();
    }

    public List getIncubating() {
        return repository.findIncubating();
    }

    public List getReadyToRing() {
        return repository.findReadyToRing();
    }

    public boolean shouldNotifyBand(Context context) {
        // The user toggle key comes from string resources, while the date key is fixed.
        return shouldNotify("band_date", context.getString(R.string.key_eggs_remember));
    }

    public boolean shouldNotifyHatch(Context context) {
        return shouldNotify("hatch_date", context.getString(R.string.key_hatch_remember));
    }

    public void notifyIfQuotaError(Context context) {
        if (canSendQuotaAlert()) {
            QuotaNotifier.sendNotification(context);
            // Stamped only after sending, so suppressed errors do not push the 10-day window
            // forward.
            storeQuotaErrorDate();
        } else {
            AppLog.debug("received drive quota error, but not sending notification");
        }
    }

    public void markBandDate(Context context) {
        storeTodayDate("band_date", context);
    }

    public void markHatchDate(Context context) {
        storeTodayDate("hatch_date", context);
    }

}
