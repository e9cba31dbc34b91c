/*
 * Declares how a tile view holder is created for a view and how an object is bound to it.
 */
package tile;

import android.view.View;

public interface TileHolderBinder {

  TileViewHolder createHolder(View view);

  void bindHolder(TileViewHolder viewHolder, Object t);

}
