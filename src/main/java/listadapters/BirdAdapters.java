package listadapters;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.view.model.HeaderResults;
import com.telvelix.mybirds.view.model.HeaderTitleAndCount;
import com.telvelix.mybirds.view.model.HeaderYear;
import com.telvelix.mybirds.view.vh.headers.HeaderColouredYearViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderTitleCountViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import java.util.ArrayList;
import java.util.Map;

/**
 * Adapters of paged lists of sold or bought birds: a results header, then the birds under the
 * headers of their years, or of their months with the month's total.
 */
public class BirdAdapters {

    private BirdAdapters() {
    }

    /**
     * @param viewHolderClass the holder of a bird row, which shows its date and price
     * @param yearHeaders     true for year headers, false for month headers with totals
     * @param injections      values for the holder's injected fields (currencySymbol)
     */
    public static AdapterBuilder create(Class viewHolderClass, Adapter.OnItemClickListener listener,
                                        boolean yearHeaders, Map injections) {
        AdapterBuilder builder = new AdapterBuilder(new ArrayList(), Bird.class)
                .addRowTypeWithClickListenerAndInjections(Bird.class, viewHolderClass, R.layout.row_bird_transaction,
                        listener, injections)
                .addRowType(HeaderResults.class, HeaderViewHolder.class, R.layout.header_search_result);
        if (yearHeaders) {
            builder.addRowType(HeaderYear.class, HeaderColouredYearViewHolder.class, R.layout.cardview_header_year);
        } else {
            builder.addRowType(HeaderTitleAndCount.class, HeaderTitleCountViewHolder.class, R.layout.header_title_count);
        }
        return builder.addFooterRowType();
    }
}
