/*
 * Serves treatment types through greenDAO and implements three interfaces at once: listing,
 * saving, name checks and deletion of types come from TypeDao, and the count of treatments per
 * type comes from TreatmentDao.
 */
package treatment;

import com.telvelix.mybirds.model.entities.TreatmentDao;
import com.telvelix.mybirds.model.entities.Type;
import com.telvelix.mybirds.model.entities.TypeDao;

import dao.CountStore;
import dao.TypeQuery;
import dao.TypeStore;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/** Treatment types by name, and how many treatments are of each. */
public class TreatmentTypeRepository implements TypeQuery, TypeStore, CountStore {

    private final TypeDao typeDao;
    private final TreatmentDao treatmentDao;

    public TreatmentTypeRepository(final TypeDao typeDao, final TreatmentDao treatmentDao) {
        this.typeDao = typeDao;
        this.treatmentDao = treatmentDao;
    }

    @Override
    public List loadTypes() {
        // Sorted by name in ascending order.
        return typeDao.queryBuilder().orderAsc(TypeDao.Properties.Name).list();
    }

    @Override
    public void saveType(final Type type) {
        typeDao.save(type);
    }

    /** Whether a type other than the given one has the name. */
    @Override
    public boolean typeExists(final String name, final Long id) {
        // The name must match exactly, since eq does no pattern matching.
        QueryBuilder<Type> builder = typeDao.queryBuilder().where(TypeDao.Properties.Name.eq(name));
        // A null id means the type is new, so any type with the name counts. Otherwise the type
        // itself is excluded: renaming type 3 to its own name finds nothing.
        if (id != null) {
            builder.where(TypeDao.Properties.Id.notEq(id));
        }
        return builder.count() > 0;
    }

    @Override
    public long countByTypeId(final Long typeId) {
        // Counts the treatment rows whose TypeId equals typeId.
        return treatmentDao.queryBuilder().where(TreatmentDao.Properties.TypeId.eq(typeId)).count();
    }

    @Override
    public void deleteType(final Long typeId) {
        // Removes only the type row by its key; no treatments are touched here.
        typeDao.deleteByKey(typeId);
    }
}
