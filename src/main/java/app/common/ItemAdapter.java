/*
 * A plain RecyclerView adapter that shows each element of a list as a bird row.
 */
package app.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.view.vh.BirdViewHolder;

import java.util.List;

/**
 * Lists the birds of a treatment, one bird row each.
 */
public class ItemAdapter extends RecyclerView.Adapter<BirdViewHolder> {

    /**
     * A raw list: every element must be a Bird, since onBindViewHolder casts it.
     */
    private List items;

    public ItemAdapter(List items) {
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
        // Rebinds all rows, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public BirdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new BirdViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bird_in_pair, parent, false), null, null);
    }

    @Override
    public void onBindViewHolder(BirdViewHolder holder, int position) {
        holder.bindData((Bird) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
