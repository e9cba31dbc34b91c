/*
 * Shows a help text for a picture that could not be displayed. newInstance stores the path in the
 * arguments bundle, and onCreateView formats it into the picture_help string.
 */
package help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.R;

import app.dialogs.LayoutIds;
import app.dialogs.ViewIds;

/**
 * Explains why the picture at the given path could not be shown.
 */
public class PictureHelpFragment extends Fragment {

    public static PictureHelpFragment newInstance(String path) {
        Bundle args = new Bundle();
        // Arguments survive the system recreating the fragment, unlike constructor parameters.
        args.putString("ARG_PATH", path);
        PictureHelpFragment fragment = new PictureHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.textLayout, container, false);
        TextView textView = view.findViewById(ViewIds.textViewId);
        // getArguments is null when the fragment is made without newInstance.
        textView.setText(getString(R.string.picture_help, getArguments().getString("ARG_PATH")));
        return view;
    }
}
