/*
 * Stream filter over bird ids that keeps an id only when no TreatmentBird in currentBirds carries
 * it. replaceBirds passes the treatment's current rows, so the kept ids are the ones to insert.
 */
package treatment;

import java.util.List;
import java.util.function.Predicate;

public final class TreatmentBirdPredicate implements Predicate {

    public final TreatmentBirdRepository repository;
    public final List currentBirds;

    public TreatmentBirdPredicate(
            final TreatmentBirdRepository repository,
            final List currentBirds) {
        this.repository = repository;
        this.currentBirds = currentBirds;
    }

    @Override
    public final boolean test(final Object idBird) {
        return TreatmentBirdRepository.isNewBird(repository, currentBirds, (Long) idBird);
    }
}
