/*
 * Groups birds by the year of their ringing date, emitting one year header per group with the year
 * as plain digits. Unless the count is -1, a results header shows the number of birds using the
 * count_year_bird plural resource. The grouper argument is not used; the year is recomputed from
 * the bird, so header and group always agree.
 */
package summaries;

import android.content.Context;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.view.model.HeaderResults;
import com.telvelix.mybirds.view.model.HeaderYear;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import sections.HeaderProvider;
import app.media.DateUtils;

class YearHeaderProvider implements HeaderProvider<Bird, Integer> {

    /**
     * -1 marks an unknown count and suppresses the results header; other values are cast to int
     * for the plural lookup.
     */
    private final long count;

    private final Context context;

    YearHeaderProvider(final long count, final Context context) {
        this.count = count;
        this.context = context;
    }

    @Override
    public Integer getGroup(final Bird bird) {
        return DateUtils.getYear(bird.getRingingDate());
    }

    @Override
    public List<HeaderYear> createHeaders(final Bird bird, final Integer yearGroup) {
        List<HeaderYear> headers = new ArrayList<>();
        headers.add(new HeaderYear(String.valueOf(getGroup(bird))));
        return headers;
    }

    @Override
    public Optional<HeaderResults> getResultsHeader() {
        if (this.count == -1) {
            return Optional.empty();
        } else {
            return Optional.of(new HeaderResults(context.getResources().getQuantityString(R.plurals.count_year_bird, (int)this.count, (int)this.count)));
        }
    }
}
