package com.telvelix.dm_recyclerview.adapter;

/**
 * This interface is responsible for {@link SelectableTextViewHolder} and the selection state in a row.
 */
public interface RowSelection {

    /**
     * @param object data object
     * @return true if the object is considered by the adapter as selected.
     */
    boolean isSelected(final Object object);
}
