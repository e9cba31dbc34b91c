/*
 * Wraps a greenDAO MutationDao for mutations grouped by specie: a name-uniqueness check within one
 * specie, a listing ordered by type, and saves and deletes that go straight through the DAO.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.Mutation;
import com.telvelix.mybirds.model.entities.MutationDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import streams.Streams;

public class MutationRepo {
    private final MutationDao dao;

    public MutationRepo(MutationDao dao) {
        this.dao = dao;
    }

    private void deleteMutation(Mutation m) {
        dao.deleteByKey(m.getId());
    }

    public void deleteById(Long id) {
        dao.deleteByKey(id);
    }

    public void deleteMutationsOfSpecie(Long specieId) {
        QueryBuilder<Mutation> query = dao.queryBuilder();
        query.where(MutationDao.Properties.SpecieId.eq(specieId));
        // Matching mutations are loaded first and then deleted one key at a time, so an empty
        // result deletes nothing.
        Streams.of(query.list()).forEach(this::deleteMutation);
    }

    public boolean isMutationNameTaken(String name, Long id, Long specieId) {
        QueryBuilder<Mutation> filter = dao.queryBuilder();
        // A null id means the name is being checked for a new mutation; with an id, that row is
        // left out, so a mutation keeping its own name is not reported as taken.
        if (id != null) {
            filter.where(MutationDao.Properties.Id.notEq(id));
        }
        filter.where(MutationDao.Properties.SpecieId.eq(specieId));
        filter.where(MutationDao.Properties.Name.eq(name));

        return filter.count() > 0;
    }

    public List listMutationsOfSpecie(Long specieId) {
        QueryBuilder<Mutation> query = dao.queryBuilder();
        query.orderDesc(MutationDao.Properties.Type);
        query.where(MutationDao.Properties.SpecieId.eq(specieId));
        return query.list();
    }

    public void saveMutation(Mutation mutation) {
        dao.save(mutation);
    }
}
