/*
 * Maps drawer menu ids to the fragment each one shows, wrapped in Maybe so items that only perform
 * an action return empty. HomeActivity calls createFragmentForItem from onNavigationItemSelected
 * and shows a present fragment; an empty result leaves the screen unchanged. The help item opens
 * an external page in a custom tab, or shows a message dialog when custom tabs are not supported.
 * The about item builds its fragment from a fixed configuration and a library list shared across
 * calls.
 */
package com.telvelix.mybirds.view.home;

import app.dialogs.DialogUtils;

import logging.AppLog;

import streams.Maybe;
import app.utils.SystemUtils;

import android.content.ActivityNotFoundException;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telvelix.dm_about.AboutConfig;
import com.telvelix.dm_about.AboutFragment;
import com.telvelix.dm_about.LibraryInfo;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.arq.adapter.in.treatments.home.TreatmentsViewPagerFragment;
import com.telvelix.mybirds.arq.adapter.in.types.home.TypeListFragment;
import com.telvelix.mybirds.view.home.preferences.HomePreferencesFragment;
import com.telvelix.mybirds.view.home.rvfragments.BalanceFragment;
import com.telvelix.mybirds.view.home.rvfragments.expenses.ExpensesViewPagerFragment;
import com.telvelix.mybirds.view.home.stats.StatsFragment;

import java.util.ArrayList;

import lists.BirdListFragment;
import lists.BirdPurchasesFragment;
import lists.BirdSalesFragment;
import lists.CategoryListFragment;
import lists.ClutchListFragment;
import lists.HatchedEggsFragment;
import lists.IncubatingEggsFragment;
import lists.PairListFragment;
import lists.SpecieListFragment;

abstract class HomeNavigator {

    /**
     * Filled once in the static block when the class is initialized, and the same list is passed
     * to every AboutFragment the about case creates. Entries keep insertion order, which is
     * roughly alphabetical.
     */
    private static final ArrayList<LibraryInfo> libraries = new ArrayList<>();
    static {
        libraries.add(new LibraryInfo("Android Jetpack", "Google", "https://developer.android.com/jetpack"));
        libraries.add(new LibraryInfo("Butter Knife", "Alex Rowan", "https://alexrowan.example/butterknife/"));
        libraries.add(new LibraryInfo("Calendar", "Chris Marlow", "https://github.com/chrismarlow/Calendar" ));
        libraries.add(new LibraryInfo("changelog", "Dana Hollis", "https://github.com/dhollis/changelog" ));
        libraries.add(new LibraryInfo("Dagger", "Google", "https://github.com/google/dagger"));
        libraries.add(new LibraryInfo("EventBus", "greenrobot", "https://github.com/greenrobot/EventBus"));
        libraries.add(new LibraryInfo("Firebase Analytics", "Google", "https://firebase.google.com/docs/analytics"));
        libraries.add(new LibraryInfo("Firebase Crashlytics", "Google", "https://firebase.google.com/docs/crashlytics"));
        libraries.add(new LibraryInfo("Google Play Services", "Google",
                "https://play.google.com/store/apps/details?id=com.google.android.gms"));
        libraries.add(new LibraryInfo("greenDAO", "greenrobot", "https://github.com/greenrobot/greenDAO"));
        libraries.add(new LibraryInfo("Material Icons", "Google", "https://design.google.com/icons/"));
        libraries.add(new LibraryInfo("Material Tap Target", "Evan Price", "https://github.com/eprice/MaterialTapTargetPrompt" ));
        libraries.add(new LibraryInfo("Montserrat Font", "Lena Ford", "https://fonts.google.com/specimen/Montserrat" ));
        libraries.add(new LibraryInfo("MPAndroidChart", "Max Berger", "https://github.com/maxberger/MPAndroidChart" ));
        libraries.add(new LibraryInfo("NumberPicker", "Ryan Cole", "https://github.com/ryancole/NumberPicker"));
        libraries.add(new LibraryInfo("Picasso", "Square", "https://square.github.io/picasso/"));
        libraries.add(new LibraryInfo("ProcessPhoenix", "Alex Rowan", "https://github.com/alexrowan/ProcessPhoenix"));
    }

    /**
     * @param id of MenuItem
     * @return fragment for this menu item or absent if no fragment is required for this item.
     */
    static Maybe<Fragment> createFragmentForItem(int id, AppCompatActivity activity) {
        // Assigned in every case, and the default throws instead. So each drawer item needs a case
        // here, including items that show no fragment.
        Maybe<Fragment> result;

        switch (id) {
            case R.id.nav_clutch: {
                // Every fragment case builds a new instance on each call; choosing the current
                // item again is filtered out earlier by HomeActivity's drawer tag.
                result = Maybe.of(new ClutchListFragment());
                break;
            }
            case R.id.nav_double_layout: {
                result = Maybe.of(new PairListFragment());
                break;
            }
            case R.id.nav_specie: {
                result = Maybe.of(new SpecieListFragment());
                break;
            }
            case R.id.nav_bird: {
                result = Maybe.of(new BirdListFragment());
                break;
            }
            case R.id.nav_hatched: {
                result = Maybe.of(new HatchedEggsFragment());
                break;
            }
            case R.id.nav_incubation: {
                result = Maybe.of(new IncubatingEggsFragment());
                break;
            }
            case R.id.nav_preferences: {
                result = Maybe.of(new HomePreferencesFragment());
                break;
            }
            case R.id.nav_type: {
                result = Maybe.of(new TypeListFragment());
                break;
            }
            case R.id.nav_category: {
                result = Maybe.of(new CategoryListFragment());
                break;
            }
            case R.id._financial: {
                result = Maybe.of(new BalanceFragment());
                break;
            }
            case R.id.nav_buy: {
                result = Maybe.of(new BirdPurchasesFragment());
                break;
            }
            case R.id.nav_sell: {
                result = Maybe.of(new BirdSalesFragment());
                break;
            }
            case R.id.nav_expenses: {
                // Expenses and treatments are the two items that HomeActivity shows with zero
                // toolbar elevation.
                result = Maybe.of(new ExpensesViewPagerFragment());
                break;
            }
            case R.id.nav_treatments: {
                result = Maybe.of(new TreatmentsViewPagerFragment());
                break;
            }
            case R.id.nav_stats: {
                result = Maybe.of(new StatsFragment());
                break;
            }
            case R.id.nav_help: {
                // Help acts at once and returns empty, so HomeActivity keeps the current fragment
                // and selection. An ActivityNotFoundException from launching the page is logged
                // instead of propagated.
                try {
                    openHelp(activity);
                } catch (ActivityNotFoundException e) {
                    AppLog.logError(e);
                }
                result = Maybe.empty();
                break;
            }
            case R.id.nav_about: {
                AboutConfig aboutConfig = new AboutConfig(activity.getString(R.string.app_name), activity.getString(R.string.author),
                        "6.4", activity.getString(R.string.copyright_year), "com.telvelix.mybirds", "fonts/MONTSERRAT_REGULAR.TTF", R.drawable.ic_app);
                AboutFragment fragmentAbout = AboutFragment.newInstance(aboutConfig, libraries);
                result = Maybe.of(fragmentAbout);
                break;
            }
            default:
                // The message includes the unmatched id, so an unhandled menu item can be
                // identified.
                throw new IllegalArgumentException("navigation not implemented for this item!!! " + id);
        }

        return result;
    }

    private static void openHelp(AppCompatActivity activity){
        // A new SystemUtils is created here instead of using an injected one. When custom tabs are
        // supported, it builds a CustomTabsIntent, passing the blue color and true to the builder.
        // Otherwise it shows browser_not_found in a dialog.
        if (new SystemUtils().supportsCustomTabs(activity)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(activity, R.color.blue));
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(activity, Uri.parse("https://docs.example/mybirds/help/es/index.html"));
        } else {
            DialogUtils.showOkMessage(activity,activity.getSupportFragmentManager(),activity.getString(R.string.browser_not_found));
        }
    }

}
