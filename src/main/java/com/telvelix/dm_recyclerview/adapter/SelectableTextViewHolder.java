/*
 * Shows an item's toString text and a bullet image that is visible only when a RowSelection
 * reports the item as selected. One constructor serves MappingAdapter, which builds the holder by
 * reflection and may inject rowSelection by field name. The other is called directly by
 * SelectableTextAdapter with the selection, text view, style and listener.
 */
package com.telvelix.dm_recyclerview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;

import app.dialogs.ViewIds;
import inject.Inject;

/**
 * ViewHolder for text with a selection bullet. It has a way to distinguish which option has the user
 * selected. The {@link RowSelection} bean is responsible of checking if the text is selected or not.
 */
public class SelectableTextViewHolder extends DmClickableViewHolder<Object> {

    private final int textViewId;
    private final int texViewStyleId;
    private final TextView textView;
    private final ImageView imageViewSelected;

    /**
     * Optional injection keyed by the field name "rowSelection". When absent it stays null, and no
     * row is shown as selected.
     */
    @Inject(required = false)
    private RowSelection rowSelection;

    /**
     * Signature required by MappingAdapter for clickable holders; it uses the default text view
     * and no style.
     */
    public SelectableTextViewHolder(final View view, final Adapter.OnItemClickListener listener, final Adapter.OnItemClickListener listenerLong) {
        super(view, listener, listenerLong);
        textViewId = ViewIds.textView;
        textView = (TextView) view.findViewById(textViewId);
        imageViewSelected = (ImageView) view.findViewById(ViewIds.imageViewSelected);
        texViewStyleId = -1;
    }

    /**
     * Uses GONE rather than INVISIBLE, so unselected rows give up the space of the bullet.
     */
    @Override
    public void bindData(final Object item) {
        textView.setText(item.toString());

        if (rowSelection != null && rowSelection.isSelected(item)) {
            imageViewSelected.setVisibility(View.VISIBLE);
        } else {
            imageViewSelected.setVisibility(View.GONE);
        }
    }

    /**
     * Registers this holder as the row's click listener only when a listener is given. A style id
     * of -1 keeps the layout's own text appearance.
     */
    public SelectableTextViewHolder(final View view,
                                    final int aTextViewId,
                                    final int aTexViewStyleId,
                                    final RowSelection aRowSelection,
                                    final Adapter.OnItemClickListener listener) {
        super(view, listener, null);
        textViewId = aTextViewId;
        texViewStyleId = aTexViewStyleId;
        rowSelection = aRowSelection;

        if (listener != null) {
            view.setOnClickListener(this);
        }
        textView = (TextView) view.findViewById(textViewId);
        imageViewSelected = (ImageView) view.findViewById(ViewIds.imageViewSelected);

        if (texViewStyleId != -1) {
            TextViewCompat.setTextAppearance(textView, texViewStyleId);
        }
    }

}
