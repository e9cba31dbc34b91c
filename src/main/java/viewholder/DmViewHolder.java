package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the mapping adapters: binds one item of the list to its row view.
 *
 * @param <T> type of the bound item
 */
public abstract class DmViewHolder<T> extends RecyclerView.ViewHolder {

    public DmViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows the item in the row.
     *
     * @param item the list item at the row's position.
     */
    public abstract void bindData(T item);
}
