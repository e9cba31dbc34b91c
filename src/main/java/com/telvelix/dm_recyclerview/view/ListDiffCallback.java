package com.telvelix.dm_recyclerview.view;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares the rows of a list fragment with a new list, for
 * {@link RecyclerViewFragment#swapItems(ListDiffCallback, boolean)}.
 */
public abstract class ListDiffCallback extends DiffUtil.Callback {

    private final List oldList;
    private final List newList;

    protected ListDiffCallback(RecyclerViewFragment fragment, List newList) {
        this.oldList = fragment.getDataFromAdapter();
        this.newList = newList;
    }

    /**
     * @return true when both rows stand for the same item.
     */
    protected abstract boolean isSameItem(Object oldItem, Object newItem);

    /**
     * @return true when a row that stands for the same item shows the same content.
     */
    protected abstract boolean isSameContent(Object oldItem, Object newItem);

    public List getNewList() {
        return newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return isSameItem(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return isSameContent(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
