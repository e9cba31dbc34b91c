/*
 * Holds the view tag resource id that OwnerTags uses to store a view's SavedStateRegistryOwner.
 */
package app.savedstate;

import com.telvelix.mybirds.R;

public abstract class ViewTagIds {
  public static final int viewTagId = R.id.view_tree_saved_state_registry_owner;
}
