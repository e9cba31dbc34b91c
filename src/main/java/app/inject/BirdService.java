/*
 * Coordinates bird persistence. It creates, updates and deletes birds inside database transactions
 * and keeps their contests, notes, pictures, eggs and attachments in step. After writes it clears
 * the shared bird and pair caches, and it stores the list sort order in SharedPreferences. Writes
 * reach the database only through the injected repositories and DAOs. Picture files are removed
 * only after the database work has been marked successful.
 */
package app.inject;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Contest;
import com.telvelix.mybirds.model.entities.ContestDao;
import com.telvelix.mybirds.model.entities.IdentifyByLongAndBird;
import com.telvelix.mybirds.model.entities.Note;
import com.telvelix.mybirds.model.entities.NoteDao;
import com.telvelix.mybirds.model.entities.OriginStatus;
import com.telvelix.mybirds.model.entities.Picture;
import com.telvelix.mybirds.model.entities.Sex;

import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.EggRepo;
import app.birds.query.PairRepo;
import app.filter.BirdSearchFilter;
import paging.PageRequest;
import dao.AttachmentStore;
import streams.Maybe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class BirdService {

    /**
     * saveSortOrder writes this preference key and currentSort reads it, so the two must stay the
     * same.
     */
    private static final String BIRD_SORTING = "birdSorting";

    private final BirdQueries birdRepository;
    private final PairRepo pairRepository;
    private final CacheCoordinator cacheRefresher;
    private final ContestDao contestDao;
    private final NoteDao noteDao;
    private final ContactManager contactManager;
    private final PictureManager pictureStore;
    private final EggRepo eggRepository;
    private final SharedPreferences preferences;
    private final AttachmentStore attachmentStore;

    /**
     * Constructor.
     */
    public BirdService(final BirdQueries birdRepository, ContestDao contestDao,
                       NoteDao noteDao, ContactManager contactManager,
                       PictureManager pictureStore, EggRepo eggRepository,
                       CacheCoordinator cacheRefresher, SharedPreferences preferences, PairRepo pairRepository, AttachmentStore attachmentStore) {
        super();
        this.birdRepository = birdRepository;
        this.contestDao = contestDao;
        this.noteDao = noteDao;
        this.contactManager = contactManager;
        this.pictureStore = pictureStore;
        this.eggRepository = eggRepository;
        this.cacheRefresher = cacheRefresher;
        this.preferences = preferences;
        this.pairRepository = pairRepository;
        this.attachmentStore = attachmentStore;
    }

    /**
     * The enum name is stored so that currentSort can restore it with valueOf. apply() commits the
     * edit asynchronously and does not report failure.
     */
    public void saveSortOrder(final Bird.Sort sort) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(BIRD_SORTING, sort.name());
        editor.apply();
    }

    /**
     * Updates the bird and syncs its contests, notes and pictures.
     *
     * @param bird      bird to update
     * @param pictures  pictures to add
     * @param contests  list of contests
     * @param notes     list of notes
     */
    public void updateBird(final Bird bird, final List<Picture> pictures, final List<Contest> contests, final List<Note> notes) {
        // The ID is upper-cased before anything is saved, the same as in createBirdWithDetails, so
        // stored IDs are always upper case.
        bird.setModification(new Date());
        bird.setID(bird.getID().toUpperCase());
        // The stored bird is loaded before the transaction starts. Its current contests and notes
        // are the baseline that is compared against the new lists.
        Bird originalBird = findBird(bird.getId());

        final Database db = birdRepository.getSession().getDatabase();
        db.beginTransaction();
        try {
            // A null list leaves the existing contests and the awarded flag untouched, while an
            // empty list removes every contest. Deletion runs before saving so that only rows
            // missing from the new list are removed.
            if (contests != null) {
                deleteUnlisted(contests, originalBird.getContests(), contestDao);
                saveAll(contests, contestDao, bird.getId());
                setAwards(bird, contests);
            }

            if (notes != null) {
                deleteUnlisted(notes, originalBird.getNotes(), noteDao);
                saveAll(notes, noteDao, bird.getId());
            }

            contactManager.linkAllContacts(bird);
            // The paths returned here are files to drop from storage. They are deleted only after
            // the bird update and setTransactionSuccessful, so an earlier exception leaves the
            // files in place.
            List<String> picturesPathToRemove = pictureStore.addPicturesToBird(originalBird, pictures);

            birdRepository.updateBird(bird);
            db.setTransactionSuccessful();

            pictureStore.deletePictures(picturesPathToRemove);
            cacheRefresher.clearBirds();
            cacheRefresher.clearPairs();
            pictureStore.ensureAvatar(bird.getId());
        } finally {
            // Without setTransactionSuccessful, ending the transaction rolls back every write made
            // since beginTransaction.
            db.endTransaction();
        }
    }

    public long countBirds(BirdSearchFilter filter) {
        return this.birdRepository.countBirds(filter);
    }

    /**
     * Creates a bird with no pictures, contests or notes. The awarded flag is left as the caller
     * set it, because setAwards ignores a null list.
     */
    public Bird createBird(final Bird bird) {
        return createBirdWithDetails(bird, null, null, null);
    }
    /**
     * @param bird bird to insert
     * @param pictures bird's pictures
     * @param contests bird's contests
     * @param notes bird's notes
     * @return inserted bird
     */

    public Bird createBirdWithDetails(final Bird bird, List<Picture> pictures, final List<Contest> contests, final List<Note> notes) {
        // Creation and modification come from two separate Date calls and can differ by a few
        // milliseconds.
        bird.setCreation(new Date());
        bird.setModification(new Date());
        bird.setID(bird.getID().toUpperCase());
        // Birds saved with no origin default to OWN.
        if (bird.getOrigin() == null) {
        	bird.setOrigin(OriginStatus.OWN);
        }
        final Database db = birdRepository.getSession().getDatabase();
        db.beginTransaction();

        try {
            contactManager.linkAllContacts(bird);
            // The awarded flag is set before the insert so that it is stored in the same row.
            setAwards(bird, contests);
            // The generated key is written back onto the bird before attachChildren runs, because
            // each child row copies bird.getId().
            bird.setId(birdRepository.insertBird(bird));
            attachChildren(bird, pictures, contests, notes);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return bird;
    }

    /**
     * Null or empty lists are skipped. For pictures, the list returned by prepareNewPictures is
     * inserted instead of the caller's list, and its first element becomes the avatar.
     */
    private void attachChildren(Bird bird, List<Picture> pictures, List<Contest> contests, List<Note> notes) {
        if (pictures != null && !pictures.isEmpty()) {
            List<Picture> sanitized = pictureStore.prepareNewPictures(pictures);
            sanitized.get(0).setAvatar(true);
            sanitized.forEach(item -> attachPicture(bird, (Picture) item));
        }
        if (contests != null && !contests.isEmpty()) {
            contests.forEach(item -> attachContest(bird, (Contest) item));
        }
        if (notes != null && !notes.isEmpty()) {
            notes.forEach(item -> attachNote(bird, (Note) item));
        }
    }

    private void attachNote(Bird bird, Note note) {
        note.setBirdId(bird.getId());
        noteDao.insert(note);
    }

    private void attachContest(Bird bird, Contest contest) {
        contest.setBirdId(bird.getId());
        contestDao.insert(contest);
    }

    private void attachPicture(Bird bird, Picture item) {
        item.setBirdId(bird.getId());
        // The picture date is the insert time, whatever value the caller supplied.
        item.setDate(new Date());
        pictureStore.insertPicture(item);
    }

    private static boolean hasAward(Contest contest) {
        // TextUtils.isEmpty is true for both null and "", so neither counts as an award.
        return !TextUtils.isEmpty(contest.getAward());
    }

    private void setAwards(final Bird bird, final List<Contest> contests) {
        if (contests != null) {
            // The flag is true if at least one contest has a non-empty award. For example, awards
            // of null, "" and "Gold" give true, and an empty list gives false.
            bird.setAwarded(contests.stream().filter(item -> hasAward((Contest) item)).findFirst().isPresent());
        }
    }

    private void saveAll(List<? extends IdentifyByLongAndBird> records, AbstractDao dao, Long birdId) {
        records.forEach(item -> saveRecord(dao, birdId, (IdentifyByLongAndBird) item));
    }

    /**
     * A record with an id is updated and keeps its current bird link. A record without one is
     * linked to birdId and inserted, and the DAO then assigns its key.
     */
    private static void saveRecord(AbstractDao dao, Long birdId, IdentifyByLongAndBird item) {
        if (item.getId() != null) {
            dao.update(item);
        } else {
            item.setBirdId(birdId);
            dao.insert(item);
        }
    }

    /**
     * Each existing row that BirdSets.containsBird does not find in the new list is deleted by its
     * key. Rows that are only in the new list are left to saveAll.
     */
    private void deleteUnlisted(List<? extends IdentifyByLongAndBird> items, List<? extends IdentifyByLongAndBird> existing, AbstractDao parentDao) {
        existing.stream().filter(item -> isNotInList(items, (IdentifyByLongAndBird) item))
                .forEach(item -> deleteBirdRecord(parentDao, (IdentifyByLongAndBird) item));
    }

    private void deleteBirdRecord(AbstractDao dao, IdentifyByLongAndBird item) {
        dao.deleteByKey(item.getId());
    }

    private static boolean isNotInList(List<? extends IdentifyByLongAndBird> items, IdentifyByLongAndBird item) {
        return !BirdSets.containsBird(items, item);
    }

    /**
     * The transaction is opened before the lookup. When no bird exists, it is ended without being
     * marked successful, so nothing is committed.
     */
    public void deleteBird(final Long birdID) {
        final Database db = birdRepository.getSession().getDatabase();
        db.beginTransaction();
        Bird bird = birdRepository.loadBird(birdID);
        if (bird != null) {
            try {
                // collectPictures also deletes the bird's notes, contests, eggs and picture rows,
                // not just the file paths it returns.
                List<String> picturesPathToDelete = collectPictures(bird);
                // Files and attachments are removed before the bird row is deleted and the
                // transaction is marked successful.
                pictureStore.deletePictures(picturesPathToDelete);
                attachmentStore.deleteForBird(birdID);
                birdRepository.deleteBird(bird);
                db.setTransactionSuccessful();

                // Only the bird cache is cleared here, while updateBird also clears the pair
                // cache.
                cacheRefresher.clearBirds();
            } finally {
                db.endTransaction();
            }
        } else {
            db.endTransaction();
        }
    }

    /**
     * Each picture row is removed through the picture store and its full path is collected. The
     * notes and contests are then deleted in batches, followed by the bird's eggs.
     */
    private List<String> collectPictures(Bird bird) {
        List<String> picturesPathToDelete = new ArrayList<>();
        bird.getPictures().forEach(item -> addPictureFilePath(picturesPathToDelete, (Picture) item));
        noteDao.deleteInTx(bird.getNotes());
        contestDao.deleteInTx(bird.getContests());
        eggRepository.deleteByBird(bird.getId());
        return picturesPathToDelete;
    }

    private void addPictureFilePath(List<String> picturesPathToDelete, Picture item) {
        pictureStore.removePicture(item.getId());
        picturesPathToDelete.add(item.getFullPath());
    }

    /**
     * Looks up an existing bird that conflicts with the given values.
     *
     * @param ID       the bird ID
     * @param id       the bird db id
     * @param birdDate the bird date
     * @return the existing bird, if any
     */
    public Maybe findConflictingBird(final String ID, final Long id,
                            final Date birdDate) {
        // All three values are passed unchanged to the repository, which decides what counts as a
        // conflict.
        return this.birdRepository.findConflictingBird(ID, id, birdDate);
    }

    /**
     * @param filter filter criteria
     * @return a list of {@link Bird} matching criteria
     */
    public List listBirds(BirdSearchFilter filter, PageRequest page, Bird.Sort sort) {
        return birdRepository.listBirds(filter, page, sort);
    }

    /**
     * @param id bird id
     */
    public Bird findBird(final Long id) {
        return birdRepository.loadBird(id);
    }


    /**
     * @param id bird id
     */
    public Bird loadBird(final Long id) {
        // The bird cache is cleared before the load, which findBird does not do.
        cacheRefresher.clearBirds();
        return birdRepository.loadBird(id);
    }

    public List listMaleBirds(final Long excludedBirdId, final Long specieId, final String startsWith, final PageRequest pageRequest) {
        // The same query as listFemaleBirds with the sex fixed to MALE. The excluded id, species,
        // prefix and page are passed through.
        return birdRepository.listFilteredBirds(excludedBirdId, Sex.MALE, specieId, startsWith, pageRequest);
    }

    public List listFemaleBirds(final Long excludedBirdId, final Long specieId, final String startsWith, final PageRequest pageRequest) {
        return birdRepository.listFilteredBirds(excludedBirdId, Sex.FEMALE, specieId, startsWith, pageRequest);
    }

    /**
     * @return the available status
     */
    public BirdStatus availableStatus() {
        return BirdStatus.AVAILABLE;
    }

    /**
     * @return current bird sorting criteria
     */
    public Bird.Sort currentSort() {
        // When no sort has been saved the default is DATE. A stored string that is not a Sort
        // constant name makes valueOf throw IllegalArgumentException.
        return  Bird.Sort.valueOf(preferences.getString(BIRD_SORTING, Bird.Sort.DATE.name()));
    }

    /**
     * @return true if has birds
     */
    public boolean hasBirds() {
        // The null filter is passed to the repository count, and any result above zero means true.
        return this.birdRepository.countBirds(null) > 0;
    }

    /**
     * @return true if the bird hatched in a pair's clutch
     */
    public boolean hasParentPair(Long birdId) {
        // True when the pair repository finds a parent pair for this bird id.
        return this.pairRepository.findParentPair(birdId).isPresent();
    }

    public boolean hasNoParentLinks(Long birdId) {
        return this.birdRepository.hasNoParentLinks(birdId);
    }
}
