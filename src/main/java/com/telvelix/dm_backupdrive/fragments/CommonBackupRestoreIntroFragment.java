/*
 * Shows an intro screen with an HTML step message and a next button for backup and restore
 * screens, whose subclasses supply the layout, text, next screen and system helper. Each tap on
 * next first checks the runtime permissions for the device's API level and requests any that are
 * missing. Once all are granted, it checks connectivity: offline stops with a message, a mobile
 * connection asks for confirmation, and otherwise startNextActivity runs at once. A denied request
 * sets a flag that onResume turns into a dialog offering to open the app settings.
 */
package com.telvelix.dm_backupdrive.fragments;

import app.utils.SystemUtils;

import app.media.PermissionUtils;
import app.media.UiUtils;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvelix.dm_backupdrive.R;

public abstract class CommonBackupRestoreIntroFragment extends Fragment {

    private SystemUtils systemUtils;
    /**
     * Set when the last permission request was denied; onResume reads and clears it, so the
     * settings dialog shows once per denial.
     */
    private boolean requirePemissions;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS};
    private static final String[] PERMISSIONS_13 = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.GET_ACCOUNTS};

    private String[] getPermissiones() {

        // SDK_INT above 32 means API 33 or later, where PERMISSIONS_13 asks for READ_MEDIA_IMAGES
        // in place of the external storage write permission; API 32 and below get PERMISSIONS.
        if (Build.VERSION.SDK_INT > 32) {
            return PERMISSIONS_13;
        } else {
            return PERMISSIONS;
        }
    }

    private void next() {
        // Offline stops here with a message, and nothing further runs until next is tapped again.
        if (!systemUtils.isConnected(getContext())) {
            DialogUtils.showOkMessage(getContext(), getParentFragmentManager(), getString(R.string.noconnection));
        } else {
            if (systemUtils.isMobileConnection(getContext())) {
                // Only the OK callback is overridden, so on a mobile connection the next screen
                // opens only when the user confirms the no_wifi dialog.
                DialogUtils.showConfirm(getContext(), getParentFragmentManager(), R.string.no_wifi, new NoOpDialogListener() {

                    @Override
                    public void onOkDialogFragment() {
                        startNextActivity();
                    }
                });
            } else {
                startNextActivity();
            }
        }
    }

    private void setupButton(View view) {
        View buttonNext = view.findViewById(R.id.button_next);
        buttonNext.setOnClickListener((event) -> {
            // Permissions are checked on every tap, so one revoked in settings is requested again
            // before next runs.
            if (!PermissionUtils.hasAllPermissions(getContext(), getPermissiones())) {
                requestPermissions(getPermissiones(), 1);
            } else {
                next();
            }
        });
    }

    private void setupMsg(View view) {
        TextView textView = view.findViewById(R.id.textViewStep);
        // The subclass text is rendered as HTML, and LinkMovementMethod makes its links tappable.
        UiUtils.setHtmlText(textView, getText());
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    protected abstract int getLayout();
    
    protected abstract String getText();
    
    protected abstract void startNextActivity();
    
    protected abstract SystemUtils buildSystemUtils();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(getLayout(), container, false);
        setupMsg(view);
        setupButton(view);
        // systemUtils is only read inside next, which runs after a tap, so building it after the
        // listeners are attached is enough.
        systemUtils = buildSystemUtils();

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int... grantResults) {
        // The result is classified from the grant array: ALLOW resumes the flow through next, DENY
        // and DONT_SHOW only set the flag, and any other result does nothing.
        PermissionUtils.PermissionResult permissionResult = PermissionUtils.getPermissionResult(permissions, grantResults, getActivity());
        if (permissionResult == PermissionUtils.PermissionResult.DONT_SHOW || permissionResult == PermissionUtils.PermissionResult.DENY) {
            requirePemissions = true;
        } else if (permissionResult == PermissionUtils.PermissionResult.ALLOW) {
            next();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requirePemissions) {
            requirePemissions = false;
            // OK opens the app settings screen so the permissions can be granted there by hand.
            DialogUtils.showYesNo(getContext(), getParentFragmentManager(), R.string.permission_title, R.string.permissions_backup_restore, R.string.go, R.string.cancel, new NoOpDialogListener() {
                @Override
                public void onOkDialogFragment() {
                	PermissionUtils.openAppSettings(getActivity());
                }
            });
        }
    }
}
