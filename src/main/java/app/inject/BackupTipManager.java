/*
 * Decides whether the one-time tips have been seen and when the periodic backup reminder is due.
 * Each tip flag and the backup timestamp are stored in SharedPreferences. Each tip has a mark
 * method that writes a boolean under a fixed key and a query that reads the same key, so the key
 * strings in each pair must stay identical. The backup reminder checks three things in order: no
 * upload or download is pending, at least one bird exists, and the stored time is old enough. A
 * reminder that is due resets the time, so the next one comes 21 days later.
 */
package app.inject;

import android.content.SharedPreferences;

import com.telvelix.dm_backupdrive.BackupStatus;

import app.media.DateUtils;

public class BackupTipManager {

    /**
     * Static, so once true it is shared by every instance and makes every tip query report the tip
     * as shown, whatever the stored flags say.
     */
    private static boolean tipsShown;

    private final SharedPreferences preferences;
    private final BackupStatus backupStatus;
    private final BirdService birdService;

    public BackupTipManager(SharedPreferences preferences, BackupStatus backupStatus, BirdService birdService) {
        this.preferences = preferences;
        this.backupStatus = backupStatus;
        this.birdService = birdService;
    }

    /**
     * The backup tip is due once more than 21 days have passed since the stored time.
     */
    private boolean isBackupTipDue() {
        // With no stored time (the -1 default), the first check only starts the 21-day clock and
        // reports not due, so the reminder never fires on the very first check.
        if (preferences.getLong("backupTip", -1L) == -1) {
            recordBackupTipTime();
            return false;
        }
        long daysSinceBackupTip = DateUtils.daysBetween(
                preferences.getLong("backupTip", System.currentTimeMillis()),
                System.currentTimeMillis());
        // Strictly greater: at exactly 21 days the tip is not yet due, while a time stored 22 days
        // ago gives 22 > 21 and the tip is due.
        return daysSinceBackupTip > 21;
    }

    private void markTipShown(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, true);
        // commit writes synchronously, so the flag is stored before the method returns.
        editor.commit();
    }

    public boolean isAddBirdTipShown() {
        return tipsShown || preferences.getBoolean("AddBird", false);
    }

    public boolean isFilterBirdTipShown() {
        return tipsShown || preferences.getBoolean("FilterBird", false);
    }

    public boolean isFirstGalleryTipShown() {
        return tipsShown || preferences.getBoolean("FirstGallery", false);
    }

    public boolean isSelectMutationTipShown() {
        return tipsShown || preferences.getBoolean("selectMutation", false);
    }

    public boolean isSelectSpecieTipShown() {
        return tipsShown || preferences.getBoolean("selectSpecie", false);
    }

    public boolean isSelectVarietyTipShown() {
        return tipsShown || preferences.getBoolean("selectVariety", false);
    }

    public boolean shouldShowBackupTip() {
        if (backupStatus.isDownloadPending() || backupStatus.isUploadPending()) {
            return false;
        }
        // With no birds, isBackupTipDue is skipped by the short-circuit, so the clock is not
        // started either.
        if (birdService.hasBirds() && isBackupTipDue()) {
            // Restarting the clock here means each true result is followed by at least 21 days of
            // false.
            recordBackupTipTime();
            return true;
        }
        return false;
    }

    public void markAddBirdTipShown() {
        markTipShown("AddBird");
    }

    public void markFilterBirdTipShown() {
        markTipShown("FilterBird");
    }

    public void markFirstGalleryTipShown() {
        markTipShown("FirstGallery");
    }

    public void markSelectMutationTipShown() {
        markTipShown("selectMutation");
    }

    public void markSelectSpecieTipShown() {
        markTipShown("selectSpecie");
    }

    public void markSelectVarietyTipShown() {
        markTipShown("selectVariety");
    }

    public void recordBackupTipTime() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("backupTip", System.currentTimeMillis());
        editor.commit();
    }
}
