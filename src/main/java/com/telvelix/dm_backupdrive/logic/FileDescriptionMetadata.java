/*
 * Holds the app version, device model, Android version and a string map of extra values, which are
 * serialised with Gson into the metadata JSON sent with uploaded backups. Parsing accepts either a
 * bare number, kept as the app version only and marked empty, or a full JSON object.
 */
package com.telvelix.dm_backupdrive.logic;

import android.os.Build;

import java.util.Optional;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

public final class FileDescriptionMetadata {

    private final int appVersion;
    private final String device;
    private final String androidVersion;
    private final Map<String, String> metaValues;
    /**
     * This field is not final because buildFromDescriptionJson overwrites it after Gson builds the
     * object; Gson also writes it into the JSON.
     */
    private boolean isEmpty;

    private FileDescriptionMetadata(int appVersion, String device, String androidVersion, boolean isEmpty) {
        this.appVersion = appVersion;
        this.device = device;
        this.androidVersion = androidVersion;
        metaValues = new HashMap<>();
        this.isEmpty = isEmpty;
    }

    public static FileDescriptionMetadata buildFromDescriptionJson(String descriptionJson) {
        // For example, "42" gives app version 42, a null device and Android version, and isEmpty
        // true; anything else, even " 42", goes to Gson, and a null argument throws
        // NullPointerException.
        if (descriptionJson.matches("^\\d+$")) {
            return new FileDescriptionMetadata(Integer.parseInt(descriptionJson), null, null, true);
        }
        // Fields missing from the JSON keep their defaults, so metaValues can be null here, which
        // is why getValue checks for it.
        FileDescriptionMetadata data = new Gson().fromJson(descriptionJson, FileDescriptionMetadata.class);
        data.isEmpty = false;
        return data;
    }

    public static FileDescriptionMetadata newForCreation(int appVersion) {
        // Device model and Android release are read from the phone doing the backup.
        return new FileDescriptionMetadata(appVersion, Build.MODEL, Build.VERSION.RELEASE, false);
    }

    public void addMeta(String key, String metaValue) {
        metaValues.put(key, metaValue);
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getDevice() {
        return device;
    }

    public Optional<String> getValue(final String key) {
        if (metaValues == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(metaValues.get(key));
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
