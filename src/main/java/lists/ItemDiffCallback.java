/*
 * Diff rules for lists that mix HeaderItem and Specie rows: headers match by title, species by
 * name, and rows of different kinds never match. Matched headers always count as unchanged
 * content, while matched species count as changed when their ids differ.
 */
package lists;

import com.telvelix.dm_recyclerview.view.ListDiffCallback;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.model.entities.Specie;

import java.util.List;

import listdata.HeaderItem;

class ItemDiffCallback extends ListDiffCallback {

  ItemDiffCallback(RecyclerViewFragment fragment, List destination) {
    super(fragment, destination);
  }

  @Override
  protected boolean isSameItem(Object previous, Object current) {
    if (previous instanceof HeaderItem && current instanceof HeaderItem) {
      return ((HeaderItem) previous).getTitle().equals(((HeaderItem) current).getTitle());
    } else if (previous instanceof Specie && current instanceof Specie) {
      return ((Specie) previous).getName().equals(((Specie) current).getName());
    }
    return false;
  }

  @Override
  protected boolean isSameContent(Object previous, Object current) {
    if (previous instanceof HeaderItem && current instanceof HeaderItem) {
      return true;
    } else if (previous instanceof Specie && current instanceof Specie) {
      // longValue on both sides compares the ids by value rather than comparing two Long
      // references.
      return ((Specie) previous).getId().longValue() == ((Specie) current).getId().longValue();
    }
    return false;
  }
}
