/*
 * Manages varieties, which belong to a species, through greenDAO: loading, saving, deleting, and
 * checking that a name is unique within its species.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.Variety;
import com.telvelix.mybirds.model.entities.VarietyDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import streams.Streams;

public class VarietyRepository {
    private final VarietyDao varietyDao;

    public VarietyRepository(VarietyDao varietyDao) {
        this.varietyDao = varietyDao;
    }

    private void deleteVariety(final Variety variety) {
        varietyDao.deleteByKey(variety.getId());
    }

    public void deleteVarietyById(final Long id) {
        varietyDao.deleteByKey(id);
    }

    /**
     * Loads the species' varieties first, then deletes them one by one by key, one DELETE per
     * variety; nothing happens when the species has none.
     */
    public void deleteVarietiesOfSpecie(final long specieId) {
        QueryBuilder<Variety> builder = varietyDao.queryBuilder();
        builder.where(VarietyDao.Properties.SpecieId.eq(specieId));
        List<Variety> varieties = builder.list();
        Streams.of(varieties).forEach(this::deleteVariety);
    }

    /**
     * greenDAO ANDs successive where calls, so this asks whether another variety of the same
     * species already has exactly this name; with a null varietyId every variety counts.
     */
    public boolean isVarietyNameTaken(String name, Long varietyId, Long specieId) {
        QueryBuilder<Variety> builder = varietyDao.queryBuilder();
        if (varietyId != null) {
            builder.where(VarietyDao.Properties.Id.notEq(varietyId));
        }
        builder.where(VarietyDao.Properties.SpecieId.eq(specieId));
        builder.where(VarietyDao.Properties.Name.eq(name));
        return builder.buildCount().count() > 0;
    }

    /**
     * Sorted by name ascending.
     */
    public List<Variety> getVarietiesOfSpecie(Long id) {
        return varietyDao.queryBuilder().orderAsc(VarietyDao.Properties.Name)
                .where(VarietyDao.Properties.SpecieId.eq(id)).list();
    }

    public Variety getVariety(Long varietyId) {
        return varietyDao.load(varietyId);
    }

    public void saveVariety(Variety variety) {
        varietyDao.save(variety);
    }
}
