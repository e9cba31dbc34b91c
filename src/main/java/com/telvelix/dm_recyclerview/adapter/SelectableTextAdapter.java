/*
 * Shows any list as rows of text with a selection bullet, plus footer rows for FooterItem entries,
 * without any RowType mapping. FooterItem entries get view type 0 and a FooterViewHolder. All
 * other entries get type 1 and a SelectableTextViewHolder, which reads the selection from the
 * given RowSelection and reports clicks to the listener.
 */
package com.telvelix.dm_recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import item.FooterItem;
import app.dialogs.LayoutIds;
import app.dialogs.ViewIds;

import java.util.List;

/**
 * Adapter for ViewHolders that display text with a selection bullet in the UI.
 *
 * @see com.telvelix.dm_recyclerview.adapter.SelectableTextViewHolder
 */
public class SelectableTextAdapter extends Adapter {

    private final int itemLayoutId;
    private final int textViewId;
    private final int textViewStyleId;
    private final RowSelection rowSelection;
    private final Adapter.OnItemClickListener clickListener;

    public SelectableTextAdapter(final List items, final Adapter.OnItemClickListener listener, final RowSelection rowSelection) {
        // dataClass is Object, so countDataClassItems counts every item, footers included.
        super(items, Object.class);
        this.rowSelection = rowSelection;
        itemLayoutId = LayoutIds.selectableTextLayout;
        textViewId = ViewIds.textView;
        // A style id of -1 means the view holder applies no text appearance.
        textViewStyleId = -1;
        clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 covers every non-footer item, as set by getItemViewType.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
            return new SelectableTextViewHolder(view, textViewId, textViewStyleId, rowSelection, clickListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.footerLayout, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (getItems().get(position) instanceof FooterItem) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are left unbound, since they only show a progress bar.
        if (holder instanceof SelectableTextViewHolder) {
            SelectableTextViewHolder viewHolder = (SelectableTextViewHolder) holder;
            viewHolder.bindData(getItems().get(position));
        }
    }

}
