/*
 * Manages breeding pairs on top of greenDAO repositories: queries and counts, the saved sort
 * order, and the paths that create, edit, end and delete pairs. Each of those four paths opens a
 * transaction on the pair repository's database, updates the pair, its related rows and bird
 * statuses, clears cached pair data and marks the transaction successful, so endTransaction in the
 * finally block commits it or, after an exception, rolls it back. Bird status goes through
 * updateStatus, with setBirdStatus passing false and zero and setBirdStatusOccupied passing true
 * and a quantity.
 */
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

    private final PairRepo pairRepository;
    private final BirdQueries birdRepository;
    private final ClutchRepository clutchRepository;
    private final EggRepo eggRepository;
    private final CacheCoordinator cacheCoordinator;
    private final SharedPreferences preferences;

    public PairService(PairRepo pairRepository, BirdQueries birdRepository, ClutchRepository clutchRepository, EggRepo eggRepository, CacheCoordinator cacheCoordinator, SharedPreferences preferences) {
        this.pairRepository = pairRepository;
        this.birdRepository = birdRepository;
        this.clutchRepository = clutchRepository;
        this.eggRepository = eggRepository;
        this.cacheCoordinator = cacheCoordinator;
        this.preferences = preferences;
    }

    /**
     * Removes dependents before the pair: eggs, then foster-pair references in clutches, then the
     * pair's clutches, then the pair itself. Birds of an active pair go back to AVAILABLE; those
     * of an inactive pair are left unchanged.
     */
    private void deletePairData(Long pairId, Database db, Pair pair) {
        eggRepository.deleteByPair(pairId, db);
        clutchRepository.clearFosterPair(pairId, db);
        clutchRepository.deleteByPair(pairId, db);
        pairRepository.delete(pairId, db);

        if (pair.isActive()) {
            setBirdStatusOccupied(db, "", pair.getMaleId(), BirdStatus.AVAILABLE, 0);
            setBirdStatusOccupied(db, "", pair.getFemaleId(), BirdStatus.AVAILABLE, 0);
        }
    }

    private void setBirdStatus(Database db, String cage, Long birdId, BirdStatus status) {
        pairRepository.updateStatus(db, cage, birdId, status, false, 0);
    }

    private void setBirdStatusOccupied(Database db, String cage, Long birdId, BirdStatus status, int quantity) {
        pairRepository.updateStatus(db, cage, birdId, status, true, quantity);
    }

    public long countBirds(PairingSearchFilter filter) {
        return pairRepository.countFiltered(filter);
    }

    public long countEggs(Long pairId) {
        return clutchRepository.countByPair(pairId);
    }

    public long countChicks(Long pairId) {
        return eggRepository.countByPair(pairId);
    }

    public long countPairs(Long birdId) {
        return pairRepository.countBySpecie(birdId);
    }

    public void deletePair(Long pairId) {
        Database db = pairRepository.getSession().getDatabase();
        // Read before the transaction because deletePairData needs the active flag and bird ids
        // after the row is gone.
        Pair pair = pairRepository.load(pairId); //get before deleting

        db.beginTransaction();
        try {
            deletePairData(pairId, db, pair);
            db.setTransactionSuccessful();

            // Caches are cleared only after success is marked, so a failed delete leaves them in
            // place.
            cacheCoordinator.clearAll();
        } finally {
            db.endTransaction();
        }
    }

    public List listPairs(PairingSearchFilter filter, PageRequest page, Pair.Sort sort) {
        return pairRepository.list(filter, page, sort);
    }

    public List listPairsForBird(Long birdId, Long pairId, PageRequest page) {
        return pairRepository.listExcluding(birdId, pairId, page);
    }

    public List listChicks(Long pairId) {
        return birdRepository.listByPair(pairId);
    }

    public Pair getPairOfClutch(Long clutchId) {
        return pairRepository.find(clutchId);
    }

    public Pair getPairDetails(Long pairId) {
        return pairRepository.findDetails(pairId);
    }

    public List listFemaleBirds(Long pairId, Long specieId, String startsWith, PageRequest page) {
        return birdRepository.listPairableBirds(pairId, Sex.FEMALE, specieId, startsWith, page);
    }

    public List listMaleBirds(Long pairId, Long specieId, String startsWith, PageRequest page) {
        return birdRepository.listPairableBirds(pairId, Sex.MALE, specieId, startsWith, page);
    }

    public List findPairsByIds(Long maleId, Long pairId) {
        return pairRepository.findByIds(maleId, pairId);
    }

    public List listAvailablePairs(Long maleId, Long femaleId) {
        return pairRepository.listBetween(maleId, femaleId);
    }

    public Pair.Sort getSortOrder() {
        // Falls back to DATE when nothing is stored; a stored name that is not a Sort constant
        // makes valueOf throw IllegalArgumentException.
        return Pair.Sort.valueOf(preferences.getString("pairSorting", Pair.Sort.DATE.name()));
    }

    public boolean hasPairs(Long birdId) {
        return pairRepository.hasPairs(birdId);
    }

    public boolean hasEggs(Long pairId) {
        return clutchRepository.hasFosterPair(pairId);
    }

    /**
     * True only for an existing pair whose species descendant, male or female differs from the
     * stored row and that already has ringed eggs; a null pairId or an unchanged pair gives false.
     */
    public boolean isPairChanged(Long pairId, Pair pair) {
        boolean updateParents = false;

        if (pairId != null) {
            Pair storedPair = pairRepository.load(pairId);

            // NullSafe.equal covers a null species descendant; male and female ids are compared
            // with equals on the stored values, so those must be non-null.
            if (!NullSafe.equal(storedPair.getSpecieIdDescendant(), pair.getSpecieIdDescendant())
                || !storedPair.getMaleId().equals(pair.getMaleId())
                || !storedPair.getFemaleId().equals(pair.getFemaleId())) {

                //update parents only if the pair already has events
                if (pairRepository.countRingedEggs(pairId) > 0) {
                    updateParents = true;
                }
            }
        }
        return updateParents;
    }

    public Pair savePair(Pair pair) {
        pairRepository.getSession().getDatabase().beginTransaction();
        try {
            if (pair.getId() != null) {
                //get original values
                Pair originPair = pairRepository.load(pair.getId());

                //reset male if changing parents
                if (!originPair.getMaleId().equals(pair.getMaleId())) {
                    // A replaced male or female is released to AVAILABLE with quantity 1 before
                    // the current birds are marked PAIRED below.
                    setBirdStatusOccupied(pairRepository.getSession().getDatabase(), "", originPair.getMaleId(), BirdStatus.AVAILABLE, 1);
                }
                //reset female if changing parents
                if (!originPair.getFemaleId().equals(pair.getFemaleId())) {
                    setBirdStatusOccupied(pairRepository.getSession().getDatabase(), "", originPair.getFemaleId(), BirdStatus.AVAILABLE, 1);
                }

                // Runs before save, while load can still return the stored values to compare
                // against.
                boolean pairChanged = isPairChanged(pair.getId(), pair);
                //save
                if (pairChanged) {
                    pairRepository.updateParents(pair);
                }

                pairRepository.save(pair);
            } else {
                Long maleId = pairRepository.insert(pair);
                // insert returns the new row id, which is written back so the returned pair
                // carries it.
                pair.setId(maleId);
            }

            //set birds status
            setBirdStatus(pairRepository.getSession().getDatabase(), pair.getCage(), pair.getMaleId(), BirdStatus.PAIRED);
            setBirdStatus(pairRepository.getSession().getDatabase(), pair.getCage(), pair.getFemaleId(), BirdStatus.PAIRED);

            cacheCoordinator.clearPairs();

            pairRepository.getSession().getDatabase().setTransactionSuccessful();
        } finally {
            pairRepository.getSession().getDatabase().endTransaction();
        }
        return pair;
    }

    public void setSortOrder(Pair.Sort order) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("pairSorting", order.name());
        editor.apply();
    }

    public void endPair(Long pairId) {
        pairRepository.getSession().getDatabase().beginTransaction();
        try {
            Pair bDto = pairRepository.load(pairId);
            // Ending stamps the current time as the end date and frees both birds with quantity 0,
            // the same release used when an active pair is deleted.
            bDto.setEnd(new Date());
            pairRepository.save(bDto);

            //set birds status
            setBirdStatusOccupied(pairRepository.getSession().getDatabase(), "", bDto.getMaleId(), BirdStatus.AVAILABLE, 0);
            setBirdStatusOccupied(pairRepository.getSession().getDatabase(), "", bDto.getFemaleId(), BirdStatus.AVAILABLE, 0);

            cacheCoordinator.clearPairs();

            pairRepository.getSession().getDatabase().setTransactionSuccessful();
        } finally {
            pairRepository.getSession().getDatabase().endTransaction();
        }
    }

}
