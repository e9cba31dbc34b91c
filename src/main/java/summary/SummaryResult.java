package summary;

import java.util.List;

/** One page of treatment summaries and the number of treatments matching the search. */
public class SummaryResult {

    private final List treatments;

    private final long count;

    public SummaryResult(List treatments, long count) {
        this.treatments = treatments;
        this.count = count;
    }

    public List getTreatments() {
        return treatments;
    }

    public long getCount() {
        return count;
    }
}
