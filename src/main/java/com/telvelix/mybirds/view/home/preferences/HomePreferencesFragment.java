/*
 * Builds the home settings screen from the preferences XML, fills each entry's summary from
 * injected stores, and wires click handlers that open choosers, dialogs and the backup, restore
 * and spreadsheet screens. onCreatePreferences inflates the XML, injects the collaborators, binds
 * the preference fields by key and then runs the setup steps, so every later summary or visibility
 * update relies on that order. Picture sync progress reaches the upload and download entries
 * through SyncReceiver, which is registered in onResume and unregistered in onPause. BackupEvent
 * posts on the event bus refresh the auto-backup switch. Rotation and theme choices share one
 * dialog callback and are told apart by the dialog tag.
 */
package com.telvelix.mybirds.view.home.preferences;

import helpers.AppHelper;

import app.dialogs.ChoiceDialogFragment;
import app.dialogs.DialogResultListener;
import app.dialogs.DialogUtils;

import events.BackupEvent;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.birds.Rotation;
import app.birds.Theme;

import app.inject.BirdService;
import app.inject.EggManager;
import app.inject.NotificationPermission;
import app.inject.PictureManager;
import app.inject.SettingsStore;
import app.inject.SpecieManager;

import app.media.PermissionUtils;
import app.media.ResourceUtils;

import com.telvelix.dm_backupdrive.AccountHolder;
import com.telvelix.dm_backupdrive.BackupStatus;
import com.telvelix.dm_backupdrive.background.SyncPicturesIntentService;
import com.telvelix.dmviews.preference.DmPreference;
import com.telvelix.dmviews.preference.DmSwitchPreference;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.view.backup.BackupIntroActivity;
import com.telvelix.mybirds.view.choosers.ChooserActivity;
import com.telvelix.mybirds.view.restore.RestoreIntroActivity;
import com.telvelix.mybirds.view.spreadsheet.SpreadsheetIntroActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.support.ThemeHelper;

import app.notes.FilterHolder;

import java.util.OptionalInt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import streams.Maybe;

/**
 * Acts as the target fragment for the rotation and theme choice dialogs, which report back through
 * the DialogResultListener callbacks below.
 */
public class HomePreferencesFragment extends androidx.preference.PreferenceFragmentCompat
        implements DialogResultListener {

    /**
     * Preference entries looked up by key in bindPreferences; they stay null until
     * onCreatePreferences has run.
     */
    private DmPreference uploadPreference;
    private DmPreference downloadPreference;
    private DmPreference eggsNumberPreference;
    private DmPreference rotationPreference;
    private DmPreference themePreference;
    private Preference speciePreference;
    private DmPreference spreadsheetPreference;
    private DmSwitchPreference autoBackupPreference;
    private DmPreference notificationsPreference;

    /**
     * Picture sync switches are shown only while notification permission is held; otherwise
     * notificationsPreference takes their place.
     */
    private DmSwitchPreference uploadPicturesPreference;
    private DmSwitchPreference downloadPicturesPreference;

    /**
     * Collaborators are package-private so HomePreferencesInjector can assign them during the
     * inject call in onCreatePreferences; each one is null before that.
     */
    SpecieManager specieSelection;
    AppHelper nameResolver;
    BackupStatus backupStatus;
    FilterHolder appSettings;
    EggManager eggsStore;
    BirdService birdService;
    PictureManager rotationStore;
    EventBus eventBus;
    SettingsStore themeStore;
    NotificationPermission featureGate;

    /**
     * Refreshes the upload and download summaries when picture sync broadcasts arrive.
     */
    class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A switch on a null String throws NullPointerException, so intents without an action
            // are skipped here.
            if (null != intent.getAction()) {
                switch (intent.getAction()) {
                    // Per-picture and finished broadcasts both refresh the upload entry. When the
                    // extra is absent, getIntExtra returns -1, and the update then falls back to
                    // the pending count stored in backupStatus.
                    case "BROADCAST_PICTURE_UPLOADED":
                    case "BROADCAST_UPLOAD_FINISHED":
                        updateUploadPreference(intent.getIntExtra("BROADCAST_PICTURE_UPLOADED_EXTRA", -1));
                        break;
                    case "BROADCAST_PICTURE_DOWNLOADED":
                    case "BROADCAST_DOWNLOAD_FINISHED":
                        // Mirrors the upload case: a download broadcast without its extra yields
                        // -1, so the stored download pending count is used instead.
                        updateDownloadPreference(intent.getIntExtra("BROADCAST_PICTURE_DOWNLOADED_EXTRA", -1));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A single instance is kept so that the same receiver object registered in onResume can be
     * unregistered in onPause.
     */
    private final SyncReceiver syncReceiver = new SyncReceiver();


    /**
     * List order maps dialog positions to values. showRotationDialog and onChoiceSelected both
     * build this list, so it has to stay in this order, with NONE at 0, LEFT at 1 and RIGHT at 2.
     */
    private List<Rotation> rotationOptions() {
        final List<Rotation> rotationList = new ArrayList<>(3);
        rotationList.add(Rotation.NONE);
        rotationList.add(Rotation.LEFT);
        rotationList.add(Rotation.RIGHT);
        return rotationList;
    }

    /**
     * Same index contract as rotationOptions: index 0 is DEFAULT, 1 is LIGHT and 2 is DARK, for
     * both the theme dialog labels and onChoiceSelected.
     */
    private List<Theme> themeOptions() {
        final List<Theme> themeList = new ArrayList<>(3);
        themeList.add(Theme.DEFAULT);
        themeList.add(Theme.LIGHT);
        themeList.add(Theme.DARK);
        return themeList;
    }

    private boolean updateUploadStatus(int inProgress) {
        boolean result = false;
        // -1 means no live count, so the stored pending value is read; an empty OptionalInt counts
        // as nothing pending.
        OptionalInt pending = inProgress != -1 ? OptionalInt.of(inProgress) : backupStatus.uploadPending();
        try {
            if (pending.isPresent() && pending.getAsInt() > 0) {
                String message = getString(R.string.preference_backup_upload_pending)
                        .replace("@account@", getAccountName())
                        .replace("@pending@", String.valueOf(pending.getAsInt()));
                uploadPreference.setSummary(message);
                uploadPreference.setWidgetState(R.id.image, View.VISIBLE);
                result = true;
            } else {
                uploadPreference.setSummary(R.string.preference_backup_upload_description);
                uploadPreference.setWidgetState(R.id.image, View.GONE);
            }
        } catch (Exception e) {
            uploadPreference.setSummary(R.string.preference_backup_upload_description);
            uploadPreference.setWidgetState(R.id.image, View.GONE);
        }
        return result;
    }

    /**
     * Download counterpart of updateUploadStatus, with the same rules for -1, zero, empty and
     * failure. It resolves the account name inline rather than through getAccountName.
     */
    private boolean updateDownloadStatus(int inProgress) {
        boolean result = false;
        OptionalInt pending = inProgress != -1 ? OptionalInt.of(inProgress) : backupStatus.downloadPending();
        try {
            if (pending.isPresent() && pending.getAsInt() > 0) {
                String message = getString(R.string.preference_backup_download_pending)
                        .replace("@account@", new AccountHolder().retrieveAccount(getContext()))
                        .replace("@pending@", String.valueOf(pending.getAsInt()));
                downloadPreference.setSummary(message);
                downloadPreference.setWidgetState(R.id.image, View.VISIBLE);
                result = true;
            } else {
                downloadPreference.setSummary(R.string.preference_backup_download_description);
                downloadPreference.setWidgetState(R.id.image, View.GONE);
            }
        } catch (Exception e) {
            downloadPreference.setSummary(R.string.preference_backup_download_description);
            downloadPreference.setWidgetState(R.id.image, View.GONE);
        }
        return result;
    }

    /**
     * Backup is refused with an OK dialog while a download is pending, or when no birds are
     * recorded. Returning true marks the click as handled.
     */
    private boolean onBackupClick(Preference preference) {
        if (backupStatus.isDownloadPending()) {
            DialogUtils.showOkWithTitle(getContext(),
                    getParentFragmentManager(),
                    R.string.title_message_dialog,
                    getString(R.string.preference_backup_cancel));
        } else if (!birdService.hasBirds()) {
            DialogUtils.showOkWithTitle(getContext(),
                    getParentFragmentManager(),
                    R.string.title_message_dialog,
                    getString(R.string.alert_no_records));
        } else {
            BackupIntroActivity.start(getActivity());
        }
        return true;
    }

    private boolean onChooseSpecieClick(Preference preference) {
        // Passes null as the current selection when no default specie is stored; the chosen specie
        // is read later from the "selection" extra in onActivityResult.
        ChooserActivity.IntentFactory.startSpecieChooser(getActivity(), specieSelection.getDefaultSpecie().orElse(null), this);
        return true;
    }

    /**
     * Used as the reset switch's toggle listener; it clears the shared filter held by appSettings.
     */
    private void onResetClick() {
        appSettings.getFilter().reset();
    }

    private boolean onEggsNumberClick(Preference preference) {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        // The dialog starts from the currently stored egg count, and setEggsNumber later writes
        // the new value back.
        EggsNumberDialogFormFragment fragment = EggsNumberDialogFormFragment.newInstance(eggsStore.getEggCount());
        fragment.setTargetFragment(this, -1);
        fragment.show(manager, EggsNumberDialogFormFragment.TAG);
        return true;
    }

    private boolean onRotationClick(Preference preference) {
        showRotationDialog();
        return true;
    }

    /**
     * Restore is refused while uploads are pending. If a download is already pending, the user
     * must confirm first, and RestoreOkListener cancels that restore before opening the intro.
     * Otherwise the intro opens at once.
     */
    private boolean onDownloadClick(Preference preference) {
        if (backupStatus.isUploadPending()) {
            DialogUtils.showOkMessage(getContext(),
                    getParentFragmentManager(),
                    getString(R.string.preference_backup_download_not_sync));
        } else if (backupStatus.isDownloadPending()) {
            DialogUtils.showYesNo(getContext(), getParentFragmentManager(),
                    R.string.title_confirm_dialog, R.string.preference_restore_cancel, R.string.stop,
                    R.string.confirm_cancel, new RestoreOkListener(this));
        } else {
            RestoreIntroActivity.start(getActivity());
        }
        return true;
    }

    private boolean onSpreadsheetClick(Preference preference) {
        SpreadsheetIntroActivity.start(getContext());
        return true;
    }

    /**
     * Despite being the export entry's handler, it only opens the app's system settings page.
     */
    private boolean onExportClick(Preference preference) {
        PermissionUtils.openAppSettings(getActivity());
        return true;
    }

    private boolean onThemeClick(Preference preference) {
        showThemeDialog();
        return true;
    }

    private boolean onNotificationsClick(Preference preference) {
        // The result arrives in onRequestPermissionsResult, which re-checks the permission without
        // looking at the request code.
        requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        return true;
    }

    private void startPictureSyncIfNeeded() {
        // Both updates run before the check, because the upload result is stored first. So both
        // summaries refresh, and the service starts if either direction has a positive pending
        // count.
        boolean upload = updateUploadPreference(-1);
        if (updateDownloadPreference(-1) || upload) {
            SyncPicturesIntentService.startService(MyBirdsApplication.getPicturesFolder(), getContext());
        }
    }

    /**
     * Each label is the string resource named after the enum constant, falling back to the raw
     * name. The preselected index is the stored rotation's position in the list, and indexOf gives
     * -1 when the stored value is not among the options.
     */
    private void showRotationDialog() {
        List<Rotation> options = rotationOptions();
        String[] rotationLabels = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            rotationLabels[i] = ResourceUtils.getStringResourceOrDefault(options.get(i).name(), options.get(i).name(), getContext());
        }
        ChoiceDialogFragment fragment = ChoiceDialogFragment.newInstance(
                options.indexOf(rotationStore.getAutorotation()),
                rotationLabels,
                getString(R.string.preference_photos_dialog_rotation_title),
                ChoiceDialogFragment.ChoiceMode.BUTTON);
        fragment.setTargetFragment(this, -1);
        // onChoiceSelected looks up this tag to decide whether an index is a rotation choice.
        fragment.show(getParentFragmentManager(), "DIALOG_ROTATION");
    }

    private void showThemeDialog() {
        List<Theme> options = themeOptions();
        String[] themeLabels = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            themeLabels[i] = ResourceUtils.getStringResourceOrDefault(options.get(i).name(), options.get(i).name(), getContext());
        }
        ChoiceDialogFragment fragment = ChoiceDialogFragment.newInstance(
                options.indexOf(themeStore.getTheme()),
                themeLabels,
                getString(R.string.preference_theme_dialog_title),
                ChoiceDialogFragment.ChoiceMode.BUTTON);
        fragment.setTargetFragment(this, -1);
        // onDialogClosed matches this tag to reapply night mode once the theme dialog closes.
        fragment.show(getParentFragmentManager(), "DIALOG_THEME");
    }

    private void registerSyncReceiver() {
        final IntentFilter localFilter = new IntentFilter();
        localFilter.addAction("BROADCAST_UPLOAD_FINISHED");
        localFilter.addAction("BROADCAST_DOWNLOAD_FINISHED");
        localFilter.addAction("BROADCAST_PICTURE_DOWNLOADED");
        localFilter.addAction("BROADCAST_PICTURE_UPLOADED");
        // Not exported, so only broadcasts from inside the app reach the receiver. It is
        // registered again on every onResume, so each pause must unregister it.
        ContextCompat.registerReceiver(getContext(), syncReceiver, localFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Must run after addPreferencesFromResource, since findPreference only finds entries that are
     * already inflated. Every setup and update method below dereferences these fields.
     */
    private void bindPreferences() {
        speciePreference = findPreference(getString(R.string.preference_default_specie_key));
        uploadPreference = findPreference(getString(R.string.preference_backup_upload_key));
        downloadPreference = findPreference(getString(R.string.preference_backup_download_key));
        eggsNumberPreference = findPreference(getString(R.string.preference_eggs_stats_key));
        rotationPreference = findPreference(getString(R.string.preference_picture_rotation_key));
        themePreference = findPreference(getString(R.string.preference_theme_key));
        spreadsheetPreference = findPreference(getString(R.string.preference_export_key));
        autoBackupPreference = findPreference(getString(R.string.preference_auto_backup_key));

        uploadPicturesPreference = findPreference(getString(R.string.preference_picture_upload_key));
        downloadPicturesPreference = findPreference(getString(R.string.preference_picture_download_key));
        notificationsPreference = findPreference(getString(R.string.preference_notifications_key));
    }

    /**
     * The auto-backup switch is shown only once a previous backup exists, and its summary names
     * the account in use.
     */
    private void updateBackupSwitch() {
        if (backupStatus.hasPreviousBackup()) {
            autoBackupPreference.setVisible(true);
            String summary = getString(R.string.preference_auto_backup_description, getAccountName());
            autoBackupPreference.setSummary(summary);
        } else {
            autoBackupPreference.setVisible(false);
        }
    }

    /**
     * Refreshes the summary and reattaches the click handler. The result tells
     * startPictureSyncIfNeeded whether uploads are pending.
     */
    private boolean updateUploadPreference(int inProgress) {
        boolean result = updateUploadStatus(inProgress);
        uploadPreference.setOnPreferenceClickListener(this::onBackupClick);
        return result;
    }

    /**
     * The specie's name key doubles as the fallback text when the resolver finds no name for it.
     */
    private void updateSpeciePreference() {
        Maybe<Specie> specie = specieSelection.getDefaultSpecie();
        if (specie.isPresent()) {
            speciePreference.setSummary(nameResolver.resolveName(specie.get().getNameKey(), specie.get().getNameKey()));
        } else {
            speciePreference.setSummary(R.string.summary_default_specie);
        }
        speciePreference.setOnPreferenceClickListener(this::onChooseSpecieClick);
    }

    /**
     * The reset entry is found by its own key and cast to DmSwitchPreference, so the XML must
     * declare it as that type.
     */
    private void setupResetPreference() {
        ((DmSwitchPreference) findPreference(getString(R.string.preference_reset_filter_key))).setToggleListener(this::onResetClick);
    }

    /**
     * Swaps which entries are visible according to permission. It runs at creation and again after
     * every permission result.
     */
    private void updatePictureSyncState() {
        if (featureGate.hasNotificationPermission()) {
            enablePictureSync();
        } else {
            enableNotificationsPreference();
        }
    }

    /**
     * The summary shows the stored egg count as plain digits, and setEggsNumber keeps it in step
     * after edits.
     */
    private void setupEggsNumberPreference() {
        eggsNumberPreference.setSummary(String.valueOf(eggsStore.getEggCount()));
        eggsNumberPreference.setOnPreferenceClickListener(this::onEggsNumberClick);
    }

    private void setupRotationPreference() {
        updateRotationSummary();
        rotationPreference.setOnPreferenceClickListener(this::onRotationClick);
    }

    private boolean updateDownloadPreference(int inProgress) {
        boolean result = updateDownloadStatus(inProgress);
        downloadPreference.setOnPreferenceClickListener(this::onDownloadClick);
        return result;
    }

    /**
     * NONE shows the generic description instead of a label; any other value shows its resource
     * label, or the enum name when no resource exists.
     */
    private void updateRotationSummary() {
        Rotation current = rotationStore.getAutorotation();
        if (current == Rotation.NONE) {
            rotationPreference.setSummary(R.string.summary_picture_rotation_description);
        } else {
            rotationPreference.setSummary(ResourceUtils.getStringResourceOrDefault(current.name(), current.name(), getContext()));
        }
    }

    /**
     * The spreadsheet entry is looked up here by its own key. The spreadsheetPreference field,
     * despite its name, is bound to the export key.
     */
    private void setupSpreadsheetPreference() {
        findPreference(getString(R.string.preference_spreadsheet_key)).setOnPreferenceClickListener(this::onSpreadsheetClick);
    }

    private void setupExportPreference() {
        spreadsheetPreference.setSummary(R.string.preference_export_description_2);
        spreadsheetPreference.setOnPreferenceClickListener(this::onExportClick);
    }

    private void setupThemePreference() {
        updateThemeSummary();
        themePreference.setOnPreferenceClickListener(this::onThemeClick);
    }

    /**
     * DEFAULT shows the general theme description; LIGHT and DARK show their resource labels, or
     * the enum name when none exists.
     */
    private void updateThemeSummary() {
        Theme current = themeStore.getTheme();
        if (current == Theme.DEFAULT) {
            themePreference.setSummary(R.string.preference_theme_description);
        } else {
            themePreference.setSummary(ResourceUtils.getStringResourceOrDefault(current.name(), current.name(), getContext()));
        }
    }

    /**
     * Hides both picture sync switches and offers the notifications entry, whose click requests
     * the permission.
     */
    private void enableNotificationsPreference() {
        uploadPicturesPreference.setVisible(false);
        downloadPicturesPreference.setVisible(false);

        notificationsPreference.setVisible(true);
        notificationsPreference.setOnPreferenceClickListener(this::onNotificationsClick);
    }

    private void enablePictureSync() {
        notificationsPreference.setVisible(false);

        downloadPicturesPreference.setVisible(true);
        uploadPicturesPreference.setVisible(true);
    }

    /**
     * Reads the account name afresh on each call; used in the upload pending message and the
     * auto-backup summary.
     */
    private String getAccountName() {
        return new AccountHolder().retrieveAccount(getContext());
    }

    @Override
    public void onChoiceSelected(int selectedIndex) {
        // The presence of the rotation dialog's tag decides which setting the index belongs to;
        // any other case is treated as a theme choice. For example, index 2 stores Rotation.RIGHT
        // in the first case and Theme.DARK in the second.
        if (getActivity().getSupportFragmentManager().findFragmentByTag("DIALOG_ROTATION") != null) {
            rotationStore.setAutorotation(rotationOptions().get(selectedIndex));
            updateRotationSummary();
        } else {
            themeStore.setTheme(themeOptions().get(selectedIndex));
            updateThemeSummary();
        }
    }

    @Override
    public void onDialogClosed(boolean isSave, String dialogTag) {
        // The theme is stored as soon as it is selected, but night mode is applied only when the
        // theme dialog closes.
        if ("DIALOG_THEME".equals(dialogTag)) {
            ThemeHelper.applyNightMode(getContext());
        }
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // Order matters: inflation must come before bindPreferences, and injection before any
        // setup step reads a store.
        addPreferencesFromResource(R.xml.preferences);

        //noinspection ConstantConditions
        ((MyBirdsApplication)getContext().getApplicationContext()).getAppComponent().inject(this);

        bindPreferences();

        updateSpeciePreference();
        setupRotationPreference();
        setupResetPreference();
        setupEggsNumberPreference();
        updateBackupSwitch();
        setupThemePreference();
        setupExportPreference();
        setupSpreadsheetPreference();
        updatePictureSyncState();
        // Runs after the visibility setup and starts the picture sync service only when either
        // direction reports a positive pending count.
        startPictureSyncIfNeeded();

        eventBus.register(this);
    }

    @Nullable
    @Override
    public RecyclerView onCreateRecyclerView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState);
        // Keeps the list's default view but paints it with the app background colour.
        recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        return recyclerView;
    }

    /**
     * Shows and persists a new egg count; the summary updates first, then the store.
     */
    protected void setEggsNumber(final int eggs) {
        eggsNumberPreference.setSummary(String.valueOf(eggs));
        eggsStore.saveEggCount(eggs);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a positive result code together with request code 1 is handled; the "selection"
        // extra updates the summary first, then the stored default specie.
        if (resultCode > 0) {
            if (requestCode == 1) {
                Specie specie = data.getParcelableExtra("selection");
                speciePreference.setSummary(nameResolver.resolveName(specie.getNameKey(), specie.getNameKey()));
                specieSelection.setDefaultSpecie(specie);
            }
        }
    }

    /**
     * Delivered on the main thread, so preference views can be touched directly. The switch
     * reloads its checked state, and then its visibility and summary are re-evaluated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackupEvent(BackupEvent event) {
        if (null != autoBackupPreference) {
            autoBackupPreference.refreshChecked();
        }
        updateBackupSwitch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onCreatePreferences.
        eventBus.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerSyncReceiver in onResume; it is skipped when the fragment is no
        // longer attached to an activity.
        if (this.getActivity() != null) {
            this.getActivity().unregisterReceiver(syncReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code and grant results are ignored; the permission is read again from
        // featureGate.
        updatePictureSyncState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the stored pending counts, since the receiver misses broadcasts while paused. It
        // re-registers the receiver for live updates in between.
        updateUploadPreference(-1);
        registerSyncReceiver();
        updateDownloadPreference(-1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the list's default divider with the app's drawable.
        setDivider(getResources().getDrawable(R.drawable.recycler_divider));
    }
}
