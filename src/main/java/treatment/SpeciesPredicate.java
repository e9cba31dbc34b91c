/*
 * Stream filter for TreatmentBird rows. Through TreatmentBirdRepository.isNotInList it keeps rows
 * whose bird id is absent from birdIds, which replaceBirds then deletes.
 */
package treatment;

import com.telvelix.mybirds.model.entities.TreatmentBird;

import java.util.List;
import java.util.function.Predicate;

/**
 * El predicado acepta los registros de <i>treatment_bird</i> cuyas aves
 * no están en la lista que recibe.
 */
public final class SpeciesPredicate implements Predicate {

    public final List birdIds;

    public SpeciesPredicate(final List birdIds) {
        this.birdIds = birdIds;
    }

    @Override
    public final boolean test(final Object t) {
        return TreatmentBirdRepository.isNotInList(birdIds, (TreatmentBird) t);
    }
}
