/*
 * Tells the list diff whether two entries are the same item and whether their shown content
 * matches, for lists that mix HeaderItem and Mutation entries.
 */
package app.ui.lists;

import com.telvelix.dm_recyclerview.view.ListDiffCallback;
import com.telvelix.mybirds.model.entities.Mutation;

import java.util.List;

import listdata.HeaderItem;

class ItemDiffCallback extends ListDiffCallback {
    private final MutationListFragment fragment;

    ItemDiffCallback(MutationListFragment body, List list) {
        super(body, list);
        this.fragment = body;
    }

    /**
     * Returns true whenever the first entry is a HeaderItem, whatever the second is. Two mutations
     * match only if their formatted name, formatted title and description are all equal, and mixed
     * types give false.
     */
    @Override
    protected boolean isSameContent(Object obj, Object obj2) {

        if (obj instanceof HeaderItem) {
            return true;
        }
        if (obj instanceof Mutation && obj2 instanceof Mutation) {
            Mutation mutation = (Mutation) obj;
            Mutation mutation2 = (Mutation) obj2;
            return this.fragment.mutationMapper.formatName(mutation).equals(this.fragment.mutationMapper.formatName(mutation2)) && this.fragment.mutationMapper.formatTitle(mutation).equals(this.fragment.mutationMapper.formatTitle(mutation2)) && mutation.getDescription().equals(mutation2.getDescription());
        }
        return false;
    }

    /**
     * Headers are the same item when their titles are equal, and mutations when their ids unbox to
     * the same long, for example 7 and 7. Every other pair gives false.
     */
    @Override
    protected boolean isSameItem(Object obj, Object obj2) {

        if ((obj instanceof HeaderItem) && (obj2 instanceof HeaderItem)) {
            if (((HeaderItem) obj).getTitle().equals(((HeaderItem) obj2).getTitle())) {
                return true;
            }
        }
        if ((obj instanceof Mutation) && (obj2 instanceof Mutation)) {
            return ((Mutation) obj).getId().longValue() == ((Mutation) obj2).getId().longValue();
        }
        return false;
    }
}
