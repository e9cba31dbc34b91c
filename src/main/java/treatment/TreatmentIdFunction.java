/*
 * Maps each bird id from the stream to a new TreatmentBird linked to the fixed treatmentId, ready
 * for insertion.
 */
package treatment;

import java.util.function.Function;

public final class TreatmentIdFunction implements Function {

    public final Long treatmentId;

    public TreatmentIdFunction(final Long treatmentId) {
        this.treatmentId = treatmentId;
    }

    @Override
    public final Object apply(final Object idBird) {
        return TreatmentBirdRepository.newTreatmentBird(treatmentId, (Long) idBird);
    }
}
