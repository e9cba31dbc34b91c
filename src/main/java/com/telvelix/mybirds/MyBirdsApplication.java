/*
 * Builds the app-wide dependency component when the app starts, and exposes it through
 * getAppComponent to activities, fragments, services and receivers. onCreate then runs startup
 * initialization, crash reporting, the shared Picasso instance and the night-mode theme, in that
 * order. Static helpers give the public pictures folder path and an API level check. Instance
 * helpers read the first day of the week and group the device language.
 */
package com.telvelix.mybirds;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import crash.CrashReporting;
import app.di.AppComponent;
import app.di.AppModule;
import startup.StartupInitializer;
import app.support.ErrorReporter;
import app.support.ThemeHelper;

import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.time.DayOfWeek;
import java.time.temporal.WeekFields;

import java.io.File;

public class MyBirdsApplication extends androidx.multidex.MultiDexApplication {
    private static boolean initialized;

    /**
     * Null until onCreate builds it.
     */
    private AppComponent appComponent;

    public static boolean isAndroid13OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Returns a mybirds subfolder inside the shared Pictures directory, always ending with a
     * separator. For a Pictures path of /storage/emulated/0/Pictures the result is
     * /storage/emulated/0/Pictures/mybirds/.
     */
    public static String getPicturesFolder() {
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getPath().trim();
        if (folder.endsWith(":")) {
            folder = folder.substring(0, folder.length() - 1);
        }
        return folder + File.separator + "mybirds" + File.separator;
    }

    /**
     * True when the app runs for automated tests that ask for it with the system property
     * mybirds.testMode; HomeActivity then skips the background sync and the intro prompt.
     */
    public static boolean isTestMode() {
        return Boolean.getBoolean("mybirds.testMode");
    }

    /**
     * The folder that the picture sync services upload from and download to.
     */
    public static String getSyncConfig() {
        return getPicturesFolder();
    }

    public boolean isChangelogDisabled() {
        return isTestMode();
    }

    public boolean isSpanishLocale() {
        return "es".equalsIgnoreCase(getResources().getConfiguration().locale.getLanguage());
    }

    public static boolean isInitialized() {
        return initialized;
    }

    private static void logRecyclerViewError(Throwable t) {
        ErrorReporter.logWithContext("error en rv", t);
    }

    /**
     * Picasso load-failure listener: logs the uri and sends it as a picture_not_found analytics
     * event.
     */
    private void onImageLoadError(Picasso picasso, Uri uri, Exception exception) {
        timber.log.Timber.e(exception, "error loading uri %s", uri.toString());
        Bundle bundle = new Bundle();
        bundle.putString("uri", uri.toString());
        FirebaseAnalytics.getInstance(this).logEvent("picture_not_found", bundle);
    }

    private void initCrashReporting() {
        CrashReporting.init(this);
        // Routes errors from the recycler view library to ErrorReporter.
        RecyclerViewFragment.errorLogger(MyBirdsApplication::logRecyclerViewError);
    }

    private void initPicasso() {
        // Picasso accepts a singleton only before its default instance is first used, which is why
        // this happens during onCreate.
        Picasso.setSingletonInstance(new Picasso.Builder(this)
                .listener(this::onImageLoadError)
                .build());
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        androidx.multidex.MultiDex.install(this);
    }

    /**
     * First day of the week for the configuration locale, for example Sunday for an en-US locale
     * and Monday for fr-FR.
     */
    public DayOfWeek getFirstDayOfWeek2() {
        return WeekFields.of(getResources().getConfiguration().locale)
                .getFirstDayOfWeek();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public boolean isLocaleGroupOne() {
        String language = getResources().getConfiguration().locale.getLanguage().toUpperCase();
        // The language code is upper-cased before comparing, so any case matches; the country part
        // of the locale is ignored.
        return "NL".equals(language) || "PT".equals(language) || "IT".equals(language) || "FR".equals(language);
    }

    public boolean isLocaleGroupTwo() {
        String language = getResources().getConfiguration().locale.getLanguage().toUpperCase();
        // The same upper-cased language check, for a second set of languages.
        return "ES".equals(language) || "CA".equals(language) || "EU".equals(language) || "GL".equals(language);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built first so that everything after it, and any component created later, can call
        // getAppComponent.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        StartupInitializer.init(this);
        initCrashReporting();
        initPicasso();
        ThemeHelper.applyNightMode(this);
    }
}
