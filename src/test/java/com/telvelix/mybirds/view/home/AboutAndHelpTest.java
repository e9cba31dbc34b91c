/*
 * Drives the home screen's navigation drawer under Robolectric to check the about screen and the
 * help entry. The about test gathers every text of the screen through Screens.texts and looks for
 * the app name, the version, the package name and two library names. The help tests run with the
 * Spanish locale qualifier. One first registers a browser activity and a custom tabs service with
 * the shadow package manager so the help entry can open a custom tab. The other registers nothing,
 * so the app must show its browser-not-found dialog instead.
 */
package com.telvelix.mybirds.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.telvelix.mybirds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import testing.Screens;

/**
 * The about screen and the help page, from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAndHelpTest {

    /**
     * The data string the help entry is expected to open; its "es" path segment matches the locale
     * qualifier the help tests run under.
     */
    private static final String HELP = "https://docs.example/mybirds/help/es/index.html";

    @Test
    public void aboutShowsTheAppAndTheLibrariesItUses() {
        HomeActivity home = Screens.startHome();
        Screens.openDrawerItem(home, R.id.nav_about);

        String texts = Screens.texts(home);
        // The trailing newline ties a match to the end of a line of the gathered text, so a value
        // that only begins a longer line does not pass.
        assertTrue(texts, texts.contains(home.getString(R.string.app_name) + "\n"));
        // The version is matched without a line end, so it may sit anywhere inside a line.
        assertTrue(texts, texts.contains("6.4"));
        assertTrue(texts, texts.contains("com.telvelix.mybirds\n"));
        assertTrue(texts, texts.contains("greenDAO\n") && texts.contains("EventBus\n"));
    }

    @Test
    @Config(qualifiers = "es")
    public void helpOpensTheHelpPageInACustomTab() {
        // The browser is an activity that accepts VIEW intents for http and https with the default
        // and browsable categories, the categories a web link resolves against.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("http");
        view.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, view);
        // Declaring a service for the custom tabs action in the same package lets the package
        // manager report custom tab support for this browser.
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        packages.addServiceIfNotPresent(tabs);
        packages.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        HomeActivity home = Screens.startHome();

        Screens.openDrawerItem(home, R.id.nav_help);

        // The session extra is the key a custom tabs intent carries, so its presence shows that a
        // custom tab was requested rather than a plain view intent.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(HELP, page.getDataString());
        assertTrue(page.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    @Config(qualifiers = "es")
    public void helpWithoutABrowserSaysSo() {
        // No browser is registered here, so nothing can resolve the help link and the app's
        // not-found text is expected in a dialog.
        HomeActivity home = Screens.startHome();

        Screens.openDrawerItem(home, R.id.nav_help);

        assertTrue(Screens.dialogTexts(), Screens.dialogTexts().contains(home.getString(R.string.browser_not_found)));
    }
}
