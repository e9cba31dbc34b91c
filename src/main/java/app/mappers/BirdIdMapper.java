/*
 * A raw Function from a TreatmentBird to its bird id. Any other input throws ClassCastException.
 */
package app.mappers;

import com.telvelix.mybirds.model.entities.TreatmentBird;

import java.util.function.Function;

public final class BirdIdMapper implements Function {

    @Override
    public Object apply(Object treatmentBird) {
        return ((TreatmentBird) treatmentBird).getBirdId();
    }
}
