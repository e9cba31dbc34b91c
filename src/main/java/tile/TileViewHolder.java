/*
 * Holds the View a tile is bound to; the reference is fixed at construction.
 */
package tile;

import android.view.View;

public abstract class TileViewHolder {
  private final View view;

  public TileViewHolder(View view) {
    this.view = view;
  }

  public final View getView() {
    return view;
  }
}
