/*
 * Share screen for one bird, made up of a picture selection fragment and an editable text
 * fragment. onCreate sets the layout, sets up the toolbar, adds both fragments under their tags,
 * then wires the share button. On a click, the selected pictures become FileProvider content URIs,
 * the current text is read back, and one send intent goes through the system chooser.
 */
package com.telvelix.mybirds.view.share;

import gallery.GallerySelectionFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Picture;

import java.io.File;
import java.util.ArrayList;

import java.util.stream.Collectors;
import streams.Streams;

public class BirdShareDataActivity extends AppCompatActivity {

    /**
     * Only the path of the incoming URI is kept; FileProvider turns that file into a content URI
     * under the given authority and throws IllegalArgumentException if the file is not in a
     * configured path.
     */
    private Uri toFileProviderUri(Uri fileUri) {
        File file = new File(fileUri.getPath());
        return FileProvider.getUriForFile(this, "com.example.mybirds.provider", file);
    }

    private Uri toPictureUri(Picture picture) {
        return toFileProviderUri(picture.getUri());
    }

    /**
     * The bird id is stored under "BIRD_ID", which setupFragments reads back.
     */
    public static void start(Context context, Long birdId) {
        Intent i = new Intent(context, BirdShareDataActivity.class);
        i.putExtra("BIRD_ID", birdId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bird_share_data);
        setupToolbar();
        setupFragments();
        findViewById(R.id.fabShareImage).setOnClickListener(this::onShareClicked);
    }

    private void onShareClicked(View view) {
        // Both fragments are looked up by the tags they were added under in setupFragments, so
        // those tags must stay in step.
        ArrayList<Uri> pictures = Streams
                .of(((GallerySelectionFragment) getSupportFragmentManager()
                        .findFragmentByTag(GallerySelectionFragment.TAG))
                        .getSelectedPictures())
                .map(this::toPictureUri)
                .collect(Collectors.toCollection(ArrayList::new));
        String text = ((ShareTextFragment) getSupportFragmentManager().findFragmentByTag(ShareTextFragment.TAG)).getText();

        Intent shareIntent = new Intent();
        if (!pictures.isEmpty()) {
            shareIntent.setType("image/*");
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, pictures);
        } else {
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
        }
        // The text is attached in both branches, so it is shared together with the images or on
        // its own.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);

        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
    }

    private void setupFragments() {
        // getLongExtra falls back to -1 when "BIRD_ID" is missing; the next line reads the same
        // key through getExtras().getLong.
        GallerySelectionFragment picturesFragment = GallerySelectionFragment.newInstance(getIntent().getLongExtra("BIRD_ID", -1));
        ShareTextFragment dataFragment = ShareTextFragment.newInstance(getIntent().getExtras().getLong("BIRD_ID"));
        // Both fragments go in through one commit, each with the tag that onShareClicked later
        // uses to find it.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.picturesFragmentContainer, picturesFragment, GallerySelectionFragment.TAG)
                .add(R.id.dataFragmentContainer, dataFragment, ShareTextFragment.TAG)
                .commit();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon behaves the same as the system back action.
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        getSupportActionBar().setTitle(getString(R.string.title_activity_share));
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }
}
