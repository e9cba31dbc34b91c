package app.util;

import com.telvelix.mybirds.arq.adapter.in.treatments.single.form.TreatmentFormFragment;

import java.util.function.IntConsumer;

/** Hides the treatment form's day box at each given position. */
public class HideDateConsumer implements IntConsumer {

    private final TreatmentFormFragment fragment;

    public HideDateConsumer(TreatmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(int position) {
        TreatmentFormFragment.hideDate(fragment, position);
    }
}
