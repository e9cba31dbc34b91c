package app.inject;

import android.content.SharedPreferences;

import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.model.entities.Sex;

import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.ClutchRepository;
import app.birds.query.EggRepo;
import app.birds.query.PairRepo;

import app.filter.PairingSearchFilter;

import app.media.NullSafe;

import paging.PageRequest;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class PairService {

    private final PairRepo birdDao;
    private final BirdQueries birdRepository;
    private final ClutchRepository eggRepository;
    private final EggRepo nestRepository;
    private final CacheCoordinator pairEventDao;
    private final SharedPreferences preferences;

    public PairService(PairRepo birdDao, BirdQueries birdRepository, ClutchRepository eggRepository, EggRepo nestRepository, CacheCoordinator pairEventDao, SharedPreferences preferences) {
        this.birdDao = birdDao;
        this.birdRepository = birdRepository;
        this.eggRepository = eggRepository;
        this.nestRepository = nestRepository;
        this.pairEventDao = pairEventDao;
        this.preferences = preferences;
    }

    private void deletePairData(Long pairId, Database db, Pair pair) {
        nestRepository.deleteByClutch(pairId, db);
        eggRepository.clearFosterPair(pairId, db);
        eggRepository.deleteByPair(pairId, db);
        birdDao.delete(pairId, db);

        if (pair.isActive()) {
            setBirdStatusOccupied(db, "", pair.getMaleId(), BirdStatus.AVAILABLE, 0);
            setBirdStatusOccupied(db, "", pair.getFemaleId(), BirdStatus.AVAILABLE, 0);
        }
    }

    private void setBirdStatus(Database db, String cage, Long birdId, BirdStatus status) {
        birdDao.updateStatus(db, cage, birdId, status, false, 0);
    }

    private void setBirdStatusOccupied(Database db, String cage, Long birdId, BirdStatus status, int quantity) {
        birdDao.updateStatus(db, cage, birdId, status, true, quantity);
    }

    public long countBirds(PairingSearchFilter filter) {
        return birdDao.countFiltered(filter);
    }

    public long countEggs(Long pairId) {
        return eggRepository.countByPair(pairId);
    }

    public long countChicks(Long pairId) {
        return nestRepository.countByPair(pairId);
    }

    public long countPairs(Long birdId) {
        return birdDao.countByBird(birdId);
    }

    public void deletePair(Long pairId) {
        Database db = birdDao.getSession().getDatabase();
        Pair pair = birdDao.load(pairId); //get before deleting

        db.beginTransaction();
        try {
            deletePairData(pairId, db, pair);
            db.setTransactionSuccessful();

            pairEventDao.clearAll();
        } finally {
            db.endTransaction();
        }
    }

    public List listPairs(PairingSearchFilter filter, PageRequest page, Pair.Sort sort) {
        return birdDao.list(filter, page, sort);
    }

    public List listPairsForBird(Long birdId, Long pairId, PageRequest page) {
        return birdDao.listForBird(birdId, pairId, page);
    }

    public List listChicks(Long pairId) {
        return birdRepository.listByPair(pairId);
    }

    public Pair getPair(Long pairId) {
        return birdDao.find(pairId);
    }

    public Pair getPairDetails(Long pairId) {
        return birdDao.findDetails(pairId);
    }

    public List listFemaleBirds(Long pairId, Long femaleId, String cage, PageRequest page) {
        return birdRepository.listPairableBirds(pairId, Sex.FEMALE, femaleId, cage, page);
    }

    public List listMaleBirds(Long pairId, Long maleId, String cage, PageRequest page) {
        return birdRepository.listPairableBirds(pairId, Sex.MALE, maleId, cage, page);
    }

    public List findPairsByIds(Long maleId, Long femaleId) {
        return birdDao.findByIds(maleId, femaleId);
    }

    public List listAvailablePairs(Long maleId, Long femaleId) {
        return birdDao.listAvailable(maleId, femaleId);
    }

    public Pair.Sort getSortOrder() {
        return Pair.Sort.valueOf(preferences.getString("pairSorting", Pair.Sort.DATE.name()));
    }

    public boolean hasOffspring(Long pairId) {
        return birdDao.hasOffspring(pairId);
    }

    public boolean hasEggs(Long pairId) {
        return eggRepository.hasFosterPair(pairId);
    }

    public boolean isPairChanged(Long pairId, Pair pair) {
        boolean updateParents = false;

        if (pairId != null) {
            Pair storedPair = birdDao.load(pairId);

            if (!NullSafe.equal(storedPair.getSpecieIdDescendant(), pair.getSpecieIdDescendant())
                || !storedPair.getMaleId().equals(pair.getMaleId())
                || !storedPair.getFemaleId().equals(pair.getFemaleId())) {

                //update parents only if the pair already has events
                if (birdDao.countEvents(pairId) > 0) {
                    updateParents = true;
                }
            }
        }
        return updateParents;
    }

    public Pair savePair(Pair pair) {
        birdDao.getSession().getDatabase().beginTransaction();
        try {
            if (pair.getId() != null) {
                //get original values
                Pair originPair = birdDao.load(pair.getId());

                //reset male if changing parents
                if (!originPair.getMaleId().equals(pair.getMaleId())) {
                    setBirdStatusOccupied(birdDao.getSession().getDatabase(), "", originPair.getMaleId(), BirdStatus.AVAILABLE, 1);
                }
                //reset female if changing parents
                if (!originPair.getFemaleId().equals(pair.getFemaleId())) {
                    setBirdStatusOccupied(birdDao.getSession().getDatabase(), "", originPair.getFemaleId(), BirdStatus.AVAILABLE, 1);
                }

                boolean pairChanged = isPairChanged(pair.getId(), pair);
                //save
                if (pairChanged) {
                    birdDao.updateParents(pair);
                }

                birdDao.save(pair);
            } else {
                Long maleId = birdDao.insert(pair);
                pair.setId(maleId);
            }

            //set birds status
            setBirdStatus(birdDao.getSession().getDatabase(), pair.getCage(), pair.getMaleId(), BirdStatus.PAIRED);
            setBirdStatus(birdDao.getSession().getDatabase(), pair.getCage(), pair.getFemaleId(), BirdStatus.PAIRED);

            pairEventDao.clearPairs();

            birdDao.getSession().getDatabase().setTransactionSuccessful();
        } finally {
            birdDao.getSession().getDatabase().endTransaction();
        }
        return pair;
    }

    public void setSortOrder(Pair.Sort order) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("pairSorting", order.name());
        editor.apply();
    }

    public void endPair(Long pairId) {
        birdDao.getSession().getDatabase().beginTransaction();
        try {
            Pair bDto = birdDao.load(pairId);
            bDto.setEnd(new Date());
            birdDao.save(bDto);

            //set birds status
            setBirdStatusOccupied(birdDao.getSession().getDatabase(), "", bDto.getMaleId(), BirdStatus.AVAILABLE, 0);
            setBirdStatusOccupied(birdDao.getSession().getDatabase(), "", bDto.getFemaleId(), BirdStatus.AVAILABLE, 0);

            pairEventDao.clearPairs();

            birdDao.getSession().getDatabase().setTransactionSuccessful();
        } finally {
            birdDao.getSession().getDatabase().endTransaction();
        }
    }

}
