/*
 * Collects row-type mappings for an item list, then builds a MappingAdapter from them. Each add
 * method appends one RowType, and the order of appending fixes the view-type index the adapter
 * uses, since the adapter finds each mapping by its position. The later methods are aliases that
 * forward their arguments unchanged to the main ones.
 */
package com.telvelix.dm_recyclerview.adapter;

import item.FooterItem;
import app.dialogs.LayoutIds;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Builder of {@link MappingAdapter}
 */
public class AdapterBuilder {

    /**
     * Order matters: the index of each RowType is its view type, and for a row class added twice
     * only the first entry is ever matched.
     */
    private final List rowTypes;
    private final List items;
    private final Class dataClass;

    /**
     * The list is handed on by reference to the adapter built from it.
     */
    public AdapterBuilder(final List itemList, final Class listType) {
        items = itemList;
        dataClass = listType;
        rowTypes = new LinkedList();
    }

    /**
     * Copies the current mappings into a new array, so row types added after build do not reach an
     * adapter already built. build may be called more than once.
     */
    public MappingAdapter build() {
        return new MappingAdapter(items, dataClass, (MappingAdapter.RowType[]) rowTypes.toArray(new MappingAdapter.RowType[rowTypes.size()]));
    }

    public AdapterBuilder addRowType(final Class rowClass, final Class viewHolderClass, int layoutId) {
        final MappingAdapter.RowType mapping = new MappingAdapter.RowType(rowClass, viewHolderClass, layoutId, null, null);
        rowTypes.add(mapping);
        return this;
    }

    public AdapterBuilder addRowTypeWithInjections(final Class rowClass,
                                                   final Class viewHolderClass, int layoutId,
                                                   final Map injections) {
        final MappingAdapter.RowType mapping = new MappingAdapter.RowType(rowClass, viewHolderClass, layoutId, null, injections);
        rowTypes.add(mapping);
        return this;
    }

    /**
     * Sets only the click listener; the long-click listener stays null.
     */
    public AdapterBuilder addRowTypeWithClickListener(final Class rowClass, final Class viewHolderClass, final int layoutResId, final Adapter.OnItemClickListener listener) {
        final MappingAdapter.RowType mapping = new MappingAdapter.RowType(rowClass, viewHolderClass, layoutResId, listener, null);
        rowTypes.add(mapping);
        return this;
    }

    public AdapterBuilder addRowTypeWithClickListenerAndInjections(final Class rowClass,
                                                                   final Class viewHolderClass, final int layoutResId,
                                                                   final Adapter.OnItemClickListener listener, final Map injections) {
        final MappingAdapter.RowType mapping = new MappingAdapter.RowType(rowClass, viewHolderClass, layoutResId, listener, injections);
        rowTypes.add(mapping);
        return this;
    }

    /**
     * Sets both listeners, with no injections; this is the only method that fills the long-click
     * listener.
     */
    public AdapterBuilder addRowTypeWithListeners(final Class rowClass, final Class viewHolderClass,
                                                  final int layoutResId, final Adapter.OnItemClickListener listener, final Adapter.OnItemClickListener listenerLong) {
        final MappingAdapter.RowType mapping = new MappingAdapter.RowType(rowClass, viewHolderClass, layoutResId, listener, listenerLong, null);
        rowTypes.add(mapping);
        return this;
    }

    /**
     * Maps FooterItem rows to the footer layout and FooterViewHolder. Calling it twice adds a
     * second footer mapping that is never matched.
     */
    public AdapterBuilder addFooterRowType() {
        final MappingAdapter.RowType mapping = new MappingAdapter.RowType(FooterItem.class, Adapter.FooterViewHolder.class, LayoutIds.footerLayout, null, null);
        rowTypes.add(mapping);
        return this;
    }

    // The same row types under the names other lists use.

    public AdapterBuilder addType(final Class rowClass, final Class viewHolderClass, int layoutId) {
        return addRowType(rowClass, viewHolderClass, layoutId);
    }

    public AdapterBuilder addViewType(final Class rowClass, final Class viewHolderClass, int layoutId) {
        return addRowType(rowClass, viewHolderClass, layoutId);
    }

    public AdapterBuilder addViewHolder(final Class rowClass, final Class viewHolderClass, int layoutId) {
        return addRowType(rowClass, viewHolderClass, layoutId);
    }

    public AdapterBuilder addViewHolder(final Class rowClass, final Class viewHolderClass, final int layoutResId,
                                        final Adapter.OnItemClickListener listener) {
        return addRowTypeWithClickListener(rowClass, viewHolderClass, layoutResId, listener);
    }

    public AdapterBuilder addClickableViewType(final Class rowClass, final Class viewHolderClass, final int layoutResId,
                                               final Adapter.OnItemClickListener listener) {
        return addRowTypeWithClickListener(rowClass, viewHolderClass, layoutResId, listener);
    }

    /**
     * Adds a mapping with a click listener and injections, exactly as addItemType does.
     */
    public AdapterBuilder addClickableViewHolder(final Class rowClass, final Class viewHolderClass, final int layoutResId,
                                                 final Adapter.OnItemClickListener listener, final Map injections) {
        return addRowTypeWithClickListenerAndInjections(rowClass, viewHolderClass, layoutResId, listener, injections);
    }

    public AdapterBuilder addItemType(final Class rowClass, final Class viewHolderClass, final int layoutResId,
                                      final Adapter.OnItemClickListener listener, final Map injections) {
        return addRowTypeWithClickListenerAndInjections(rowClass, viewHolderClass, layoutResId, listener, injections);
    }

    /**
     * Header rows get injections but no click listener.
     */
    public AdapterBuilder addHeaderType(final Class rowClass, final Class viewHolderClass, int layoutId,
                                        final Map injections) {
        return addRowTypeWithInjections(rowClass, viewHolderClass, layoutId, injections);
    }

    public AdapterBuilder addLoadingFooter() {
        return addFooterRowType();
    }

    /**
     * A paged list of sections: its rows, their headers and the loading row.
     */
    public AdapterBuilder enableSections() {
        // Adds only the footer row type, exactly as addLoadingFooter does; no header or section
        // mapping is added.
        return addFooterRowType();
    }
}
