/*
 * Shows a grid of pictures, either editable with an add fab or read-only for one stored bird. The
 * list comes from the arguments or, when a bird id is given, from the repository on every load. On
 * recreation it is restored from the saved instance state, and firstLoad is cleared so that
 * buildConfiguration skips the initial load. Adding a picture first checks camera and image
 * permissions, then opens an image chooser with a new temporary file name that is also stored in
 * shared preferences. handleGalleryResult can therefore recover that name when the field is null.
 * EventBus messages refresh or redraw the list; the subscription starts in injectDependencies and
 * ends in onDestroy.
 */
package app.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerViewConfig;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Picture;
import com.telvelix.mybirds.view.imageviewer.PictureViewerActivity;
import com.telvelix.mybirds.view.vh.GalleryAvatarViewHolder;
import com.telvelix.mybirds.view.vh.GalleryViewHolder;

import app.notes.FabClickProvider;
import app.notes.Focusable;
import app.notes.HostActivity;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import helpers.AppHelper;

import logging.AppLog;

import app.di.AvatarEvent;
import app.di.BirdWrapper;
import app.di.RotateImageMessage;

import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;

import app.support.ErrorReporter;

import app.inject.BirdService;
import app.inject.PictureManager;

import app.media.ImagePicker;
import app.media.PermissionUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PictureListFragment extends RecyclerViewFragment implements FabClickProvider, Focusable {

    /**
     * Returned by getPermissions for SDK level 32 and below.
     */
    private static final String[] legacyPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Used from SDK level 33 on, where READ_MEDIA_IMAGES takes the place of the storage
     * permission.
     */
    private static final String[] mediaPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
    /**
     * indicate if is necessary open Settings
     */
    private boolean pendingSettingsDialog;
    /**
     * These five fields are set through PictureListFragmentInjector; eventBus must be set before
     * injectDependencies registers the fragment.
     */
    BirdService repository;
    EventBus eventBus;
    PictureManager pictureManager;
    SharedPreferences preferences;
    AppHelper focusHelper;

    /**
     * file name, when user takes photo with camera
     */
    private String tempFileName;
    /**
     * Raw picture list read by loadData; it stays null until the arguments or the repository
     * supply one.
     */
    private List pictures;
    private boolean editMode;
    private Long birdId;
    /**
     * Cleared only in onCreateView when there is saved state, which makes buildConfiguration skip
     * the initial load.
     */
    private boolean firstLoad = true;

    /**
     * Attaches the host activity's fab with this fragment's click listener and color; the activity
     * must implement HostActivity or the cast throws.
     */
    private void addDividerDecoration(RecyclerViewConfig.Builder builder) {
        builder.fab(((HostActivity) this.getActivity()).getFab(), 2131230915, this.getFabClickListener())
                .fabColor(ContextCompat.getColor(getContext(), R.color.marron))
                .done();
    }

    /**
     * The name is the current time in milliseconds. commit writes it synchronously, so it is
     * stored before the chooser that receives it opens.
     */
    private String newTempFileName() {
        tempFileName = String.valueOf(System.currentTimeMillis());

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("PictureTemp", tempFileName);
        editor.commit();
        return tempFileName;
    }

    private String[] getPermissions() {
        // SDK level 32 and below get the storage permission set; newer levels get the media set.
        if (Build.VERSION.SDK_INT <= 32) {
            return legacyPermissions;
        }

        return mediaPermissions;
    }

    private void onPictureClick(View view, int position) {
        // Pairs the row's image view with the shared transition name, so the viewer animates out
        // of the tapped thumbnail.
        Pair<View, String> element2Pair = Pair.create(view.findViewById(R.id.image), this.getActivity().getString(R.string.shared_picture));
        androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(this.getActivity(), element2Pair);
        PictureViewerActivity.startWithOptions((Picture) getDataFromAdapter().get(position), editMode, this, options);
    }

    private void onAddPictureClick(View view) {
        // From SDK level 23 permissions are requested at run time; older levels go straight to the
        // chooser.
        if (Build.VERSION.SDK_INT >= 23) {
            this.requestCameraPermission();
        } else {
            ImagePicker.showChooser(this, this.getString(R.string.options), this.newTempFileName(), "com.example.mybirds");
        }
    }

    /**
     * Recovers the temporary file name from preferences when the field is null. ImagePicker then
     * builds the picked file using the configured autorotation degrees. A non-null result becomes
     * a new Picture that holds the file's path and URI and is appended at the bottom.
     */
    private void handleGalleryResult(int requestCode, int resultCode, Intent imageReturnedIntent) throws FileNotFoundException {
        if (tempFileName == null) {
            tempFileName = preferences.getString("PictureTemp", null);
        }

        ImagePicker.PickedFile pickedFile = ImagePicker.handleResult(getContext(), requestCode, resultCode, imageReturnedIntent, tempFileName, true, pictureManager.getAutorotation().getDegrees(), true);
        if (pickedFile != null) {
            Picture picture = new Picture();
            picture.setPathTemporal(pickedFile.getPath());
            picture.setUriFromGallery(pickedFile.getUri());
            this.insertAtBottom(picture);
        }
    }

    /**
     * Edit mode with no images and no bird, so loadData starts from an empty list.
     */
    public static PictureListFragment newEditInstance() {
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_IMAGES", null);
        args.putBoolean("ARG_EDIT_MODE", true);
        args.putLong("BIRD_ID", -1L);

        PictureListFragment birdListFragment = new PictureListFragment();
        birdListFragment.setArguments(args);
        return birdListFragment;
    }

    /**
     * Read-only list for one bird; with no ARG_IMAGES, the pictures come only from the repository.
     */
    public static PictureListFragment newInstanceForBird(Long birdId) {
        Bundle args = new Bundle();
        args.putBoolean("ARG_EDIT_MODE", false);
        args.putLong("BIRD_ID", birdId);

        PictureListFragment birdListFragment = new PictureListFragment();
        birdListFragment.setArguments(args);
        return birdListFragment;
    }

    /**
     * Edit mode seeded with the given images and no bird id.
     */
    public static PictureListFragment newInstanceWithImages(final ArrayList images) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_IMAGES", images);
        args.putBoolean("ARG_EDIT_MODE", true);
        args.putLong("BIRD_ID", -1L);

        PictureListFragment birdListFragment = new PictureListFragment();
        birdListFragment.setArguments(args);
        return birdListFragment;
    }

    /**
     * When PermissionUtils reports any permission missing, it requests them all with request code
     * 1 and the answer arrives in onRequestPermissionsResult. Otherwise the chooser opens at once.
     */
    private void requestCameraPermission() {
        if (!PermissionUtils.hasAllPermissions(this.getContext(), this.getPermissions())) {
            this.requestPermissions(this.getPermissions(), 1);
        } else {
            ImagePicker.showChooser(PictureListFragment.this, this.getString(R.string.options), this.newTempFileName(), "com.example.mybirds");
        }
    }

    /**
     * Logs every failure, then chooses the message. A message containing "pwrite64 failed" or "no
     * space left on device", in any letter case, shows the picture-bug text without a report.
     * Anything else, including a null message, is reported through ErrorReporter and shows the
     * generic error text.
     */
    private void showPictureError(Exception e, Intent data) {
        AppLog.logError(e, e.getMessage() + " " + data);

        int textIdentifier;

        // getMessage is checked for null before toLowerCase is called on it.
        if (e.getMessage() != null && (e.getMessage().toLowerCase().contains("pwrite64 failed") || e.getMessage().toLowerCase().contains("no space left on device"))) {
            textIdentifier = R.string.error_picture_bug;
        } else {
            ErrorReporter.report("load picture failed", String.valueOf(data), e);
            textIdentifier = R.string.error_picture;
        }

        DialogUtils.showOkTitleAndMessageRes(getContext(), getActivity().getSupportFragmentManager(), R.string.load_picture_failed, textIdentifier);
    }

    @Override
    protected RecyclerViewConfig buildConfiguration() {
        RecyclerViewConfig.Builder builder = new RecyclerViewConfig.Builder();
        builder.backgroundColor(-1)
                .emptyMessage(R.string.pictures_empty_message);

        // Only edit mode gets the add fab.
        if (editMode) {
            this.addDividerDecoration(builder);
        }

        // Skips the initial load once firstLoad has been cleared, which onCreateView does on
        // recreation.
        if (!firstLoad) {
            builder.skipInitialLoad();
        }

        return builder.build();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Adapter createAdapter() {
        // An empty injections map handed to the row type.
        HashMap injections = new HashMap(1);

        Class viewHolderClass = editMode ? GalleryViewHolder.class : GalleryAvatarViewHolder.class;

        AdapterBuilder builder = new AdapterBuilder(new ArrayList(), Picture.class);
        builder.addRowTypeWithClickListenerAndInjections(Picture.class, viewHolderClass, R.layout.item_gallery,
                (v, position) -> {
                    this.onPictureClick(v, position);
                }, injections);

        return builder.build();
    }

    @Override
    protected LinearLayoutManager getLayoutManager() {
        // The column count comes from a resource, so it can vary with the device configuration.
        return new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.number_columns));
    }

    @Override
    public View.OnClickListener getFabClickListener() {
        return v -> this.onAddPictureClick(v);
    }

    @Override
    protected void injectDependencies() {
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectPictureList(this);
        // Registers only after injection, because eventBus is null until then; onDestroy
        // unregisters.
        eventBus.register(this);
    }

    @Override
    public ListDataSource loadData(final PageRequest pageRequest) {
        // A stored bird's pictures replace the current list on every load, including forced
        // refreshes from EventBus messages.
        if (birdId != -1) {
            pictures = repository.findBird(birdId).getPictures();
        }

        if (pictures == null) {
            pictures = new ArrayList<>();
        }

        return ListDataFactory.fromList(pictures);
    }

    @Override
    protected void mapArguments(Bundle arguments) {
        // Throws when the fragment has no arguments; the values are then read from the bundle
        // passed in.
        if (this.getArguments() == null) {
            throw new IllegalArgumentException("no arguments, use newInstance to create this fragment");
        }

        pictures = arguments.getParcelableArrayList("ARG_IMAGES");
        editMode = arguments.getBoolean("ARG_EDIT_MODE");
        // A missing bird id defaults to -1, the no-bird marker that loadData and the event
        // handlers check.
        birdId = arguments.getLong("BIRD_ID", -1L);
    }

    @Override
    public void focus() {
        if (this.getRecyclerView() != null) {
            focusHelper.prepareFocus(this.getRecyclerView());
            this.getRecyclerView().requestFocus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 234 goes to handleGalleryResult; any exception it throws is logged and
        // shown as a dialog instead of propagating.
        if (requestCode == 234) {
            try {
                this.handleGalleryResult(requestCode, resultCode, data);
            } catch (Exception e) {
                showPictureError(e, data);
            }
        } else if (requestCode == 183 && resultCode == 101) {
            // Request code 183 together with result code 101 removes the picture returned in the
            // intent.
            Picture picture = data.getParcelableExtra("INTENT_IMAGE");
            this.removeItem(picture);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvatarUpdateDetailMessage(AvatarEvent event) {
        // Only a list bound to a bird reloads. The null check comes first, so an unset Long is
        // never unboxed for the comparison with -1L.
        if (birdId != null && birdId != -1L) {
            this.forceRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBirdUpdateDetailMessage(BirdWrapper event) {
        // Same rule as the avatar event: only a list bound to a bird reloads.
        if (birdId != null && birdId != -1L) {
            this.forceRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Any saved state marks the first load as done, and a saved list is added to the bottom of
        // the adapter.
        if (savedInstanceState != null) {
            firstLoad = false;

            final ArrayList list = savedInstanceState.getParcelableArrayList("STATE_LIST");

            if (list != null) {
                this.addItemsBottom(list);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in injectDependencies.
        eventBus.unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int... grantResults) {
        // A denial or a don't-show-again answer only sets the flag, so the settings dialog waits
        // for onResume instead of appearing here.
        final PermissionUtils.PermissionResult permissionCheckResult = PermissionUtils.getPermissionResult(permissions, grantResults, this.getActivity());
        if (permissionCheckResult == PermissionUtils.PermissionResult.DONT_SHOW || permissionCheckResult == PermissionUtils.PermissionResult.DENY) {
            this.pendingSettingsDialog = true;
        } else if (permissionCheckResult == PermissionUtils.PermissionResult.ALLOW) {
            // On approval, the chooser opens with a new temporary file name.
            ImagePicker.showChooser(this, this.getString(R.string.options), this.newTempFileName(), "com.example.mybirds");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is shown, so the dialog appears once per denial;
        // confirming opens the app's settings page.
        if (this.pendingSettingsDialog) {
            this.pendingSettingsDialog = false;
            DialogUtils.showYesNo(getContext(), this.getParentFragmentManager(),
                    R.string.permission_rationale_title,
                    R.string.permission_rationale,
                    R.string.app_settings,
                    2131951810,
                    new NoOpDialogListener() {
                        @Override
                        public void onOkDialogFragment() {
                            PermissionUtils.openAppSettings(PictureListFragment.this.getActivity());
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRotateImageMessage(RotateImageMessage event) {
        // A successful rotation redraws every row without changing the list.
        if (event.isSuccess() && this.getRecyclerView() != null) {
            this.getRecyclerView().getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when a recycler view exists and holds items, and onCreateView adds this list
        // back. The adapter data must be an ArrayList for the cast to succeed.
        if (this.getRecyclerView() != null && !this.getDataFromAdapter().isEmpty()) {
            outState.putParcelableArrayList("STATE_LIST", (ArrayList) getDataFromAdapter());
        }
    }
}
