package app.mappers;

import app.media.DateUtils;

import com.telvelix.mybirds.model.entities.TreatmentDate;

import java.util.function.Function;

public final class LocalDateMapper implements Function {

    @Override
    public Object apply(Object treatmentDate) {
        return DateUtils.toLocalDate(((TreatmentDate) treatmentDate).getDate());
    }
}
