/*
 * Builds an about screen from two serialized arguments. `newInstance` stores an `AboutConfig` and
 * a `LibraryInfo` list in the arguments. `onCreateView` reads them back, fills the header views
 * and inflates one row per library into a `LinearLayout`. The fragment must be made through
 * `newInstance`, because `requireArguments` throws when no arguments are set. Each row's click
 * captures its library's url and passes it to `openPage`.
 */
package com.telvelix.dm_about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvelix.mybirds.R;

import java.util.ArrayList;

/**
 * About screen: the app's icon, name (in the configured font), version, author, copyright and
 * package, then the libraries it uses; tapping a library opens its page.
 */
public class AboutFragment extends Fragment {

    /**
     * Both keys are shared by `newInstance` and `onCreateView`.
     */
    private static final String ARG_CONFIG = "config";
    private static final String ARG_LIBRARIES = "libraries";

    public static AboutFragment newInstance(AboutConfig config, ArrayList<LibraryInfo> libraries) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIG, config);
        args.putSerializable(ARG_LIBRARIES, libraries);
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        AboutConfig config = (AboutConfig) requireArguments().getSerializable(ARG_CONFIG);
        // The unchecked cast holds because `newInstance` is the only place in this class that
        // stores this key.
        ArrayList<LibraryInfo> libraries = (ArrayList<LibraryInfo>) requireArguments().getSerializable(ARG_LIBRARIES);

        ((ImageView) view.findViewById(R.id.about_icon)).setImageResource(config.iconRes);
        TextView name = view.findViewById(R.id.about_app_name);
        name.setText(config.appName);
        // Reads the font file from the app's assets each time the view is created.
        name.setTypeface(Typeface.createFromAsset(requireContext().getAssets(), config.fontAsset));
        ((TextView) view.findViewById(R.id.about_version)).setText(getString(R.string.about_version, config.version));
        ((TextView) view.findViewById(R.id.about_author)).setText(getString(R.string.about_copyright, config.copyrightYear, config.author));
        ((TextView) view.findViewById(R.id.about_package)).setText(config.packageName);

        LinearLayout list = view.findViewById(R.id.about_libraries);
        // An empty list leaves the libraries section with no rows.
        for (LibraryInfo library : libraries) {
            // Not attached on inflate, so the row gets the list's layout params and is added
            // explicitly below.
            View row = inflater.inflate(R.layout.row_about_library, list, false);
            ((TextView) row.findViewById(R.id.about_library_name)).setText(library.name);
            ((TextView) row.findViewById(R.id.about_library_author)).setText(library.author);
            // Each lambda captures its own library, so every row opens its own url.
            row.setOnClickListener(v -> openPage(library.url));
            list.addView(row);
        }
        return view;
    }

    private void openPage(String url) {
        try {
            // `ACTION_VIEW` on the parsed url lets the system pick an app to show the page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No browser: the row stays as it is.
        }
    }
}
