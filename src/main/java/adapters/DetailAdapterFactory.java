/*
 * Builds the recycler adapter for a bird's family lists: bird rows plus three kinds of header
 * rows, each row class tied to its view holder and layout. The adapter starts with an empty list.
 * Tapping a bird row opens BirdDetailActivity for that bird's id.
 */
package adapters;

import android.app.Activity;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.view.birddetail.BirdDetailActivity;
import com.telvelix.mybirds.view.model.HeaderPairButton;
import com.telvelix.mybirds.view.model.HeaderTitleAndCount;
import com.telvelix.mybirds.view.vh.BirdViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderPairButtonViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderTitleCountViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import headers.HeaderTitle;

import java.util.ArrayList;

/**
 * Adapter of the family lists of a bird: titled groups of birds; a tapped bird opens its detail.
 */
public class DetailAdapterFactory {

    /**
     * Private constructor: the class only offers the static create.
     */
    private DetailAdapterFactory() {
    }

    public static Adapter create(final RecyclerViewFragment fragment, final Activity activity) {
        // The listener looks the bird up in the fragment's adapter data at click time, by
        // position. It is attached to the Bird row type only, so the cast to Bird holds for the
        // rows it serves.
        return new AdapterBuilder(new ArrayList(), Bird.class)
                .addRowTypeWithClickListener(Bird.class, BirdViewHolder.class, R.layout.item_bird_in_pair,
                        (view, position) -> BirdDetailActivity.start(activity, ((Bird) fragment.getDataFromAdapter().get(position)).getId()))
                .addRowType(HeaderTitleAndCount.class, HeaderTitleCountViewHolder.class, R.layout.header_title_count)
                .addRowType(HeaderTitle.class, HeaderViewHolder.class, R.layout.item_header_title)
                .addRowType(HeaderPairButton.class, HeaderPairButtonViewHolder.class, R.layout.header_pair_buttons)
                .build();
    }
}
