/*
 * Consumer that hands each TreatmentDate to the dao's save; saveAll uses it to store a whole list.
 */
package treatment;

import com.telvelix.mybirds.model.entities.TreatmentDate;
import com.telvelix.mybirds.model.entities.TreatmentDateDao;

import java.util.function.Consumer;

public final class TreatmentDateSaver implements Consumer {

    public final TreatmentDateDao dao;

    public TreatmentDateSaver(final TreatmentDateDao dao) {
        this.dao = dao;
    }

    @Override
    public final void accept(final Object treatmentDate) {
        dao.save((TreatmentDate) treatmentDate);
    }
}
