/*
 * Supplies a list diff for clutch rows that makes the clutch named by a change event count as a
 * new item, so its row is rebuilt while other rows are matched by id.
 */
package app.clutch;

import com.telvelix.dm_recyclerview.view.ListDiffCallback;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.model.entities.Clutch;

import java.util.List;

class ClutchDiffCallback extends ListDiffCallback {
  private final Long clutchId;

  ClutchDiffCallback(RecyclerViewFragment fragment, List list, Long clutchId) {
    super(fragment, list);
    this.clutchId = clutchId;
  }

  @Override
  protected boolean isSameItem(Object oldObject, Object newObject) {
    // Returning false for the changed clutch makes the diff drop and re-insert that row. clutchId
    // must be non-null, since equals is called on it.
    return !clutchId.equals(((Clutch) oldObject).getId())
        && ((Clutch) oldObject).getId().equals(((Clutch) newObject).getId());
  }

  @Override
  protected boolean isSameContent(Object oldObject, Object newObject) {
    // Content is judged by id alone, so an unchanged clutch keeps its row without being rebound.
    return ((Clutch) oldObject).getId().equals(((Clutch) newObject).getId());
  }
}
