/*
 * Shows a grid of one bird's pictures whose files exist, with the avatar first and already
 * selected, and lets the user toggle pictures in and out of a selection. mapArguments reads the
 * bird id that newInstance stored. createAdapter creates the selection set it shares with the view
 * holders, and loadData then fills the list from birdService. Taps add or remove ids in that set
 * and pass the tapped position to updateContent. getSelectedPictures reads the selection back.
 */
package gallery;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerOptions;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Picture;
import com.telvelix.mybirds.view.vh.GallerySelectionViewHolder;

import helpers.AppHelper;

import app.inject.BirdService;
import app.inject.PictureManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;

/**
 * Grid with the pictures of a bird in which the user selects some of them.
 */
public class GallerySelectionFragment extends RecyclerViewFragment {

  public static final String TAG = "i";
  @Inject
  BirdService birdService;
  @Inject
  AppHelper imageLoader; //TODO unused?
  @Inject
  PictureManager pictureStore;
  private Long birdId;
  /**
   * Created in createAdapter and changed in place afterwards, so the set handed to the view
   * holders stays the one being updated. loadData and toggleSelection need createAdapter to have
   * run first, or they hit a null set.
   */
  private Set<Long> selectedIds;
  /**
   * The rows in the order loadData built them, avatar first; toggleSelection indexes into this
   * list by the clicked position.
   */
  private List<Picture> pictures;

  /**
   * Public entry point for MissingPictureFilter, which delegates to the private file check.
   */
  public static boolean isPictureMissing(Picture p) {
    return isFileMissing(p);
  }

  private void onItemClicked(View view, int position) {
    toggleSelection(position);
  }

  private boolean isSelected(Picture p) {
    return selectedIds.contains(p.getId());
  }

  /**
   * Checks only that something exists at the full path, not that it can be read as an image.
   */
  private static boolean isFileMissing(Picture picture) {
    return !new File(picture.getFullPath()).exists();
  }

  /**
   * Stores birdId under BIRD_ID, the key that mapArguments reads; a null birdId fails when it is
   * unboxed for putLong.
   */
  public static GallerySelectionFragment newInstance(Long birdId) {
    Bundle args = new Bundle();
    args.putBoolean("ARG_EDIT_MODE", false);
    args.putLong("BIRD_ID", birdId);
    GallerySelectionFragment fragment = new GallerySelectionFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Adds the id if it is absent and removes it if it is present, so two taps restore the original
   * state.
   */
  private void toggleSelection(int position) {
    Long id = pictures.get(position).getId();
    if (selectedIds.contains(id)) {
      selectedIds.remove(id);
    } else {
      selectedIds.add(id);
    }
    updateContent(position);
  }

  /**
   * Membership is decided by isSelected, that is by the picture's id being in selectedIds, not by
   * object identity.
   */
  public List<Picture> getSelectedPictures() {
    return pictures.stream().filter(this::isSelected).collect(Collectors.toList());
  }

  @Override
  protected RecyclerOptions buildConfiguration() {
    return new RecyclerOptions.Builder()
      .withEmptyMessageRes(2131952193)
      .build();
  }

  @Override
  protected Adapter createAdapter() {
    // A fresh set is made each time the adapter is created, so any earlier selection is dropped.
    selectedIds = new HashSet<Long>();
    // the view holder reads the selection under this key
    Map<String, Object> map = new HashMap<>(1);
    map.put("selected", selectedIds);
    AdapterBuilder adapterBuilder = new AdapterBuilder(new ArrayList<>(), Picture.class);
    adapterBuilder.addRowTypeWithClickListenerAndInjections(Picture.class,
        GallerySelectionViewHolder.class,
        R.layout.item_gallery_selected,
        this::onItemClicked,
        map);
    return adapterBuilder.build();
  }

  @Override
  protected LinearLayoutManager getLayoutManager() {
    // The column count comes from the gallery_grid_columns integer resource, so it can differ per
    // device configuration.
    return new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.gallery_grid_columns));
  }

  @Override
  protected void injectDependencies() {
    ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
  }

  @Override
  public ListDataSource loadData(PageRequest pageRequest) {
    // Copies the bird's pictures so that removing and reordering never touch the bird's own list;
    // pageRequest is ignored and every picture comes back in one list.
    pictures = new ArrayList<>(birdService.findBird(birdId).getPictures());
    pictures.removeIf(new MissingPictureFilter());
    // For example, with [A, B, C] where B's file is gone and C is the avatar, the list becomes [C,
    // A] and C's id is preselected.
    final Optional<Picture> avatarRef = pictures.stream().filter(Picture::getAvatar).findFirst();
    if (avatarRef.isPresent()) {
      selectedIds.add(avatarRef.get().getId());
      // Removing before reinserting at index 0 keeps the avatar from appearing twice.
      pictures.remove(avatarRef.get());
      pictures.add(0, avatarRef.get()); //put avatar on top
    }
    return ListDataFactory.of(pictures);
  }

  @Override
  protected void mapArguments(Bundle bundle) {
    if (getArguments() == null) {
      throw new IllegalArgumentException("no arguments, use newInstance to create this fragment");
    }
    // A missing BIRD_ID yields -1.
    birdId = bundle.getLong("BIRD_ID", -1L);
  }
}
