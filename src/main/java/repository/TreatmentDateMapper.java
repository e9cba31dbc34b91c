/*
 * Function that turns each Date into a TreatmentDate linked to the captured treatment.
 * saveTreatment uses it to map a form's dates into rows for insertion.
 */
package repository;

import com.telvelix.mybirds.model.entities.Treatment;


import java.util.Date;
import java.util.function.Function;

public final class TreatmentDateMapper implements Function {
    public final Treatment treatment;

    public TreatmentDateMapper(Treatment treatment) {
        this.treatment = treatment;
    }

    /**
     * andThen and compose delegate to the default implementations of the j$ function helper.
     */
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object date) {
        // The treatment's id is read each time apply runs, not when the mapper is constructed.
        return TreatmentService.toTreatmentDate(treatment, (Date) date);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
