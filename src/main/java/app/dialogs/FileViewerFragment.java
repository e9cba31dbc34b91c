/*
 * Shows the contents of a list of files, given by path in the arguments, as one text block.
 * onCreateView reads each file in turn through readFileInto and writes the path, the file's lines
 * and a blank line into a shared StringBuilder. A file that cannot be read contributes the
 * exception text instead, and the loop goes on with the next path.
 */
package app.dialogs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class FileViewerFragment extends Fragment {

    public static FileViewerFragment newInstance(final ArrayList<String> fileNames) {
        FileViewerFragment f = new FileViewerFragment();
        final Bundle args = new Bundle();
        args.putStringArrayList("files", fileNames);
        f.setArguments(args);
        return f;
    }

    private void readFileInto(final String bogen, final StringBuilder buffer) throws IOException {
        // Lines are decoded as UTF-8 and readLine drops their terminators, so each line, including
        // the last, ends with a single newline in the buffer. Closing the stream at the end of the
        // block also releases the reader built on it.
        try (final FileInputStream inputStream = new FileInputStream(bogen);) {
            final BufferedReader reader =
                    new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fileLayout, container, false);
        // The fragment must come from newInstance, because the loop needs the "files" list from
        // the arguments.
        final ArrayList<String> fileNames = getArguments().getStringArrayList("files");

        StringBuilder text = new StringBuilder();

        for (String file : fileNames) {
            try {
                text.append(file);
                text.append("\n");
                readFileInto(file, text);
                text.append("\n");
                text.append("\n");
            } catch (Exception e) {
                text.append(e);
                text.append("\n");
                text.append("\n");
                Log.e(getClass().getSimpleName(), file, e);
            }
        }

        final TextView textView = v.findViewById(ViewIds.textViewId);
        textView.setText(text.toString());
        return v;
    }
}
