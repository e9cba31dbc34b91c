/*
 * Shows an introduction and, on continue, makes sure READ_CONTACTS and GET_ACCOUNTS are granted.
 * With both granted and a network connection, it starts the activity class given in its arguments,
 * forwards the payload and finishes the host activity. A denial sets a flag, so the next onResume
 * shows a dialog that offers the app's settings. The static factories set the arguments, and
 * onCreateView reads them back.
 */
package app.sheets.ui;

import res.Ids;
import res.Layouts;
import res.Strings;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;
import app.media.PermissionUtils;
import app.media.UiUtils;

import app.utils.SystemUtils;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class IntroPermissionFragment extends Fragment {
    private Class nextActivity;
    /**
     * Set by a denied permission result and cleared in onResume before the dialog shows, so it
     * appears once per denial.
     */
    private boolean needSettingsDialog;
    private String introText;
    private Parcelable payload;
    private SystemUtils settingsChecker;

    /**
     * Same as newInstanceWithPayload with a null payload.
     */
    public static IntroPermissionFragment newInstance(Class nextActivity, String introText) {
        return newInstanceWithPayload(nextActivity, introText, null);
    }

    public static IntroPermissionFragment newInstanceWithPayload(Class nextActivity, String introText,
                                                                 Parcelable payload) {
        // The keys "class", "introText" and "payload" must match those read in onCreateView.
        Bundle args = new Bundle();
        args.putSerializable("class", nextActivity);
        args.putString("introText", introText);
        args.putParcelable("payload", payload);
        IntroPermissionFragment introPermissionFragment = new IntroPermissionFragment();
        introPermissionFragment.setArguments(args);
        return introPermissionFragment;
    }

    private void next() {
        // Without a connection an OK message is shown and the user stays on this screen.
        if (!settingsChecker.isConnected(getContext())) {
            DialogUtils.showOkMessage(getContext(), getParentFragmentManager(), getString(Strings.networkError));
            return;
        }
        Intent intent = new Intent(getActivity(), nextActivity);
        // Forwarded as is, null included.
        intent.putExtra("payload", payload);
        getContext().startActivity(intent);
        getActivity().finish();
    }

    private void setupButton(View v) {
        View button = v.findViewById(Ids.continueButton);
        button.setOnClickListener(v1 -> {
            // Both permissions are requested when either is missing. onRequestPermissionsResult
            // never checks the request code 1.
            if (!PermissionUtils.hasAllPermissions(getContext(),
                    Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS)) {
                requestPermissions(new String[]{
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.GET_ACCOUNTS
                }, 1);
            } else {
                next();
            }
        });
    }

    private void setupMsg(View v) {
        TextView text = (TextView) v.findViewById(Ids.introMessage);
        // The suffix is appended before the whole text is rendered as HTML, and LinkMovementMethod
        // makes its links clickable.
        UiUtils.setHtmlText(text, introText + getString(Strings.introSuffix));
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields are reloaded from the arguments each time a view is created.
        nextActivity = (Class) getArguments().getSerializable("class");
        introText = getArguments().getString("introText");
        payload = getArguments().getParcelable("payload");
        settingsChecker = new SystemUtils();
        View v = inflater.inflate(Layouts.fragmentIntroPermission, container, false);
        setupMsg(v);
        setupButton(v);
        return v;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int... results) {
        PermissionUtils.PermissionResult result = PermissionUtils.getPermissionResult(permissions, results, getActivity());
        // A plain denial and "don't show again" both lead to the settings dialog. Any other result
        // does nothing.
        if (result == PermissionUtils.PermissionResult.DONT_SHOW ||
                result == PermissionUtils.PermissionResult.DENY) {
            needSettingsDialog = true;
        } else if (result == PermissionUtils.PermissionResult.ALLOW) {
            next();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needSettingsDialog) {
            needSettingsDialog = false;
            DialogUtils.showYesNo(getContext(), getParentFragmentManager(), Strings.permissionDialogTitle,
                    Strings.permissionDialogMessage,
                    Strings.permissionDialogPositive, Strings.permissionDialogNegative,
                    new NoOpDialogListener() {
                        // Only the positive button is handled, and it opens this app's settings
                        // page.
                        @Override public void onOkDialogFragment() {
                            PermissionUtils.openAppSettings(getActivity());
                        }
            });
        }
    }
}
