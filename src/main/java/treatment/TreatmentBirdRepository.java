/*
 * Keeps the birds linked to a treatment in step with a requested list of bird ids, working on
 * TREATMENT_BIRD rows through greenDAO. replaceBirds loads the treatment's current rows and works
 * out which rows to delete and which new rows to insert, using small predicate and function
 * objects. It then writes both sets. The public static methods are the bridges those objects call
 * back into.
 */
package treatment;

import dao.AttachmentStore;

import com.telvelix.mybirds.model.entities.TreatmentBird;
import com.telvelix.mybirds.model.entities.TreatmentBirdDao;

import java.util.stream.Collectors;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TreatmentBirdRepository implements AttachmentStore {

    private final TreatmentBirdDao dao;

    public TreatmentBirdRepository(final TreatmentBirdDao dao) {
        this.dao = dao;
    }

    public static boolean isNewBird(
            final TreatmentBirdRepository repository,
            final List currentBirds,
            final Long idBird) {
        return repository.notContainsBird(currentBirds, idBird);
    }

    public static boolean isNotInList(final List birdIds, final TreatmentBird t) {
        return isBirdNotInList(birdIds, t);
    }

    public static TreatmentBird newTreatmentBird(final Long treatmentId, final Long idBird) {
        return createTreatmentBird(treatmentId, idBird);
    }

    public static boolean hasBirdId(final Long birdId, final TreatmentBird t) {
        return matchesBirdId(birdId, t);
    }

    private static List findBirdsToRemove(
            final List newBirds,
            final List currentBirds) {
        // Keeps current rows whose bird id is not in newBirds; birds present in both lists are
        // left untouched.
        return (List) currentBirds.stream()
                .filter(new SpeciesPredicate(newBirds))
                .collect(Collectors.toList());
    }

    private List createMissingBirds(
            final Long treatmentId,
            final List newBirds,
            final List currentBirds) {
        // Example: current rows for birds 1 and 2 with birdIds [2, 3] give one removal (bird 1)
        // and one new row (bird 3); bird 2 keeps its existing row.
        return (List) newBirds.stream()
                .filter(new TreatmentBirdPredicate(this, currentBirds))
                .map(new TreatmentIdFunction(treatmentId))
                .collect(Collectors.toList());
    }

    private boolean containsBird(
            final List currentBirds,
            final Long idBird) {

        return currentBirds.stream()
                .filter(new BirdIdPredicate(idBird))
                .findFirst()
                .isPresent();
    }

    private static boolean isBirdNotInList(final List birdIds, final TreatmentBird t) {
        return !birdIds.contains(t.getBirdId());
    }

    private boolean notContainsBird(
            final List currentBirds,
            final Long idBird) {

        return !containsBird(currentBirds, idBird);
    }

    private static TreatmentBird createTreatmentBird(
            final Long treatmentId,
            final Long idBird) {

        return new TreatmentBird(null, treatmentId, idBird);
    }

    private static boolean matchesBirdId(final Long birdId, final TreatmentBird t) {
        return t.getBirdId().equals(birdId);
    }

    @Override
    public void replaceBirds(final Long treatmentId, final List birdIds) {
        final QueryBuilder queryBuilder = dao.queryBuilder();
        // Restricting the query to this treatment keeps other treatments' rows out of both the
        // removal and the comparison sets.
        queryBuilder.where(TreatmentBirdDao.Properties.TreatmentId.eq(treatmentId));

        final List currentBirds = queryBuilder.list();
        final List birdsToBeRemoved = findBirdsToRemove(birdIds, currentBirds);
        final List birdsToBeAdded = createMissingBirds(treatmentId, birdIds, currentBirds);

        // The two sets never share a bird id, since one holds ids outside birdIds and the other
        // ids from it; a bird id repeated in birdIds yields one inserted row per occurrence.
        dao.deleteInTx(birdsToBeRemoved);
        dao.insertInTx(birdsToBeAdded);
    }

    /** Deletes the treatments whose only bird is the given one. */
    @Override
    public void deleteForBird(Long birdId) {
        String sql = "DELETE FROM TREATMENT\n" +
                "WHERE _id IN (\n" +
                "    SELECT TREATMENT_ID\n" +
                "    FROM TREATMENT_BIRD\n" +
                "    GROUP BY TREATMENT_ID\n" +
                "    HAVING COUNT(*) = 1 AND BIRD_ID =?\n" +
                ");\n";
        // Example: treatment 5 linked to birds 7 and 8 forms a group of two, so deleting for bird
        // 7 keeps it, while a treatment linked only to bird 7 is removed. The id is bound as a
        // string parameter.
        dao.getDatabase().execSQL(sql, new String[]{String.valueOf(birdId)});
    }

}
