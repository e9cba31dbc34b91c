/*
 * Shows one picture scaled to the screen and offers menu actions to finish editing, re-encode and
 * save it, set it as avatar, share it, open it in another app, and show its file details. The
 * picture and the edit flag come from the arguments built by newInstance. Saving runs in
 * PictureSaveTask; its RotateImageMessage reaches onRotateImageMessage, which dismisses the
 * progress dialog and reloads the image. When the user must grant write access,
 * requestWritePermission asks for it, and onActivityResult with code 42 retries the save.
 */
package com.telvelix.mybirds.view.imageviewer;

import helpers.AppHelper;
import storage.MediaStoreSaver;
import app.dialogs.DialogUtils;

import app.di.AvatarEvent;
import app.di.RotateImageMessage;

import app.inject.PictureManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import logging.AppLog;
import app.support.ErrorReporter;
import app.notes.CustomToast;
import app.media.MediaUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Picture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Date;

import javax.inject.Inject;

/**
 * Shows a picture in full screen.
 */
public class PictureViewerFragment extends Fragment {

    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.imageViewLayout)
    ViewGroup scrollViewLayout;
    @BindView(R.id.why)
    Button whyButton;
    /**
     * These are filled by the application component's inject call in onCreateView (or by
     * PictureViewerInjector), so they are null before the view is created.
     */
    @Inject
    PictureManager pictureService;
    @Inject
    AppHelper dateFormatter;
    @Inject
    EventBus eventBus;
    /**
     * Read only from the arguments in onCreate. When it is null, no menu is inflated and the
     * screen just turns black.
     */
    private Picture picture;
    /**
     * Stays null in edit mode, because only the non-edit menu contains the avatar action.
     */
    private MenuItem avatarMenuItem;
    /**
     * Created anew by each showProgress call. onSaveInstanceState also uses it to record whether
     * work is in progress.
     */
    private ProgressDialog progressDialog;
    private boolean editMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance, which writes exactly these keys.
        editMode = this.getArguments().getBoolean("ARG_EDIT_MODE");
        picture = this.getArguments().getParcelable("ARG_IMAGE");
        // If the fragment is recreated while a save is running, the busy dialog is shown again.
        // The later RotateImageMessage dismisses this new instance through the field.
        if (savedInstanceState != null && savedInstanceState.getBoolean("STATE_PROCESSING")) {
            showProgress();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image, container, false);
        ButterKnife.bind(this, view);

        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);

        // Registered here and unregistered in onDestroy, so onRotateImageMessage can receive
        // messages while the fragment exists.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        if (picture != null) {
            loadPicture(picture.getUri());
        } else {
            showNoPicture();
        }

        this.setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still open when the fragment is destroyed is dismissed here, before the bus
        // registration is dropped.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        eventBus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a dialog that is actually showing is recorded. onCreate reads this flag back after
        // recreation.
        if (progressDialog != null && progressDialog.isShowing()) {
            outState.putBoolean("STATE_PROCESSING", true);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The save is retried only for request code 42 with a non-cancelled result. The retry
        // shows the progress dialog again through PictureSaveTask.
        if (resultCode != Activity.RESULT_CANCELED && requestCode == 42) {
            savePicture();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Without a picture, no actions are offered. Edit mode gets its own menu. Otherwise the
        // avatar action is hidden when the picture already is the avatar.
        if (picture != null) {
            super.onCreateOptionsMenu(menu, inflater);
            if (editMode) {
                inflater.inflate(R.menu.fragment_picture_edit, menu);
            } else {
                inflater.inflate(R.menu.fragment_picture, menu);
                avatarMenuItem = menu.findItem(R.id.action_avatar);
                if (picture.getAvatar()) {
                    avatarMenuItem.setVisible(false);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to consume the click. Other ids fall through to the
        // superclass.
        int i = item.getItemId();
        if (i == R.id.action_edit_picture_finish) {
            returnResult();
            return true;
        } else if (i == R.id.action_save_picture) {
            savePicture();
            return true;
        } else if (i == R.id.action_avatar) {
            startSetAvatar();
            return true;
        } else if (i == R.id.action_picture_share) {
            tryToSharePicture();
            return true;
        } else if (i == R.id.action_view_in_app) {
            // A failure to open the picture in another app is recorded in Crashlytics instead of
            // propagating, and the click still counts as handled.
            try {
                MediaUtils.viewImage(getActivity(), getPictureUri());
            } catch (RuntimeException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return true;
        } else if (i == R.id.action_picture_info) {
            showPictureInfo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onRotateImageMessage(RotateImageMessage message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // On success, Picasso's entry for the URI is invalidated before the reload so the
        // rewritten file is shown. On failure, the error text set by PictureSaveTask is displayed.
        if (message.isSuccessful()) {
            Picasso.get().invalidate(picture.getUri());
            loadPicture(picture.getUri());
        } else {
            DialogUtils.showOkMessage(getContext(), getParentFragmentManager(), message.getErrorMessage());
        }
    }

    /**
     * The dialog cannot be cancelled by the user. It stays until onRotateImageMessage,
     * onActivityResult, requestWritePermission or onDestroy dismisses it.
     */
    void showProgress() {
        progressDialog = new ProgressDialog(getContext(), R.style.ProgressDialogTheme);
        progressDialog.setMessage(getContext().getString(R.string.processing));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * PictureSaveTask calls this after a SecurityException. Progress is hidden while the system
     * asks the user, and onActivityResult retries the save afterwards. A failure to send the
     * request is only logged.
     */
    void requestWritePermission(String fileName) {
        progressDialog.dismiss();
        try {
            new MediaStoreSaver("mybirds").requestWritePermission(fileName, this);
        } catch (IntentSender.SendIntentException e) {
            ErrorReporter.logException("error pidiendo los permisos para editar imagen", e);
        }
    }

    private void startSetAvatar() {
        SetAvatarTask setAvatarTask = new SetAvatarTask();
        setAvatarTask.execute();
    }

    /**
     * Both outcomes release the postponed enter transition. The getActivity checks skip the UI
     * work once the fragment is detached.
     */
    private Callback createLoadCallback(final Uri uri) {
        return new Callback() {
            @Override
            public void onSuccess() {
                scrollViewLayout.setBackgroundColor(ContextCompat.getColor(scrollViewLayout.getContext(), android.R.color.black));
                if (getActivity() != null) {
                    getActivity().supportStartPostponedEnterTransition();
                }
            }

            @Override
            public void onError(Exception e) {
                FirebaseAnalytics.getInstance(getContext()).logEvent("picture_not_found", null);
                if (getActivity() != null) {
                    imageView.setImageResource(R.drawable.no_photo_grey);
                    getActivity().supportStartPostponedEnterTransition();
                    whyButton.setVisibility(View.VISIBLE);
                    // The help screen receives the path of the URI that failed to load.
                    whyButton.setOnClickListener(v -> openHelp(uri, v));
                }
            }
        };
    }

    private void returnResult() {
        // Reuses the activity's own intent as the result data and returns the picture with result
        // code 101.
        Intent returnIntent = this.getActivity().getIntent();
        returnIntent.putExtra("INTENT_IMAGE", (Parcelable) picture);
        this.getActivity().setResult(101, returnIntent);
        this.getActivity().finish();
    }

    private void showPictureInfo() {
        String message;
        File file = new File(picture.getUri().getPath());
        if (file.exists()) {
            // Integer division drops the remainder. For example, a 3,000,000-byte file gives
            // 3,000,000 / 1024 = 2929 KB. The picture's own date takes precedence over the file's
            // last-modified time.
            long sizeInKbs = file.length() / 1024;
            Date date = picture.getDate();
            if (date == null) date = new Date(file.lastModified());
            message = getString(R.string.picture_info, file.getAbsolutePath(), sizeInKbs, dateFormatter.format(date));
        } else {
            message = getString(R.string.picture_info_cannot_find, file.getAbsoluteFile());
        }
        DialogUtils.showOkMessage(getContext(), getParentFragmentManager(), message);
    }

    private void openHelp(Uri uri, View button) {
        PictureViewerHelpActivity.start(uri.getPath(), this);
    }

    private void sharePicture() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        // The stream is a FileProvider content URI rather than the raw file URI, so the receiving
        // app can read it.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, getPictureUri());
        getContext().startActivity(sharingIntent);
    }

    private Uri getPictureUri() {
        // Maps the local file to a content URI under the app's provider authority. Sharing and
        // external viewing both use it.
        return FileProvider.getUriForFile(getActivity(), "com.telvelix.mybirds.provider", new File(picture.getUri().getPath()));
    }

    private void loadPicture(Uri uri) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Decodes at the screen's pixel size and neither reads from nor writes to Picasso's memory
        // cache, so each load reads the current file, which a save may have rewritten.
        Picasso.get().load(uri)
                .resize(displaymetrics.widthPixels, displaymetrics.heightPixels)
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView, createLoadCallback(uri));
    }

    private void showNoPicture() {
        // With no picture there is nothing to wait for, so the transition is released immediately.
        scrollViewLayout.setBackgroundColor(ContextCompat.getColor(scrollViewLayout.getContext(), android.R.color.black));
        getActivity().supportStartPostponedEnterTransition();
    }

    /**
     * Creates a new image viewer fragment.
     *
     * @param picture the Picture to show.
     * @return the new image fragment.
     */
    public static PictureViewerFragment newInstance(Picture picture, boolean editMode) {
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate.
        args.putParcelable("ARG_IMAGE", picture);
        args.putBoolean("ARG_EDIT_MODE", editMode);
        PictureViewerFragment fragment = new PictureViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void savePicture() {
        String picturePath;
        // A picture picked from the gallery is resolved to a file path through the content
        // resolver; otherwise the path of the picture's own URI is used.
        if (picture.getUriFromGallery() != null) {
            picturePath = MediaUtils.getPathFromUri(picture.getUriFromGallery(), getContext().getContentResolver());
        } else {
            picturePath = picture.getUri().getPath();
        }

        // From here on, the local File shadows the picture field.
        File picture = new File(picturePath);
        // The save task starts only if the file exists. Otherwise a dialog shows the path that
        // could not be found.
        if (picture.exists()) {
            new PictureSaveTask(this, picturePath).execute();
        } else {
            DialogUtils.showOkMessage(getContext(), getParentFragmentManager(), getString(R.string.picture_info_cannot_find, picture.getAbsoluteFile()));
        }
    }

    private void tryToSharePicture() {
        File file = new File(picture.getUri().getPath());
        if (file.exists()) {
            try {
                sharePicture();
            } catch (ActivityNotFoundException e) {
                DialogUtils.showOkTitleAndMessageRes(getContext(), getParentFragmentManager(), R.string.app_name_mybirds, R.string.cannot_share_no_app);
            }
        } else {
            DialogUtils.showOkMessage(getContext(), getParentFragmentManager(), getString(R.string.picture_info_cannot_find, file.getAbsoluteFile()));
        }
    }

    private class SetAvatarTask extends AsyncTask<Void, Void, Boolean> {

        Context context;

        /**
         * Any exception is logged, reported to Crashlytics and turned into false, so onPostExecute
         * shows the error toast.
         */
        @Override
        protected Boolean doInBackground(Void... v) {
            try {
                context = getContext();
                pictureService.setAvatar(picture.getId());
                return true;
            } catch (Exception e) {
                AppLog.logError(e, "there was an error setting the avatar");
                FirebaseCrashlytics.getInstance().recordException(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread after the background call. It checks that the fragment is
            // still attached before touching its activity, bus or menu.
            if (isAdded() && getActivity() != null) {
                if (result) {
                    eventBus.post(new AvatarEvent());
                    CustomToast.showToast(getLayoutInflater(), getActivity(), getString(R.string.avatar_set));
                    if (isAdded() && avatarMenuItem != null) {
                        avatarMenuItem.setVisible(false);
                    }
                } else {
                    CustomToast.showToast(getLayoutInflater(), getActivity(), getString(R.string.error));
                }
            }
        }
    }
}
