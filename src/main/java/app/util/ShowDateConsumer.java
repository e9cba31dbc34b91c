package app.util;

import com.telvelix.mybirds.arq.adapter.in.treatments.single.form.TreatmentFormFragment;

import java.util.List;
import java.util.function.IntConsumer;

/** Shows the date at each given position of the treatment form's day boxes. */
public class ShowDateConsumer implements IntConsumer {

    private final TreatmentFormFragment fragment;
    private final List dates;

    public ShowDateConsumer(TreatmentFormFragment fragment, List dates) {
        this.fragment = fragment;
        this.dates = dates;
    }

    @Override
    public void accept(int position) {
        TreatmentFormFragment.showDateAt(fragment, dates, position);
    }
}
