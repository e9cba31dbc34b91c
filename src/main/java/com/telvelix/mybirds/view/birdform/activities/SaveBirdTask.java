/*
 * Saves the bird form off the main thread and reports back on it. onPreExecute schedules a
 * progress dialog, and doInBackground asks the activity to collect and store a new or existing
 * bird, depending on editMode. onPostExecute dismisses the dialog and either finishes the activity
 * with the saved bird or shows an error dialog. The activity is held through a weak reference, and
 * the result callbacks check that it is still alive before touching it.
 */
package com.telvelix.mybirds.view.birdform.activities;

import app.dialogs.DialogUtils;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.view.birdform.fragments.BirdFormBasicFragment;

import app.inject.PictureSaveException;

import app.support.ErrorReporter;

import java.lang.ref.WeakReference;

class SaveBirdTask extends AsyncTask<Void, Void, Bird> {

  /**
   * Bound to the thread that constructs the task, which is the main thread in validateAndSave, so
   * the delayed progress runnable runs there.
   */
  private final Handler handler = new Handler();
  private final boolean editMode;
  private final WeakReference<BirdFormActivity> activityRef;
  private ProgressDialog progressDialog;
  /**
   * Set by doInBackground on failure and read in onPostExecute to choose the error message.
   */
  private Exception exception;
  /**
   * Kept as one instance so onPostExecute can remove exactly the callback that onPreExecute
   * posted.
   */
  final Runnable showProgressRunnable;

  SaveBirdTask(BirdFormActivity activity, boolean editMode) {
    super();
    this.editMode = editMode;
    this.activityRef = new WeakReference<>(activity);
    showProgressRunnable = () -> showProgress(activityRef.get());
  }

  private boolean isActivityAlive() {
    // Treats an activity that has been collected, destroyed or is finishing as gone.
    return activityRef.get() != null && !activityRef.get().isDestroyed() && !activityRef.get().isFinishing();
  }

  private void showProgress(BirdFormActivity activity) {
    if (activity != null && !activity.isFinishing()) {
      progressDialog = new ProgressDialog(activity, R.style.ProgressDialogAlert);
      progressDialog.setMessage(activity.getString(R.string.wait_saving_bird));
      progressDialog.setCancelable(false);
      progressDialog.show();
    }
  }

  @Override
  protected Bird doInBackground(Void... voids) {
    try {
      // Any exception thrown while collecting or storing ends here: it is kept, logged and turned
      // into a null result.
      BirdFormBasicFragment fragmentBasic = (BirdFormBasicFragment) activityRef.get().getFragment(0);
      if (editMode) {
        return activityRef.get().collectExistingBird(fragmentBasic);
      }
      return activityRef.get().collectNewBird(fragmentBasic);
    } catch (Exception e) {
      exception = e;
      ErrorReporter.logError("error saving bird", e);
      return null;
    }
  }

  @Override
  protected void onCancelled(Bird bird) {
    if (bird != null && isActivityAlive()) {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      activityRef.get().finishWithBird(bird);
    }
  }

  @Override
  protected void onPostExecute(Bird bird) {
    if (isActivityAlive()) {
      // Removing the runnable keeps the dialog from appearing if it has not run yet; a dialog that
      // is already shown is dismissed below.
      handler.removeCallbacks(showProgressRunnable);
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      if (bird != null) {
        activityRef.get().finishWithBird(bird);
      } else {
        // A PictureSaveException gets the image-storage message; any other failure, or no stored
        // exception, gets the bird-storage message.
        int messageResource = exception instanceof PictureSaveException ? R.string.error_image_storage : R.string.error_bird_storage;
        DialogUtils.showOkTitleAndMessageRes(activityRef.get(), activityRef.get().getSupportFragmentManager(), R.string.error, messageResource);
      }
    }
  }

  @Override
  protected void onPreExecute() {
    // The dialog is posted with a 1 ms delay instead of being shown here. A save that finishes
    // before the runnable runs removes it, and the dialog never appears.
    handler.postDelayed(showProgressRunnable, 1);
  }
}
