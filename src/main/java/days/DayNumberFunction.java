package days;

import com.telvelix.mybirds.model.entities.TreatmentDate;

import java.util.function.Function;

/** The day of a treatment's single day. */
public final class DayNumberFunction implements Function {

    @Override
    public Object apply(Object treatmentDate) {
        return ((TreatmentDate) treatmentDate).getDate();
    }
}
