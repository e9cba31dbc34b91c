/*
 * Tags a view with a SavedStateRegistryOwner under the ViewTagIds id, replacing any owner stored
 * there before.
 */
package app.savedstate;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;

public abstract class OwnerTags {
  public static void set(View view, SavedStateRegistryOwner viewTreeOwner) {
    view.setTag(ViewTagIds.viewTagId, viewTreeOwner);
  }
}
