/*
 * Base activity that inflates a subclass layout, installs its Toolbar as the action bar and places
 * the subclass's fragment into the content container. onCreate passes the container to
 * onContentCreated, sets up the toolbar, then adds the fragment only on a first start. The toolbar
 * title is saved in onSaveInstanceState and read back after re-creation. Subclasses can hide the
 * navigation button or swap its icon.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class ToolbarActivity extends AppCompatActivity {

    protected Toolbar toolbar;

    protected abstract int getLayoutId();

    protected abstract Fragment createFragment();

    /**
     * Returns the default toolbar title.
     */
    protected abstract String getToolbarTitle(Bundle persistedState);

    /**
     * Returning true here removes the navigation icon; a getNavigationIconRes of -1 keeps the
     * default indicator.
     */
    protected boolean isNavigationHidden() {
        return false;
    }

    protected int getNavigationIconRes() {
        return -1;
    }

    protected void onContentCreated(Bundle savedInstanceState, ViewGroup contentView) {

    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // onContentCreated runs before setupToolbar, so the support action bar is not yet
        // installed when the hook runs.
        onContentCreated(savedInstanceState, (ViewGroup) findViewById(ViewIds.contentContainerId));
        setupToolbar(savedInstanceState);

        // After re-creation the FragmentManager restores the fragment it already holds, so adding
        // it here again would put a second copy in the container.
        if (savedInstanceState == null) {
            final Fragment createdFragment = createFragment();
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction tr = fm.beginTransaction();
            // The fragment's canonical class name serves as its tag, so it can be found later with
            // findFragmentByTag.
            tr.add(ViewIds.contentContainerId, createdFragment, createdFragment.getClass().getCanonicalName());
            tr.commit();
        }
    }

    private void setupToolbar(Bundle savedInstanceState) {
        toolbar = findViewById(ViewIds.toolbarId);
        setSupportActionBar(toolbar);
        String title;
        if (savedInstanceState == null) {
            title = getToolbarTitle(savedInstanceState);
        } else {
            // On re-creation, the title saved in onSaveInstanceState takes precedence over
            // getToolbarTitle.
            title = savedInstanceState.getString("STATE_TOOLBAR_TITLE");
            if (title == null) {
                getToolbarTitle(savedInstanceState);
            }
        }
        getSupportActionBar().setTitle(title);
        if (!isNavigationHidden()) {
            if (getNavigationIconRes() != -1) {
                getSupportActionBar().setHomeAsUpIndicator(getNavigationIconRes());
            }
            // The navigation button behaves like the system back button.
            toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that setupToolbar reads back after re-creation.
        outState.putString("STATE_TOOLBAR_TITLE", getSupportActionBar().getTitle().toString());
    }
}
