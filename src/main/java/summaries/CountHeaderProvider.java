/*
 * Keeps the species initial-letter grouping of SpecieHeaderProvider and adds a results header with
 * an item count.
 */
package summaries;

import android.content.Context;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.view.model.HeaderResults;

import java.util.Optional;

/**
 * Species headers plus a results header with the number of items
 */
class CountHeaderProvider extends SpecieHeaderProvider {

    private final int count;
    private final Context context;


    CountHeaderProvider(Context context, int count) {
        this.count = count;
        this.context = context;

    }

    @Override
    public Optional<HeaderResults> getResultsHeader() {
        // The count both selects the plural form and fills the format argument, so a count of 3
        // gives the plural text with 3 in it.
        return Optional.of(new HeaderResults(context.getResources().getQuantityString(R.plurals.count_birds, count, count)));
    }
}
