/*
 * Looks up the three views the fragment uses and assigns them to its fields, then sets them back
 * to null on unbind. The fragment reference kept here serves as the bound marker.
 */
package com.telvelix.mybirds.view.imageviewer;

import binding.ViewFinder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.telvelix.mybirds.R;

public class PictureViewerFragment_ViewBinding implements Unbinder {
  private PictureViewerFragment fragment;

  public PictureViewerFragment_ViewBinding(PictureViewerFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup is passed a description naming the target field, for use when the view cannot be
    // found or has the wrong type.
    fragment.imageView = ViewFinder.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    fragment.whyButton = ViewFinder.findRequiredViewAsType(source, R.id.why, "field 'whyButton'", Button.class);
    fragment.scrollViewLayout = ViewFinder.findRequiredViewAsType(source, R.id.imageViewLayout, "field 'scrollViewLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PictureViewerFragment fragment = this.fragment;
    // A null reference means unbind has already run, so a second call throws instead of clearing
    // twice.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    this.fragment = null;

    fragment.imageView = null;
    fragment.whyButton = null;
    fragment.scrollViewLayout = null;
  }
}
