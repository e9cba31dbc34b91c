/*
 * Handles OK on the dialog shown when a restore is already pending. It cancels that restore
 * through the fragment's backup status, then opens the restore intro screen.
 */
package com.telvelix.mybirds.view.home.preferences;

import app.dialogs.NoOpDialogListener;

import com.telvelix.mybirds.view.restore.RestoreIntroActivity;

class RestoreOkListener extends NoOpDialogListener {

    final HomePreferencesFragment fragment;

    RestoreOkListener(HomePreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOkDialogFragment() {
        fragment.backupStatus.cancelRestore();
        RestoreIntroActivity.start(fragment.getActivity());
    }
}
