package app.savedstate;

import android.view.View;

public abstract class OwnerTags {
  public static void set(View view, ViewStyler viewTreeOwner) {
    view.setTag(ViewTagIds.viewTagId, viewTreeOwner);
  }
}
