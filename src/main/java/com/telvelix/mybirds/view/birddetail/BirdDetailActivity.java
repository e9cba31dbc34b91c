/*
 * Shows one bird in a tabbed pager. onCreate injects services, loads the bird by the id in the
 * intent, and picks a layout with a header image or a plain one. It then binds views, builds the
 * toolbar and pager, and registers on the event bus. Bird events for the same bird reload it,
 * refresh the title and image, and repost the fresh entity as a BirdWrapper. The options menu
 * deletes, edits, sells or shares, all keyed by the bird's id.
 */
package com.telvelix.mybirds.view.birddetail;

import app.di.ActionType;
import app.di.BirdTypeKey;
import app.di.BirdWrapper;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;
import app.dialogs.PageAdapterBuilder;

import app.notes.CustomToast;

import app.support.ErrorReporter;

import app.fragments.PictureListFragment;

import app.ui.fragments.BirdDetailFragment2;
import app.ui.fragments.BirdPairListFragment;
import app.ui.fragments.BirdPairsFragment;
import app.ui.fragments.BirdSummaryFragment;
import app.ui.fragments.TreatmentListFragment;

import helpers.AppHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.inject.BirdFamilyService;
import app.inject.BirdService;
import app.inject.PairService;

import notes.NotesFragment;

import streams.Maybe;
import streams.Streams;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Picture;
import com.telvelix.mybirds.view.birddetail.fragments.BirdDetailFragment;
import com.telvelix.mybirds.view.birdform.activities.BirdFormActivity;
import com.telvelix.mybirds.view.birdform.activities.SellFormActivity;
import com.telvelix.mybirds.view.share.BirdShareDataActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

public class BirdDetailActivity extends AppCompatActivity {

    /**
     * Loads the bird in onCreate and on matching events, and deletes it after confirmation.
     */
    BirdService birdService;

    EventBus eventBus;

    /**
     * Only its hasOffspring check is used here, as the first guard before deletion.
     */
    BirdFamilyService birdFamilyService;

    /**
     * Only its hasPairs check is used here, as the second guard before deletion.
     */
    PairService pairService;

    AppHelper appHelper;

    @BindView(2131361934)
    AppBarLayout appBarLayout;
    @BindView(2131361947)
    ImageView imageView;
    /**
     * The collapsing toolbar and image view exist only in the header-image layout; the binding
     * looks them up as optional, so in the other layout they stay null.
     */
    @BindView(2131362059)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(2131362806)
    ViewPager viewPager;
    @BindView(2131362644)
    TabLayout tabLayout;
    @BindView(2131362758)
    Toolbar toolbar;
    @BindView(2131362735)
    TextView textViewToolbarTitle;

    /**
     * Set in onCreate and replaced on each matching bird event; null when the lookup fails, in
     * which case the screen finishes.
     */
    private Bird bird;

    public static void start(Context context, Long birdId) {
        Intent intent = new Intent(context, BirdDetailActivity.class);
        intent.putExtra("INTENT_BIRD_ID", birdId);
        context.startActivity(intent);
    }

    /**
     * Eight pages in fixed order, with the detail page first, which onPageSelected treats as the
     * expanded position. The detail page gets the whole entity; every other page gets only the id.
     */
    private FragmentStatePagerAdapter buildPagerAdapter() {
        final PageAdapterBuilder adapterBuilder = new PageAdapterBuilder(getSupportFragmentManager());
        adapterBuilder.addPage(BirdDetailFragment.newInstance(bird), this.getString(2131952480)).addPage(BirdSummaryFragment.newInstance(bird.getId()), this.getString(2131952492)).addPage(BirdPairListFragment.newInstance(bird.getId()), this.getString(2131952483)).addPage(BirdPairsFragment.newInstance(bird.getId()), this.getString(2131952491)).addPage(TreatmentListFragment.newInstance(bird.getId()), this.getString(2131952493)).addPage(PictureListFragment.newInstanceForBird(bird.getId()), this.getString(2131952486)).addPage(NotesFragment.newInstance(bird.getId()), this.getString(2131952489)).addPage(BirdDetailFragment2.newInstance2(bird.getId()), this.getString(2131952482));
        return adapterBuilder.build();
    }

    /**
     * Deletion is refused with a message dialog when the bird has offspring or belongs to a pair,
     * and the confirm dialog appears only otherwise. Offspring are checked first, so a bird with
     * both shows the offspring message.
     */
    private void showDeleteDialog() {
        if (birdFamilyService.hasOffspring(bird.getId())) {
            DialogUtils.showOkWithTitle(this, this.getSupportFragmentManager(), 2131951886, this.getString(2131951780));

        } else if (pairService.hasPairs(bird.getId())) {
            DialogUtils.showOkWithTitle(this, this.getSupportFragmentManager(), 2131951886, this.getString(2131951781));

        } else {
            DialogUtils.showConfirmWithTitle(this, this.getSupportFragmentManager(), 2131951886, 2131951782,
                    new NoOpDialogListener() {
                        @Override
                        public void onOkDialogFragment() {
                            // Delete, post a DEL event, then close. onBirdEvent ignores DEL
                            // events, so this screen never tries to reload the removed bird.
                            birdService.deleteBird(bird.getId());
                            eventBus.post(new BirdTypeKey(bird, ActionType.DEL));
                            BirdDetailActivity.this.finish();
                        }

                    });
        }
    }

    /**
     * Runs before any content view is set, so it touches no bound views. It logs the id, shows a
     * toast and closes.
     */
    private void showBirdNotFound(Long birdId) {
        ErrorReporter.logMessage("bird is null!!!, id = " + birdId);
        CustomToast.showToast(getLayoutInflater(), this, this.getString(2131952547));
        finish();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Back always just finishes this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Prefers the first picture flagged as avatar and falls back to the first picture; for
     * example, pictures [A, B(avatar), C] load B, and [A, C] load A. It does nothing when the
     * image view is absent. Errors from building the file URI or loading the image are reported,
     * not thrown.
     */
    private void loadImage() {
        if (imageView != null && !bird.getPictures().isEmpty()) {
            String path;

            Maybe<Picture> maybeAvatar = Streams.of(bird.getPictures()).filter(Picture::getAvatar).findFirst();
            if (maybeAvatar.isPresent()) {
                path = maybeAvatar.get().getFullPath();
            } else {
                path = bird.getPictures().get(0).getFullPath();
            }

            try {
                File image = new File(path);
                Uri imageUri = Uri.fromFile(image);
                Picasso.get()
                        .load(imageUri)
                        .fit()
                        .centerCrop()
                        .into(imageView);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    private void setupToolbar() {
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        // The title uses getID(), which is not the numeric getId() used elsewhere.
        textViewToolbarTitle.setText(bird.getID());
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Any page other than the first collapses the app bar. In the layout without a collapsing
     * toolbar the null check skips this.
     */
    @OnPageChange(value = 2131362806, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        if (position != 0 && collapsingToolbar != null) {
            appBarLayout.setExpanded(false);
        }
    }

    private void setupViewPager() {
        FragmentStatePagerAdapter adapter = buildPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(2131166106));
        viewPager.setPageMarginDrawable(2131231088);
        tabLayout.setupWithViewPager(viewPager);

        // Only the header layout loads the image; clearing the collapsing title leaves the name to
        // the separate title text view.
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle(null);
            loadImage();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyBirdsApplication application = (MyBirdsApplication) getApplicationContext();
        application.getAppComponent().inject(this);

        // A missing extra yields 0, which is then looked up like any other id.
        Long birdId = getIntent().getLongExtra("INTENT_BIRD_ID", 0);

        bird = birdService.findBird(birdId);
        if (bird == null) {
            showBirdNotFound(birdId);
        } else {
            // The header layout is used only when a first picture exists and its file is on disk.
            // Only the first picture is checked, even though loadImage may later pick an avatar.
            if (bird.getPictures() != null && !bird.getPictures().isEmpty()
                    && new File(bird.getPictures().get(0).getFullPath()).exists()) {
                setContentView(2131558431);
            } else {
                setContentView(2131558432);
            }

            // Binding must follow setContentView, and both setup steps need the bound views.
            ButterKnife.bind(this);

            setupToolbar();
            setupViewPager();

            // Registration happens only when the bird was found, because the not-found path
            // finishes instead.
            eventBus.register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * Delivered on the main thread. Null events, DEL events, a missing bird or a different id
     * return early; for example, an event for bird 7 while bird 5 is shown changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBirdEvent(BirdTypeKey birdEventKey) {
        if (birdEventKey == null || birdEventKey.getType() == ActionType.DEL || bird == null || !bird.getId().equals(birdEventKey.getBirdId())) {
            return;
        }

        // Reloads a fresh copy from the repository instead of trusting the entity carried by the
        // event.
        bird = birdService.findBird(birdEventKey.getBirdId());
        textViewToolbarTitle.setText(bird.getID());
        loadImage();
        androidx.core.app.ActivityCompat.invalidateOptionsMenu(this);

        // Reposts the reloaded entity so other subscribers get the current state.
        eventBus.post(new BirdWrapper(bird));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(2131689473, menu);
        // The sell item is shown only when the bird is saleable.
        menu.findItem(R.id.menu_item_sell).setVisible(bird.isSaleable());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_item_delete:
                this.showDeleteDialog();
                return true;

            case R.id.menu_item_edit:
                BirdFormActivity.startEdit(this, bird.getId());
                return true;

            case R.id.menu_item_sell:
                SellFormActivity.start(this, bird.getId());
                return true;

            case R.id.menu_item_share:
                BirdShareDataActivity.start(this, bird.getId());
                return true;

            // Unknown items fall through to the default handling.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
