/*
 * Tells the list diff which rows of the category list match and whether a matched row's content
 * changed. Headers match by title and categories match by name and colour.
 */
package lists;

import com.telvelix.dm_recyclerview.view.ListDiffCallback;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.model.entities.Category;

import java.util.List;

import listdata.HeaderItem;

public class CategoryDiffCallback extends ListDiffCallback {

    public CategoryDiffCallback(RecyclerViewFragment fragment, List list) {
        super(fragment, list);
    }

    @Override
    protected boolean isSameItem(Object oldItem, Object newItem) {
        // A category's identity is its name plus its colour, not its id. Renaming or recolouring
        // therefore counts as a removal plus an insertion, and a header never matches a category.
        return (oldItem instanceof HeaderItem && newItem instanceof HeaderItem && ((HeaderItem) oldItem).getTitle().equals(((HeaderItem) newItem).getTitle()))
                || (oldItem instanceof Category && newItem instanceof Category && ((Category) oldItem).getName().equals(((Category) newItem).getName()) && ((Category) oldItem).getColor().equals(((Category) newItem).getColor()));

    }

    @Override
    protected boolean isSameContent(Object oldItem, Object newItem) {

        if (oldItem instanceof HeaderItem && newItem instanceof HeaderItem) {
            return true;
        } else if (oldItem instanceof Category && newItem instanceof Category) {
            // Categories already matched by name and colour count as unchanged only when their ids
            // are equal. Headers matched by title are always unchanged, and mixed types never are.
            return ((Category) oldItem).getId().longValue() == ((Category) newItem).getId().longValue();
        }
        return false;
    }
}
