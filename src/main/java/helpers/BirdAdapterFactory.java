/*
 * Builds the adapter for a paged bird list. It maps Bird items to clickable bird rows, HeaderYear
 * to coloured year headers and HeaderResults to the results header, and it adds a footer row type.
 * Each item is matched to its holder and layout by its class.
 */
package helpers;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.view.model.HeaderResults;
import com.telvelix.mybirds.view.model.HeaderYear;
import com.telvelix.mybirds.view.vh.BirdViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderColouredYearViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import java.util.ArrayList;

/**
 * Adapter of a paged bird list: birds under year headers, after a results header.
 */
public class BirdAdapterFactory {

    private BirdAdapterFactory() {
    }

    public static Adapter create(Adapter.OnItemClickListener birdClickListener) {
        // The adapter's list starts as a new empty raw ArrayList, so it holds nothing until items
        // are added.
        return new AdapterBuilder(new ArrayList(), Bird.class)
                .addRowTypeWithClickListener(Bird.class, BirdViewHolder.class, R.layout.item_bird_in_pair, birdClickListener)
                .addRowType(HeaderYear.class, HeaderColouredYearViewHolder.class, R.layout.cardview_header_year)
                .addRowType(HeaderResults.class, HeaderViewHolder.class, R.layout.header_search_result)
                .addFooterRowType()
                .build();
    }
}
