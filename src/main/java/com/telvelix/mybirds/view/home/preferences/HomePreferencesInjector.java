/*
 * Assigns collaborators to HomePreferencesFragment's package-private fields through static
 * setters, one setter for each injected field, so they can be filled without constructor
 * arguments. The fragment reads these fields from onCreatePreferences onward, so they must be set
 * before its setup steps run.
 */
package com.telvelix.mybirds.view.home.preferences;

import helpers.AppHelper;

import org.greenrobot.eventbus.EventBus;

import com.telvelix.dm_backupdrive.BackupStatus;

import app.inject.BirdService;
import app.inject.EggManager;
import app.inject.NotificationPermission;
import app.inject.PictureManager;
import app.inject.SettingsStore;
import app.inject.SpecieManager;

import app.notes.FilterHolder;

/**
 * Abstract and all-static, so it is never instantiated. It has to stay in the fragment's package
 * to reach the package-private fields.
 */
public abstract class HomePreferencesInjector {

    /**
     * Each setter overwrites its field without checks, so passing null leaves the fragment without
     * that collaborator.
     */
    public static void setBackupStatus(HomePreferencesFragment fragment, BackupStatus backupStatus) {
        fragment.backupStatus = backupStatus;
    }

    public static void setBirdService(HomePreferencesFragment fragment, BirdService birdService) {
        fragment.birdService = birdService;
    }

    public static void setEggsStore(HomePreferencesFragment fragment, EggManager eggManager) {
        fragment.eggsStore = eggManager;
    }

    public static void setEventBus(HomePreferencesFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }

    public static void setAppSettings(HomePreferencesFragment fragment, FilterHolder filterHolder) {
        fragment.appSettings = filterHolder;
    }

    public static void setFeatureGate(HomePreferencesFragment fragment, NotificationPermission notificationPermission) {
        fragment.featureGate = notificationPermission;
    }

    public static void setRotationStore(HomePreferencesFragment fragment, PictureManager pictureManager) {
        fragment.rotationStore = pictureManager;
    }

    public static void setThemeStore(HomePreferencesFragment fragment, SettingsStore settingsStore) {
        fragment.themeStore = settingsStore;
    }

    public static void setSpecieSelection(HomePreferencesFragment fragment, SpecieManager specieManager) {
        fragment.specieSelection = specieManager;
    }

    public static void setNameResolver(HomePreferencesFragment fragment, AppHelper appHelper) {
        fragment.nameResolver = appHelper;
    }

}
