/*
 * Raw Function adapter that casts each input to Treatment and turns it into a row through
 * TreatmentExporter.rowOf with the held exporter.
 */
package app.export;

import com.telvelix.mybirds.model.entities.Treatment;

import java.util.function.Function;

public final class TreatmentRowFunction implements Function {
    public final TreatmentExporter exporter;

    public TreatmentRowFunction(TreatmentExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public final Object apply(Object obj) {
        return TreatmentExporter.rowOf(exporter, (Treatment) obj);
    }
}
