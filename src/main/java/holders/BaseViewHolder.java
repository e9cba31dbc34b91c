package holders;

import android.view.View;

import viewholder.DmViewHolder;

/**
 * Base of the app's row holders.
 *
 * @param <T> type of the bound item
 */
public abstract class BaseViewHolder<T> extends DmViewHolder<T> {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
