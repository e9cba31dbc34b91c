/*
 * Maps a TreatmentDate to its calendar day in the device's time zone through
 * DateUtils.toLocalDate. A null date throws.
 */
package app.mappers;

import app.media.DateUtils;

import com.telvelix.mybirds.model.entities.TreatmentDate;

import java.time.LocalDate;
import java.util.function.Function;

public final class LocalDateMapper implements Function<TreatmentDate, LocalDate> {

    @Override
    public LocalDate apply(TreatmentDate treatmentDate) {
        return DateUtils.toLocalDate(treatmentDate.getDate());
    }
}
