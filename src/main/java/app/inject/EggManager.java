/*
 * Manages clutches and their eggs. It creates a clutch with a given number of blank or incubating
 * eggs and keeps each egg's status date current when its status changes. It also starts
 * incubation, deletes eggs together with clutches left without them, assigns foster pairs, and
 * turns an egg into a ringed bird. The multi-step writes in createClutch and deleteEgg each run in
 * one database transaction taken from a repository session. Several writes clear the egg and
 * clutch caches through the cache coordinator. The default number of eggs for a new clutch is kept
 * in SharedPreferences.
 */
package app.inject;

import android.content.SharedPreferences;

import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.Egg;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.model.entities.Sex;

import app.birds.query.CacheCoordinator;
import app.birds.query.ClutchRepository;
import app.birds.query.EggRepo;

import java.util.Optional;

import java.util.stream.Collectors;

import paging.PageRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EggManager {

    private final ClutchRepository clutchRepository;
    private final EggRepo eggRepository;
    private final BirdService birdService;
    private final SharedPreferences preferences;
    private final CacheCoordinator cacheCoordinator;

    public EggManager(ClutchRepository clutchRepository, EggRepo eggRepository, BirdService birdService, SharedPreferences preferences, CacheCoordinator cacheCoordinator) {
        this.clutchRepository = clutchRepository;
        this.eggRepository = eggRepository;
        this.birdService = birdService;
        this.preferences = preferences;
        this.cacheCoordinator = cacheCoordinator;
    }

    public Bird ringEgg(Long eggId, String ringId, Date ringingDate) {
        cacheCoordinator.clearEggsAndClutches();
        Egg egg = eggRepository.loadDeep(eggId);
        Bird bird = new Bird();
        bird.setID(ringId);
        bird.setSpecieId(egg.getClutch().getPair().getSpecieIdDescendant());
        // Falls back to the mother's species when the pair names no species for its descendants.
        if (bird.getSpecieId() == null) {
            bird.setSpecieId(egg.getClutch().getPair().getFemale().getSpecieId());
        }
        bird.setBirdStatus(BirdStatus.AVAILABLE);
        bird.setRingingDate(ringingDate);
        bird.setHatchDate(egg.getHatchDate());
        bird.setSex(Sex.UNKNOWN);
        bird.setFatherId(egg.getClutch().getPair().getMaleId());
        bird.setMotherId(egg.getClutch().getPair().getFemaleId());
        Pair pair = egg.getClutch().getPair();
        // Variety is inherited only when both parents are the same species and have the same
        // non-null variety. For example, male 3/7 with female 3/7 gives variety 7, but male 3/7
        // with female 3/null gives none. Both parents must have a species id, since those are
        // unboxed here.
        if (pair.getMale().getSpecieId().longValue() == pair.getFemale().getSpecieId().longValue()
                && pair.getFemale().getVarietyId() != null
                && pair.getMale().getVarietyId() != null
                && pair.getMale().getVarietyId().longValue() == pair.getFemale().getVarietyId().longValue()) {
            bird.setVarietyId(pair.getMale().getVarietyId());
        }

        // The egg is linked to the id of the bird returned by createBird, not to the object built
        // above.
        bird = birdService.createBird(bird);
        egg.setBirdId(bird.getId());
        egg.setEggStatus(EggStatus.RINGED);
        egg.setStatusDate(new Date());
        eggRepository.save(egg);
        return bird;
    }

    public void saveEggCount(final int numberEggs) {
        SharedPreferences.Editor prefEditor = preferences.edit();
        prefEditor.putInt("numbereggs", numberEggs);
        // apply writes asynchronously; getEggCount reads the same key.
        prefEditor.apply();

    }

    public void saveEgg(final Egg egg) {
        if (egg.getId() != null) {
            Egg eggDb = eggRepository.load(egg.getId());
            // For an existing egg, the status date moves only when the status actually changes, so
            // saving it again unchanged keeps its date. A new egg always gets the current date. An
            // egg with an id must still load from the repository.
            if (eggDb.getEggStatus() != egg.getEggStatus()) {
                egg.setStatusDate(new Date());
            }
        } else {
            egg.setStatusDate(new Date());
        }
        eggRepository.save(egg);
        // The caches are cleared after the save, so later reads do not hold the old egg.
        cacheCoordinator.clearEggsAndClutches();
    }

    public void startClutchIncubation(Long clutchId) {
        // Only eggs without a status start incubating; eggs already in any status are left alone.
        // Each one is saved through saveEgg, where the change from null to INCUBATING gives it a
        // new status date.
        eggRepository.findByClutch(clutchId).stream()
                .filter(egg -> hasNoStatus((Egg) egg))
                .forEach(egg -> startIncubation((Egg) egg));
    }

    private void startIncubation(Egg egg) {
        egg.setStartIncubationDate(new Date());
        egg.setEggStatus(EggStatus.INCUBATING);
        saveEgg(egg);
    }

    private static boolean hasNoStatus(Egg e) {
        return e.getEggStatus() == null;
    }

    public int countEggsWithStatus(EggStatus eggStatus) {
        return eggRepository.countByStatus(eggStatus);
    }

    public Clutch createClutch(Long pairId, int numberEggs, boolean startIncubation) {
        Clutch clutch = new Clutch();
        clutch.setPairId(pairId);
        clutch.setCreation(new Date());
        // The clutch and all its eggs are inserted in one transaction. Anything thrown before
        // setTransactionSuccessful leaves endTransaction to roll both inserts back.
        clutchRepository.getSession().getDatabase().beginTransaction();
        try {
            clutchRepository.insertClutch(clutch);
            List<Egg> eggs = new ArrayList<>();
            // A numberEggs of zero or less inserts a clutch with an empty egg list.
            for (int i = 0; i < numberEggs; i++) {
                Egg egg = new Egg();
                if (startIncubation) {
                    egg.setStartIncubationDate(new Date());
                    egg.setEggStatus(EggStatus.INCUBATING);
                }
                // Uses the id the clutch holds after insertClutch, which is why the clutch is
                // inserted before the eggs are built.
                egg.setClutchId(clutch.getId());
                egg.setStatusDate(new Date());
                eggs.add(egg);
            }
            eggRepository.insertAll(eggs);
            clutch.setEggs(eggs);
            clutchRepository.getSession().getDatabase().setTransactionSuccessful();
        } finally {
            clutchRepository.getSession().getDatabase().endTransaction();
        }
        return clutch;
    }

    public void deleteClutch(Long clutchId) {
        clutchRepository.deleteClutch(clutchId);
    }

    public void deleteEgg(Long eggId) {
        try {
            eggRepository.getSession().getDatabase().beginTransaction();
            eggRepository.deleteEgg(eggId);
            // The cleanup of orphan clutches runs in the same transaction as the egg delete, so
            // the two commit or roll back together.
            clutchRepository.deleteOrphanClutches();
            eggRepository.getSession().getDatabase().setTransactionSuccessful();
            cacheCoordinator.clearEggsAndClutches();
        } finally {
            eggRepository.getSession().getDatabase().endTransaction();
        }
    }

    public void removeFosterPair(Long clutchId) {
        clutchRepository.setFosterPair(null, clutchId,
                clutchRepository.getSession().getDatabase());
        cacheCoordinator.clearEggsAndClutches();
    }

    public List listEggsByClutch(Long clutchId) {
        // Sorted in memory with the egg's effective-status-date comparator, so the repository's
        // order is not kept.
        return (List) eggRepository.findByClutch(clutchId).stream().sorted(new Egg.ComparatorEffectiveStatusDate()).collect(Collectors.toList());
    }

    public Clutch getClutch(Long clutchId) {
        return clutchRepository.getClutch(clutchId);
    }

    public List listClutchesOfPair(Long pairId) {
        return clutchRepository.getClutchesByPair(pairId);
    }

    public List listHatchedClutches(PageRequest pageRequest) {
        return clutchRepository.getHatchedClutches(pageRequest);
    }

    public List listIncubatingClutches(PageRequest pageRequest) {
        return clutchRepository.getIncubatingClutches(pageRequest);
    }

    public List listClutches(PageRequest pageRequest) {
        return clutchRepository.getAllClutches(pageRequest);
    }

    public int getEggCount() {
        // Gives 1 egg when no count has been saved yet.
        return preferences.getInt("numbereggs", 1);
    }

    public List listAllEggs() {
        return clutchRepository.listPairClutches();
    }

    public Optional getHatchDate(Long eggId) {
        // Empty when the egg has no hatch date; the egg must exist, because load's result is
        // dereferenced.
        return Optional.ofNullable(eggRepository.load(eggId).getHatchDate());
    }

    public void setFosterPair(long fosterPairId, long clutchId) {
        Clutch clutch = clutchRepository.getClutch(clutchId);
        clutch.setFosterPairId(fosterPairId);
        clutchRepository.setFosterPair(fosterPairId, clutchId,
                clutchRepository.getSession().getDatabase());
        cacheCoordinator.clearEggsAndClutches();
    }

    public boolean hasEggsWithoutStatus(Long clutchId) {
        // Stops at the first egg whose status is null; a clutch with no eggs gives false.
        return eggRepository.findByClutch(clutchId).stream()
                .filter(egg -> hasNoStatus((Egg) egg))
                .findFirst()
                .isPresent();
    }

    public boolean hasRingedEggs(Long clutchId) {
        return eggRepository.findByClutch(clutchId).stream()
                .filter(egg -> isRinged((Egg) egg)).findFirst()
                .isPresent();
    }

    private static boolean isRinged(Egg egg) {
        return egg.getEggStatus() == EggStatus.RINGED;
    }

    public boolean isFinalStatus(EggStatus eggStatus) {
        // Hatched, ringed and dead-before-ringing count as final. Every other status, and null,
        // does not.
        return eggStatus == EggStatus.HATCHED
                || eggStatus == EggStatus.RINGED
                || eggStatus == EggStatus.DEAD_BEFORE_RINGING;
    }

    public long getMaxClutchId() {
        return clutchRepository.getMaxClutchId();
    }

    public void saveEggWithClutch(Egg egg, Clutch clutch) {
        // The clutch is inserted only when no egg yet refers to its id. So the first egg saved
        // creates the clutch, and later eggs reuse it.
        if (eggRepository.countByClutch(clutch.getId()) == 0) {
            clutchRepository.insertClutch(clutch);
        }
        eggRepository.insert(egg);
        // Only the egg cache is cleared here, while ringEgg, saveEgg, deleteEgg and the
        // foster-pair methods clear both eggs and clutches.
        cacheCoordinator.clearEggs();
    }

}
