/*
 * Main screen with a navigation drawer. Each drawer item swaps a fragment into the content area,
 * sets the title and records the current selection in the drawer's tag. Two items show counts of
 * incubating and hatched eggs read from eggService, refreshed on clutch and restore events
 * received while the activity is registered with eventBus. onCreate fixes the order: background
 * sync, theme, layout, injection, drawer and counters, initial fragment, then an optional intro
 * prompt and a minimum splash pause. Title and toolbar elevation are saved across re-creation and
 * restored in place of choosing a fragment again.
 */
package com.telvelix.mybirds.view.home;

import app.di.ClutchEvent;
import app.di.RestoreFinishedEvent;

import app.inject.EggManager;

import app.support.ThemeHelper;

import streams.Maybe;
import app.utils.SystemUtils;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.telvelix.dm_backupdrive.background.SyncPictureJobScheduler;
import com.telvelix.dm_backupdrive.background.SyncPicturesIntentService;
import com.telvelix.mybirds.AutoBackupJobIntentService;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import lists.HatchedEggsFragment;
import lists.IncubatingEggsFragment;

import org.greenrobot.eventbus.ThreadMode;

import com.michaelflisar.changelog.ChangelogBuilder;
import com.michaelflisar.changelog.ChangelogFilter;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    /**
     * This field and the next three are set by HomeActivityInjector during injectDependencies.
     */
    EggManager eggService;
    ThemeHelper themeHelper;
    EventBus eventBus;
    SystemUtils browserHelper;
    /**
     * These four counter views come from the drawer items' action views in initCounters and are
     * null before it runs.
     */
    private TextView incubatingCountView;
    private ImageView incubatingIcon;
    private TextView hatchedCountView;
    private ImageView hatchedIcon;

    private void showIntroPrompt() {
        // Skipped entirely when the application reports the changelog as disabled. The language
        // string is "es" for a Spanish locale and "default" otherwise.
        if (!((MyBirdsApplication)getApplicationContext()).isChangelogDisabled()) {
            String splashScreenLanguage = ((MyBirdsApplication)getApplicationContext()).isSpanishLocale() ? "es" : "default";
            new ChangelogBuilder()
                    .withUseBulletList(true)
                    .withFilter(new ChangelogFilter(ChangelogFilter.Mode.Exact, splashScreenLanguage, false))
                    .withManagedShowOnStart(true)
                    .withSummary(true).buildAndShowDialog(this, false);
        }
    }

    /**
     * Ensures the splash is displayed a minimum of 200 ms on a fresh start.
     */
    private void pauseForSplash(Bundle savedInstanceState, long startTime) {
        // startTime comes from the start of onCreate. For example, 150 ms elapsed gives a 50 ms
        // sleep; 200 ms or more, or a re-creation from saved state, gives no pause. An
        // interruption is recorded, not rethrown.
        long displayTime = System.currentTimeMillis() - startTime;
        if (savedInstanceState == null && displayTime < 200) {
            try {
                Thread.sleep(200 - displayTime);
            } catch (InterruptedException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private void startBackgroundSync() {
        //backup automatic background
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SyncPictureJobScheduler.startService(MyBirdsApplication.getSyncConfig(), this);
        } else {
            SyncPicturesIntentService.startService(MyBirdsApplication.getSyncConfig(), this);
        }
        AutoBackupJobIntentService.enqueue(this);


    }

    private void setCounterSelectedColors(TextView counterView, ImageView counterIcon) {
        // Selected look is white text with a blue icon; applyCounterColors puts back the default
        // look.
        counterView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        counterIcon.setColorFilter(ContextCompat.getColor(this, R.color.blue));
    }

    private void initCounters() {
        // Both action views must be RelativeLayout instances, or this cast throws
        // ClassCastException. They share the child ids counter and counter_icon, which are told
        // apart by the menu item they belong to.
        View actionViewIncubating = (RelativeLayout) navigationView.getMenu()
                .findItem(R.id.nav_incubation).getActionView();
        incubatingCountView = actionViewIncubating.findViewById(R.id.counter);
        incubatingIcon = actionViewIncubating.findViewById(R.id.counter_icon);

        View actionViewHatched = (RelativeLayout) navigationView.getMenu()
                .findItem(R.id.nav_hatched).getActionView();
        hatchedCountView = actionViewHatched.findViewById(R.id.counter);
        hatchedIcon = actionViewHatched.findViewById(R.id.counter_icon);
        // Colors and counts are set at once, so the counters are correct before any fragment is
        // chosen.
        applyCounterColors();
        refreshCounters();
    }


    private void injectDependencies() {
        // Binding comes first so drawer, toolbar and navigationView exist. The component inject
        // then fills the injected fields that onCreate uses next.
        ButterKnife.bind(this);
        ((MyBirdsApplication)getApplicationContext()).getAppComponent().inject(this);
    }

    private void applyCounterColors() {
        incubatingCountView.setTextColor(ContextCompat.getColor(this, R.color.counter_color));
        incubatingIcon.setColorFilter(ContextCompat.getColor(this, R.color.accent));
        hatchedCountView.setTextColor(ContextCompat.getColor(this, R.color.counter_color));
        hatchedIcon.setColorFilter(ContextCompat.getColor(this, R.color.accent));
    }



    private void selectInitialFragment(Bundle savedInstanceState) {
        // Launch the home fragment if it's the first time it starts
        if (savedInstanceState == null) {
            // Extras are checked in a fixed priority. Menu items are taken by position, so
            // reordering the drawer menu changes which screen each extra opens; position 0 is the
            // default.
            if (getIntent().getBooleanExtra("TO_INCUBATION", false)) {
                onNavigationItemSelected(navigationView.getMenu().getItem(8));
            } else if (getIntent().getBooleanExtra("TO_BANDING", false)) {
                onNavigationItemSelected(navigationView.getMenu().getItem(7));
            } else if (getIntent().getBooleanExtra("TO_PREF", false)) {
                onNavigationItemSelected(navigationView.getMenu().getItem(12));
            } else {
                onNavigationItemSelected(navigationView.getMenu().getItem(0));
            }

        } else {
            // Only title and elevation are reapplied here, and no fragment is selected. The drawer
            // tag is not restored either, so after re-creation tapping the current item replaces
            // its fragment again.
            setTitle(savedInstanceState.getString("TITLE")); //after config changes
            toolbar.setElevation(savedInstanceState.getFloat("ELEVATION"));
        }
    }

    private void applyNavHeaderFont() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/MONTSERRAT_REGULAR.TTF");
        // Finds the title view inside the drawer's header and applies the font loaded above.
        TextView textView = navigationView.getHeaderView(0).findViewById(R.id.nav_header_title);
        textView.setTypeface(typeface);
    }

    private void setupDrawer() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // The help item is visible only for a Spanish locale.
        if(!((MyBirdsApplication)getApplicationContext()).isSpanishLocale()){
            navigationView.getMenu().findItem(R.id.nav_help).setVisible(false);
        }
        // Counters are set up here so their views exist before selectInitialFragment reaches
        // onNavigationItemSelected and showFragment.
        initCounters();
    }

    private void showFragment(Fragment fragment, MenuItem item) {
        //change the icon&text colors for counters when selected
        if(fragment instanceof IncubatingEggsFragment){
            setCounterSelectedColors(incubatingCountView, incubatingIcon);
        } else if(fragment instanceof HatchedEggsFragment){
            setCounterSelectedColors(hatchedCountView, hatchedIcon);
        }

        // The fragment is tagged with its simple class name when it replaces the content.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.f_content_home, fragment, fragment.getClass().getSimpleName())
                .commit();

        // set item as selected to persist highlight
        item.setChecked(true);

        // set title
        setTitle(item.getTitle());

        // close drawer when item is tapped
        drawer.closeDrawer(GravityCompat.START);
    }

    private void updateCounter(TextView textView, ImageView icon, int data){
        // A zero count hides both text and icon; a count of 3 shows "3" with the icon visible.
        if (data == 0) {
            textView.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(data));
        }
    }

    private void refreshCounters(){
        // Both counts are queried again on every call, which happens at setup and on each clutch
        // or restore event.
        int data = eggService.countEggsWithStatus(EggStatus.INCUBATING);
        updateCounter(incubatingCountView, incubatingIcon, data);

        data = eggService.countEggsWithStatus(EggStatus.HATCHED);
        updateCounter(hatchedCountView, hatchedIcon, data);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer tag holds the id of the last item that showed a fragment. Choosing it again
        // only closes the drawer and returns false, so the current fragment stays.
        if (drawer.getTag() != null && ((int) drawer.getTag()) == item.getItemId()) {
            // selected item is already selected
            drawer.closeDrawer(GravityCompat.START);
            return false;
        }

        // Handle navigation view item clicks here
        Maybe<Fragment> maybe = HomeNavigator.createFragmentForItem(item.getItemId(), this);
        if (!maybe.isPresent()) {
            drawer.closeDrawer(GravityCompat.START);
            return false;
        }

        //clear colors
        applyCounterColors();

        // Expenses and treatments get zero elevation; every other item uses appbar_elevation.
        if(item.getItemId() == R.id.nav_expenses || item.getItemId() == R.id.nav_treatments) {
            //For the view pager we want no elevation
            toolbar.setElevation(0);
        } else {
            toolbar.setElevation(getBaseContext().getResources().getDimension(R.dimen.appbar_elevation));
        }

        // Items that return no fragment, such as help, leave the tag and the current fragment
        // unchanged.
        if (maybe.isPresent()) {
            showFragment(maybe.get(), item);
            drawer.setTag(item.getItemId());
            return true;
        } else {
            drawer.closeDrawer(GravityCompat.START);
            return false;
        }

    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Delivered on the main thread, and only between the register call in onCreate and the
     * unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClutchEvent(ClutchEvent event) {
        refreshCounters();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Taken before any setup, so pauseForSplash measures the whole of onCreate.
        long startTime = System.currentTimeMillis();

        // Test mode skips background sync here and the intro prompt below.
        if(!MyBirdsApplication.isTestMode()) {
            startBackgroundSync();
        }

        // The theme must be set before super.onCreate and setContentView to take effect.
        setTheme(R.style.AppThemeNewHome);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Must run before themeHelper and, through the counters, eggService are used.
        injectDependencies();
        themeHelper.applyTheme(true);
        setSupportActionBar(toolbar);
        setupDrawer();
        selectInitialFragment(savedInstanceState);
        applyNavHeaderFont();

        // Registration happens after the counters exist, because event handlers refresh them.
        eventBus.register(this);

        if(!MyBirdsApplication.isTestMode()) {
            showIntroPrompt();
        }

        pauseForSplash(savedInstanceState, startTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that no events reach the destroyed activity.
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRestoreEvent(RestoreFinishedEvent event) {
        refreshCounters();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in selectInitialFragment when the activity is re-created.
        outState.putString("TITLE", getTitle().toString());
        outState.putFloat("ELEVATION", toolbar.getElevation());
    }
}
