/*
 * Fragment that shows one string, passed in through newInstance, in a TextView of its layout.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TextFragment extends Fragment {

    public static TextFragment newInstance(final String text) {
        TextFragment f = new TextFragment();
        final Bundle args = new Bundle();
        args.putString("text", text);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.textLayout, container, false);
        // Without arguments, as when the fragment is created by the plain constructor, the layout
        // is shown with its TextView left unchanged.
        if (getArguments() != null) {
            TextView textView = v.findViewById(ViewIds.textViewId);
            textView.setText(getArguments().getString("text"));
        }
        return v;
    }
}
