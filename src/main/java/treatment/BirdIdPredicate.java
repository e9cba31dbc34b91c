/*
 * Keeps TreatmentBird rows whose bird id equals birdId, compared with equals so Long values match
 * by value; containsBird uses it.
 */
package treatment;

import com.telvelix.mybirds.model.entities.TreatmentBird;

import java.util.function.Predicate;

public final class BirdIdPredicate implements Predicate {

    public final Long birdId;

    public BirdIdPredicate(final Long birdId) {
        this.birdId = birdId;
    }

    @Override
    public final boolean test(final Object t) {
        return TreatmentBirdRepository.hasBirdId(birdId, (TreatmentBird) t);
    }
}
