/*
 * Section headers for pairs, split by whether a pair has an end date and, for ended pairs, by the
 * year it began. Open pairs share one group titled by pairs_noend; ended pairs get a pairs_endmax
 * title when that section starts and a year header whenever the beginning year changes. DateRange
 * supplies the group identity these decisions depend on. A results header shows the pair count
 * unless the count is -1.
 */
package summaries;

import android.content.Context;

import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.view.model.HeaderResults;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import headers.HeaderTitle;
import sections.HeaderProvider;
import app.media.DateUtils;

/**
 * Section headers grouping pairs by whether they have ended and by the year they began
 */
class PairHeaderProvider implements HeaderProvider<Pair, PairHeaderProvider.DateRange> {

    /**
     * -1 marks an unknown count and suppresses the results header; other values are cast to int
     * for the plural lookup.
     */
    private final long count;

    private final Context context;

    PairHeaderProvider(final long count, final Context context) {
        this.count = count;
        this.context = context;
    }

    @Override
    public DateRange getGroup(final Pair pair) {
        return new DateRange(pair.getBeginning(), pair.getEnd());
    }

    @Override
    public List<HeaderTitle> createHeaders(final Pair pair, final DateRange grouper) {
        List<HeaderTitle> headers = new ArrayList<>();
        // With no grouper, an open pair gets only the no-end title, while an ended pair gets both
        // the ended title and its year.
        if (grouper == null) {
            if (pair.getEnd() == null) {
                headers.add(new HeaderTitle(context.getString(R.string.pairs_noend)));
            } else {
                headers.add(new HeaderTitle(context.getString(R.string.pairs_endmax)));
                headers.add(beginningHeader(pair));
            }

        } else if (grouper.getEnd() == null){
            headers.add(new HeaderTitle(context.getString(R.string.pairs_endmax)));
            headers.add(beginningHeader(pair));
        } else {
            headers.add(beginningHeader(pair));
        }
        return headers;
    }

    @Override
    public Optional<HeaderResults> getResultsHeader() {
        if (count == -1) {
            return Optional.empty();
        } else {
            return Optional.of(new HeaderResults(context.getResources().getQuantityString(R.plurals.count_pairs, (int)count, (int)count)));
        }
    }

    /**
     * Two ranges are equal when neither has an end, or when both have an end and begin in the same year.
     */
    public static class DateRange {

        private final Date beginning;
        private final Date end;

        DateRange(Date beginning, Date end) {
            this.beginning = beginning;
            this.end = end;
        }

        public Date getBeginning() {
            return beginning;
        }

        public Date getEnd() {
            return end;
        }

        /**
         * Open and ended ranges are never equal, end dates are never compared and beginnings are
         * compared by year only, so ended pairs begun in March and October of one year are equal;
         * beginning must be non-null for ended ranges.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof DateRange) {
                DateRange element = (DateRange)obj;
                if ((element.getEnd() == null && this.end == null) || (element.getEnd() != null && this.end != null &&
                        DateUtils.getYear(element.getBeginning()).equals(DateUtils.getYear(this.beginning)))) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Formats the beginning year as plain digits for the year header.
     */
    private HeaderTitle beginningHeader(Pair pair) {
        return new HeaderTitle(String.valueOf(DateUtils.getYear(pair.getBeginning())));
    }
}
