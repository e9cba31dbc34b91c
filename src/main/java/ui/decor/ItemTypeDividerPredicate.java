/*
 * Allows a divider under an item only if the item belongs to the adapter's data class and is
 * either last or followed by another such item. For example, with items [H, D, D, H] where D is
 * the data class, only position 1 qualifies.
 */
package ui.decor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.dm_recyclerview.adapter.Adapter;

public class ItemTypeDividerPredicate implements DividerItemDecoration.DividerPredicate {

    @Override
    public boolean isDividerEnabled(View view, RecyclerView recyclerView) {
        // A view not bound to an adapter position yields -1 and gets no divider.
        int position = recyclerView.getChildAdapterPosition(view);
        Adapter adapter = (Adapter) recyclerView.getAdapter();
        Class<?> baseClass = adapter.getDataClass();
        if (position > -1 && baseClass.isInstance(adapter.getItems().get(position))) {
            // Divider after the last item or when the next item is of the same class.
            return position >= adapter.getItems().size() - 1 || baseClass.isInstance(adapter.getItems().get(position + 1));
        } else {
            return false;
        }
    }
}
