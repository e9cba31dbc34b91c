/*
 * Supplies the intro text and the next step for a restore intro screen, and gets its SystemUtils
 * from the application's dependency component.
 */
package app.restore;

import android.os.Bundle;
import android.widget.Toast;

import app.utils.SystemUtils;

import com.telvelix.dm_backupdrive.fragments.restore.RestoreIntroFragment;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.view.restore.RestoreActivity;

public class AppRestoreIntroFragment extends RestoreIntroFragment {

    /**
     * Package-private so RestoreIntroInjector can set it.
     */
    SystemUtils systemUtils;

    @Override
    protected String getText() {
        return getString(2131952251);
    }

    @Override
    protected void startNextActivity() {
        // With no host activity but a live context, only a short toast is shown; with neither,
        // nothing happens.
        if (getActivity() != null) {
            RestoreActivity.start(getActivity());
            getActivity().finish();
        } else if (getContext() != null) {
            Toast.makeText(getContext(), 2131952547, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection uses getContext(), so the fragment must be attached here; before this runs,
        // buildSystemUtils returns null.
        super.onCreate(savedInstanceState);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    protected SystemUtils buildSystemUtils() {
        return systemUtils;
    }
}
