/*
 * Writes two picture names into the app's private upload.list through FileListWriter, opens the
 * developer text-files screen, and checks that it shows that file's absolute path followed by its
 * lines.
 */
package com.telvelix.mybirds.view;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import io.FileListWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Screens;

/**
 * The developer screen shows the list files that the backup wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperTextFilesActivityTest {

    @Test
    public void showsThePicturesListedForUpload() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FileListWriter.writeList(Arrays.asList("bird_1.jpg", "bird_2.jpg"), app.openFileOutput("upload.list", Context.MODE_PRIVATE));

        DeveloperTextFilesActivity screen = Screens.start(DeveloperTextFilesActivity.class,
                new Intent(app, DeveloperTextFilesActivity.class));

        String texts = Screens.texts(screen);
        // The expected block is the full path on its own line, then one name per line, each ending
        // in a newline, in the order they were written.
        assertTrue(texts, texts.contains(app.getFileStreamPath("upload.list").getAbsolutePath() + "\nbird_1.jpg\nbird_2.jpg\n"));
    }
}
