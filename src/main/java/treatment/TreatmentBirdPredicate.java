/*
 * Stream filter over bird ids that keeps an id only when no TreatmentBird in treatmentIds carries
 * it. replaceBirds passes the treatment's current rows, so the kept ids are the ones to insert.
 */
package treatment;

import java.util.List;
import java.util.function.Predicate;

public final class TreatmentBirdPredicate implements Predicate {

    public final TreatmentBirdRepository service;
    public final List treatmentIds;

    public TreatmentBirdPredicate(
            final TreatmentBirdRepository service,
            final List treatmentIds) {
        this.service = service;
        this.treatmentIds = treatmentIds;
    }

    @Override
    public final boolean test(final Object idBird) {
        return TreatmentBirdRepository.isNewBird(service, treatmentIds, (Long) idBird);
    }
}
