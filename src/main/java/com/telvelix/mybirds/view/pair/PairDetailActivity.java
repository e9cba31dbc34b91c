/*
 * Shows one pair: it loads the pair named by the intent's id, sets the toolbar title, places a
 * PairDetailFragment in the pair container and fills a tabbed pager with a clutch list and a bird
 * pair list. The loaded pair is shared state read by the title, menu, fab and pager code, and
 * onPairEvent swaps it when a matching event arrives. Setup runs in a fixed order: bind, inject,
 * load, then title, pager and fragment. Inactive pairs get no fab and no edit or archive items.
 */
package com.telvelix.mybirds.view.pair;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;
import app.dialogs.PageAdapterBuilder;

import app.di.BirdPairEvent;
import app.di.IdWrapper;

import app.clutch.ClutchListFragment;
import app.inject.PairService;
import app.notes.HostActivity;
import app.support.ErrorReporter;
import app.ui.fragments.BirdPairListFragment;

import helpers.AppHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.model.entities.Specie;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Pair Detail Activity.
 */
public class PairDetailActivity extends AppCompatActivity implements HostActivity {

    /**
     * Key under which onSaveInstanceState stores the title and from which updateTitle reads it
     * back.
     */
    private static final String STATE_TITLE = "STATE_TITLE";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_pair)
    ViewPager viewPager;
    @BindView(R.id.linear_layout_pair)
    ViewGroup layoutPair;
    @BindView(R.id.fab_add)
    FloatingActionButton fabForFragments;
    @Inject
    PairService birdPairService;
    private Pair pair;

    @Inject
    EventBus eventBus;

    @Inject
    AppHelper dateFormatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pair_detail);
        // Views are bound and services injected before the pair is loaded, since the load and
        // everything after it use both.
        ButterKnife.bind(this);
        ((MyBirdsApplication) getApplicationContext()).getAppComponent().inject(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        Bundle extras = getIntent().getExtras();
        Long id = extras.getLong("PAIR_ID");
        pair = birdPairService.getPairDetails(id);

        // An unknown id yields no pair, so the activity ends and returns early, skipping setup
        // that would dereference pair.
        if (pair == null) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // For an inactive pair the fab leaves the layout, and onPageSelected leaves it alone while
        // the pair stays inactive.
        if (!pair.isActive()) {
            fabForFragments.setVisibility(View.GONE);
        }

        updateTitle(savedInstanceState);
        setupViewPager();
        // Only on a fresh start: after recreation the support fragment manager brings back the
        // fragment it held, so building another here would duplicate it.
        if (savedInstanceState == null) {
            showDetailFragment();
        }
        eventBus.register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pair_detail_actions, menu);
        // Inactive pairs lose edit and archive, while delete stays.
        if (!pair.isActive()) {
            menu.findItem(R.id.edit).setVisible(false);
            menu.findItem(R.id.archive).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.edit:
                //edit pair
                PairFormActivity.start(this, pair.getId());
                return true;
            case R.id.archive:
                //archive pair
                archivePair();
                return true;
            case R.id.delete:
                deletePair();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * The event's content is ignored, and any IdWrapper event just rebuilds the menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewClutchEvent(IdWrapper idWrapper) {
        invalidateOptionsMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPairEvent(BirdPairEvent birdPairEvent) {
        // Ids are boxed Longs, so they are compared with equals, and events for other pairs are
        // ignored.
        if (birdPairEvent.getPair() != null && birdPairEvent.getPair().getId().equals(pair.getId())) {
            if (birdPairEvent.isDeleted()) {
                //delete pair
                finish();
            } else {
                // Passing null makes updateTitle build the title from the new pair instead of
                // saved state, and the menu is rebuilt so edit and archive follow its active flag.
                pair = birdPairEvent.getPair();
                updateTitle(null);
                invalidateOptionsMenu();
            }
        }
    }

    @OnPageChange(value = R.id.view_pager_pair)
    public void onPageSelected(int position) {
        // Position 0 is the clutch page, added first in createPagerAdapter; it gets show() and every
        // other page gets hide().
        if (pair.isActive()) {
            if (position == 0) {
                fabForFragments.show();
            } else {
                fabForFragments.hide();
            }
        }
    }

    @Override
    public FloatingActionButton getFloatingActionButton() {
        return fabForFragments;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A recreated activity takes its title from this entry instead of rebuilding it from the
        // pair.
        outState.putString(STATE_TITLE, getSupportActionBar().getTitle().toString());
    }

    private void showDetailFragment() {
        PairDetailFragment detailFragment = new PairDetailFragment();
        Bundle args = new Bundle();
        // Stored under "PAIR", the key PairDetailFragment reads in onCreateView; the transaction
        // then uses the pair container and PairDetailFragment.TAG.
        args.putParcelable("PAIR", pair);
        detailFragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.linear_layout_pair, detailFragment, PairDetailFragment.TAG);
        transaction.commit();
    }

    private void deletePair() {
        int message = birdPairService.hasEggs(pair.getId()) ? R.string.sure_delete_pair_2 : R.string.sure_delete_pair;
        DialogUtils.showConfirmWithTitle(this, getSupportFragmentManager(), R.string.warning, message, new NoOpDialogListener() {
            @Override
            public void onOkDialogFragment() {
                // On confirmation the pair is deleted, a BirdPairEvent flagged true goes to
                // eventBus.post and the activity finishes; any exception is logged and shown instead,
                // and the activity stays open.
                try {
                    birdPairService.deletePair(pair.getId());
                    eventBus.post(new BirdPairEvent(pair, true));
                    finish();
                } catch (Exception e) {
                    reportError(e);
                }
            }
        });
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void refreshFabForCurrentPage() {
        // Needed because onPageSelected otherwise runs only on a page change, never for the page
        // shown first.
        onPageSelected(viewPager.getCurrentItem());
    }

    private void archivePair() {
        DialogUtils.showConfirmWithTitle(PairDetailActivity.this, getSupportFragmentManager(),
                R.string.warning,
                R.string.sure_archive_pair,
                new NoOpDialogListener() {
                    @Override
                    public void onOkDialogFragment() {
                        // The activity stays open: after endPair the fab gets hide() and a
                        // BirdPairEvent flagged false goes to eventBus.post.
                        birdPairService.endPair(pair.getId());
                        fabForFragments.hide();
                        eventBus.post(new BirdPairEvent(pair, false));
                    }
                });
    }

    private void updateTitle(Bundle savedInstanceState) {
        String pairTitle;
        // Saved state wins; otherwise an active pair gets pair_detail filled with cage and nest,
        // and an inactive one gets the fixed deceased_pair text.
        if (savedInstanceState == null) {
            if (pair.isActive()) {
                pairTitle = getString(R.string.pair_detail, pair.getCage(), pair.getNest());
            } else {
                pairTitle = getString(R.string.deceased_pair);
            }
        } else {
            pairTitle = savedInstanceState.getString(STATE_TITLE);
        }
        getSupportActionBar().setTitle(pairTitle);
    }

    private void setupViewPager() {
        FragmentStatePagerAdapter adapter = createPagerAdapter();
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.margin_medium));
        viewPager.setPageMarginDrawable(R.drawable.page_margin_drawable);
        // Posted to the pager's queue so the first fab update runs after this setup completes.
        viewPager.post(this::refreshFabForCurrentPage);
    }

    private FragmentStatePagerAdapter createPagerAdapter() {
        PageAdapterBuilder builder = new PageAdapterBuilder(getSupportFragmentManager());
        // Uses the pair's descendant species when one is set, otherwise the male's species.
        Specie specie = pair.getSpecieDescendant() != null ? pair.getSpecieDescendant() : pair.getMale().getSpecie();
        // Order matters: clutches must stay at position 0 for onPageSelected, followed by the list
        // built from both bird ids.
        return builder.addPage(ClutchListFragment.newInstance(pair.getId(), specie), getString(R.string.clutches))
                .addPage(BirdPairListFragment.newInstance(pair.getMaleId(), pair.getFemaleId()), getString(R.string.pairs)).build();
    }

    private void reportError(Exception e) {
        ErrorReporter.logException(e);
        DialogUtils.showOkTitleAndMessageRes(PairDetailActivity.this, getSupportFragmentManager(), R.string.warning, R.string.error);
    }

    /**
     * The id goes under "PAIR_ID", the key onCreate reads.
     */
    public static void start(Context contextIn, Long pairId) {
        Intent intent = new Intent(contextIn, PairDetailActivity.class);
        intent.putExtra("PAIR_ID", pairId);
        contextIn.startActivity(intent);
    }

}
