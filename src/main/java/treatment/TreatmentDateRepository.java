/*
 * Stores TreatmentDate rows. saveAll saves them one by one through TreatmentDateSaver, and
 * deleteByTreatmentId removes every date of one treatment with raw SQL.
 */
package treatment;

import com.telvelix.mybirds.model.entities.TreatmentDateDao;

import dao.DateStore;

import java.util.List;

public class TreatmentDateRepository implements DateStore {

    /**
     * The column name comes from the dao properties, so the statement follows the mapped column.
     */
    private static final String DELETE_BY_TREATMENT_SQL = "DELETE FROM TREATMENT_DATE WHERE " + TreatmentDateDao.Properties.TreatmentId.columnName + " = ?";
    private final TreatmentDateDao dao;

    public TreatmentDateRepository(final TreatmentDateDao dao) {
        this.dao = dao;
    }

    @Override
    public void deleteByTreatmentId(Long treatmentId) {
        dao.getDatabase().execSQL(DELETE_BY_TREATMENT_SQL, new String[]{String.valueOf(treatmentId)});
    }

    @Override
    public void saveAll(final List treatmentDates) {
        treatmentDates.forEach(new TreatmentDateSaver(dao));
    }

}
