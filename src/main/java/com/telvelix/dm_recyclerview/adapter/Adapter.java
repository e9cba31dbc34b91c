/*
 * Base RecyclerView adapter that keeps the shared item list and the class of its data rows. It
 * also provides a footer view holder showing a progress bar and a click callback interface used by
 * subclasses.
 */
package com.telvelix.dm_recyclerview.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import item.FooterItem;
import app.dialogs.ViewIds;
import viewholder.DmViewHolder;

import java.util.List;

public abstract class Adapter extends RecyclerView.Adapter {

    private final List items;
    private final Class dataClass;

    /**
     * Keeps the given list itself, not a copy, so later changes by the caller are seen by
     * getItemCount and by binding.
     */
    protected Adapter(final List items, final Class dataClass) {
        this.items = items;
        this.dataClass = dataClass;
    }

    /**
     * Counts the items that are instances of dataClass or its subclasses, skipping rows such as
     * footers. For [Book, Book, FooterItem] with Book.class it returns 2.
     */
    public int countDataClassItems() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (dataClass.isInstance(items.get(i))) {
                ++count;
            }
        }
        return count;
    }

    public List getItems() {
        return items;
    }

    public Class getDataClass() {
        return dataClass;
    }

    /**
     * Counts every item, footers included.
     */
    @Override
    public int getItemCount() {
        return getItems().size();
    }

    public static class FooterViewHolder extends DmViewHolder<FooterItem> {
        final ProgressBar progressBar;

        public FooterViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);
        }
        
        /**
         * Nothing to bind, because the row only shows its progress bar.
         */
        @Override
        public void bindData(FooterItem item) {}

        public ProgressBar getProgressBar() {
            return progressBar;
        }
    }

    public static interface OnItemClickListener {

        /**
         * Callback method to be invoked when an item has been clicked.
         *
         * @param view The view that was clicked
         * @param clickedPosition The position of the view in the adapter.
         */
        void onItemClick(View view, int clickedPosition);
    }
}
