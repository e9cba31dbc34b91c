/*
 * Hosts a tabbed form that either adds a new bird or edits an existing one, depending on whether
 * an id extra resolves to a stored bird. onCreate loads that bird, then builds a pager with basic,
 * origin, genetic and pictures pages, an extra treatments page when editing, and then notes and
 * contests. Saving validates the first two pages and then hands off to SaveBirdTask. That task
 * calls back into collectNewBird or collectExistingBird to gather every page's data, and into
 * finishWithBird to announce the result. The shared floating button is rewired on each page change
 * to act for the page shown.
 */
package com.telvelix.mybirds.view.birdform.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Contest;
import com.telvelix.mybirds.model.entities.Note;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.view.birdform.fragments.BirdFormBasicFragment;
import com.telvelix.mybirds.view.birdform.fragments.BirdFormGeneticFragment;
import com.telvelix.mybirds.view.birdform.fragments.BirdFormOriginFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.dialogs.PageAdapterBuilder;

import app.di.ActionType;
import app.di.BirdTypeKey;

import helpers.AppHelper;

import app.notes.EditableListFragment;
import app.notes.FabClickProvider;
import app.notes.Focusable;
import app.notes.HostActivity;

import pager.FragmentResolver;

import app.inject.BirdService;

import app.fragments.ContestEditListFragment;
import app.fragments.ContestListFragment;
import app.fragments.NoteEditListFragment;
import app.fragments.PictureListFragment;
import app.fragments.Validatable;

import app.ui.fragments.TreatmentListFragment;

import app.theme2.ValidationResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BirdFormActivity extends AppCompatActivity implements HostActivity {

  /**
   * Filled by the application's injection component in onCreate, not at construction, so none of
   * these fields can be used before that call.
   */
  @Inject
  AppHelper uiHelper;
  @Inject
  org.greenrobot.eventbus.EventBus eventBus;
  @Inject
  BirdService birdService;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  @BindView(R.id.app_bar)
  AppBarLayout appBarLayout;
  @BindView(R.id.fab)
  FloatingActionButton fabForFragments;

  /**
   * Held so onDestroy can cancel a save that is still running.
   */
  private SaveBirdTask saveTask;
  private FragmentStatePagerAdapter pagerAdapter;
  /**
   * Null in add mode and the loaded bird in edit mode. The title, the page count, the tab indices
   * and the posted event type all branch on it.
   */
  private Bird bird;

  /**
   * A null birdId adds no extra, so onCreate reads the default -1 and opens the form in add mode.
   */
  public static void start(Context context, Long birdId) {
    Intent intent = new Intent(context, BirdFormActivity.class);
    if (birdId != null) {
      intent.putExtra("INTENT_BIRD_ID", birdId);
    }
    context.startActivity(intent);
  }

  /**
   * Same as start: edit mode is chosen only by passing a non-null id.
   */
  public static void startEdit(Context context, Long birdId) {
    start(context, birdId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_create_bird);
    // Views are bound and dependencies injected before birdService is used below. The bird is
    // loaded before the toolbar and pager are set up, because both read it.
    ButterKnife.bind(this);
    ((MyBirdsApplication) getApplicationContext()).getAppComponent().inject(this);

    long birdId = getIntent().getLongExtra("INTENT_BIRD_ID", -1L);
    // -1 marks a missing id. If findBird returns null, bird stays null and the form behaves as in
    // add mode.
    if (birdId != -1L) {
      bird = birdService.findBird(birdId);
    }

    setupToolbar();
    setupViewPager();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_bird_form, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (saveTask != null) {
      // Passing false lets a save already in progress finish. Its result then arrives in the
      // task's onCancelled instead of onPostExecute.
      saveTask.cancel(false);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_save) {
      uiHelper.hideKeyboard(toolbar);
      validateAndSave();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
    int titleResId = bird == null ? R.string.bird_title_add : R.string.bird_title_edit;
    getSupportActionBar().setTitle(titleResId);
  }

  private void onBackClicked(View view) {
    onBackPressed();
  }

  private void setupViewPager() {
    pagerAdapter = createPagerAdapter();
    viewPager.setAdapter(pagerAdapter);
    // An offscreen limit equal to the page count keeps every page's fragment alive. This way
    // validation and the collect methods can reach pages the user has scrolled away from.
    viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
    viewPager.setPageMarginDrawable(R.drawable.page_margin);
    tabLayout.setupWithViewPager(viewPager);
  }

  private FragmentStatePagerAdapter createPagerAdapter() {
    PageAdapterBuilder adapterBuilder = new PageAdapterBuilder(getSupportFragmentManager());
    PictureListFragment picturesFragment;
    NoteEditListFragment notesFragment;
    ContestEditListFragment contestsFragment;
    // The list pages receive new ArrayLists built from the bird's pictures, notes and contests,
    // not the collections returned by the bird.
    if (bird != null) {
      picturesFragment = PictureListFragment.newInstanceWithImages(new ArrayList<>(bird.getPictures()));
      notesFragment = NoteEditListFragment.newInstance(new ArrayList<>(bird.getNotes()), true);
      contestsFragment = ContestEditListFragment.newInstance(new ArrayList<>(bird.getContests()), true);
    } else {
      picturesFragment = PictureListFragment.newEditInstance();
      notesFragment = NoteEditListFragment.newInstance(null, true);
      contestsFragment = ContestEditListFragment.newInstance(null, true);
    }

    // Page order is fixed here, and the hard-coded indices elsewhere depend on it: 0 basic, 1
    // origin, 2 genetic, 3 pictures.
    adapterBuilder.addPage(BirdFormBasicFragment.newInstance(bird), getString(R.string.basic_label))
        .addPage(BirdFormOriginFragment.newInstance(bird), getString(R.string.origin_label))
        .addPage(BirdFormGeneticFragment.newInstance(bird), getString(R.string.genetic_label))
        .addPage(picturesFragment, getString(R.string.picture_label));

    // Treatments are added only for a stored bird because the page is built from its id. This
    // moves notes and contests one index later in edit mode, to 5 and 6 instead of 4 and 5.
    if (bird != null) {
      adapterBuilder.addPage(TreatmentListFragment.newEditInstance(bird.getId()), getString(R.string.treatment_title));
    }

    return adapterBuilder.addPage(notesFragment, getString(R.string.note_label))
        .addPage(contestsFragment, getString(R.string.contests_label))
        .build();
  }

  /**
   * Only pages 0 and 1 are validated. The first invalid page is brought into view and shows its
   * result; a later invalid page gets its result in place. Example: both are invalid while page 1
   * is showing. Page 0 becomes current and gets its result after the switch, and page 1 gets its
   * result at once. The save task starts only if no page failed.
   */
  private void validateAndSave() {
    boolean anyFragmentInvalidated = false;
    int[] pageNumbers = {0, 1};

    for (final int index : pageNumbers) {
      Fragment fragment = getFragment(index);
      Validatable validatable = (Validatable) fragment;
      final ValidationResult validation = validatable.validate();
      if (!validation.isValid()) {
        if (!anyFragmentInvalidated) {
          anyFragmentInvalidated = true;
          goToPage(validation, index, validatable);
        } else {
          goToPage(validation, null, validatable);
        }
      }
    }

    if (!anyFragmentInvalidated) {
      saveTask = new SaveBirdTask(this, bird != null);
      saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
  }

  /**
   * With a null page number, or a page that is already showing, there is no navigation and the
   * result is applied at once. Otherwise the pager switches first, and the result is applied in a
   * posted runnable that runs after the page change has been handled.
   */
  private void goToPage(final ValidationResult validation, Integer pageNumber, Validatable validatable) {
    if (pageNumber != null && viewPager.getCurrentItem() != pageNumber) {
      viewPager.setCurrentItem(pageNumber);
      viewPager.post(() -> reportValidation(validatable, validation));
    } else {
      validatable.setValidationResult(validation);
    }
  }

  private static void reportValidation(Validatable validatable, final ValidationResult validation) {
    validatable.setValidationResult(validation);
  }

  /**
   * Called from the save task's background thread. Each form page writes its fields into a fresh
   * Bird, and the contests, notes and pictures pages supply their lists. An analytics event named
   * Bird records the species name key, and the service then creates the bird with those details
   * and returns it.
   */
  Bird collectNewBird(BirdFormBasicFragment fragmentBasic) {
    Bird birdNew = new Bird();
    fragmentBasic.fillBird(birdNew);
    ((BirdFormOriginFragment) getFragment(1)).saveToBird(birdNew);
    ((BirdFormGeneticFragment) getFragment(2)).applyToBird(birdNew);
    // With bird null, getFabTabIndex gives the contests page (5) and getLastTabIndex gives the
    // notes page (4).
    List<Contest> contests = ((ContestListFragment) getFragment(getFabTabIndex())).getDataFromAdapter();
    List<Note> notes = ((EditableListFragment) getFragment(getLastTabIndex())).getDataFromAdapter();
    PictureListFragment picturesFragment = (PictureListFragment) getFragment(3);

    Bundle bundle = new Bundle();
    bundle.putString("name", birdNew.getSpecie().getNameKey());
    FirebaseAnalytics.getInstance(this).logEvent("Bird", bundle);

    return birdService.createBirdWithDetails(birdNew, picturesFragment.getDataFromAdapter(), contests, notes);
  }

  /**
   * Writes the page data into the loaded bird itself rather than building a new one. If the
   * contests or notes page has not finished its first load, null is passed for that list instead
   * of the page's adapter data.
   */
  Bird collectExistingBird(BirdFormBasicFragment fragmentBasic) {
    fragmentBasic.fillBird(bird);
    ((BirdFormOriginFragment) getFragment(1)).saveToBird(bird);
    ((BirdFormGeneticFragment) getFragment(2)).applyToBird(bird);
    ContestEditListFragment contestFragment = (ContestEditListFragment) getFragment(getFabTabIndex());
    List<Contest> contests = contestFragment.isFirstLoadDone() ? contestFragment.getDataFromAdapter() : null;
    NoteEditListFragment notesFragment = (NoteEditListFragment) getFragment(getLastTabIndex());
    List<Note> notes = notesFragment.isFirstLoadDone() ? notesFragment.getDataFromAdapter() : null;
    PictureListFragment picturesFragment = (PictureListFragment) getFragment(3);
    birdService.updateBird(bird, picturesFragment.getDataFromAdapter(), contests, notes);
    return bird;
  }

  Fragment getFragment(int index) {
    return FragmentResolver.resolve(index, pagerAdapter, getSupportFragmentManager(), viewPager.getId());
  }

  /**
   * Called when the pager shows another page.
   *
   * @param position position of the selected page
   */
  @OnPageChange
  public void onPageSelected(int position) {
    // The button is reconfigured before the new page is focused. Only pages implementing Focusable
    // receive focus.
    updateFabForPage(position);
    Fragment fragment = getFragment(position);
    if (fragment instanceof Focusable) {
      ((Focusable) fragment).focus();
    }
  }

  /**
   * The checks run in order, so index 3 always gets the camera button. Edit-mode example: 3
   * pictures, 5 notes, 4 treatments through isOriginTab, and 6 contests each show the button,
   * while 0 to 2 hide it. In add mode isOriginTab is never true, so 4 is notes and 5 is contests.
   */
  private void updateFabForPage(int index) {
    if (index == 3) { //Photo page
      configureFabForSellTab();
      fabForFragments.show();
    } else if (getLastTabIndex() == index) {
      configureFabForNotesTab();
      fabForFragments.show();
    } else if (isOriginTab(index)) {
      configureFabForOriginTab(index);
      fabForFragments.show();
    } else if (getFabTabIndex() == index) {
      configureFabForFormTab();
      fabForFragments.show();
    } else {
      fabForFragments.hide();
    }
  }

  /**
   * Index of the notes page, which is not the final page: 5 when the treatments page exists, 4
   * when it does not.
   */
  private int getLastTabIndex() {
    return bird != null ? 5 : 4;
  }

  /**
   * True only for index 4 in edit mode, which is the treatments page.
   */
  private boolean isOriginTab(int index) {
    return bird != null && index == 4;
  }

  /**
   * Index of the contests page, the final page: 6 in edit mode, 5 in add mode.
   */
  private int getFabTabIndex() {
    return bird != null ? 6 : 5;
  }

  private void configureFabForFormTab() {
    FabClickProvider fragment = (FabClickProvider) getFragment(getFabTabIndex());
    fabForFragments.setOnClickListener(fragment.getFabClickListener());
    fabForFragments.setImageResource(R.drawable.ic_add_light);
  }

  private void configureFabForOriginTab(int index) {
    fabForFragments.setImageResource(R.drawable.ic_add_light);
    // The page is cast to TreatmentListFragment, so this must be called only with the index that
    // isOriginTab accepted.
    TreatmentListFragment fragment = (TreatmentListFragment) getFragment(index);
    fabForFragments.setOnClickListener(fragment.getFabClickListener());
  }

  private void configureFabForNotesTab() {
    FabClickProvider fragment = (FabClickProvider) getFragment(getLastTabIndex());
    fabForFragments.setOnClickListener(fragment.getFabClickListener());
    fabForFragments.setImageResource(R.drawable.ic_add_light);
  }

  private void configureFabForSellTab() {
    fabForFragments.setImageResource(R.drawable.ic_photo_camera_white);
    FabClickProvider fragment = (PictureListFragment) getFragment(3);
    fabForFragments.setOnClickListener(fragment.getFabClickListener());
  }

  /**
   * The event type comes from the field, not from the saved bird passed in: INS when the form
   * opened without a bird, UPD otherwise. The form then closes.
   */
  void finishWithBird(Bird bird) {
    eventBus.post(new BirdTypeKey(bird, this.bird == null ? ActionType.INS : ActionType.UPD));
    finish();
  }

  /**
   * Returns the species currently selected on the basic page (index 0), before anything is saved.
   */
  public Specie getSpecie() {
    BirdFormBasicFragment fragment = (BirdFormBasicFragment) getFragment(0);
    return fragment.getSelectedSpecie();
  }

  @Override
  public FloatingActionButton getFloatingActionButton() {
    return fabForFragments;
  }

}
