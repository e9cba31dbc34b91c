/*
 * Checks ClutchRepository.getAllClutches against a fresh database that holds one pair with two
 * clutches: an older clutch with two dated eggs and a newer clutch with one egg. The test expects
 * one row per clutch, newest first, each with its egg count and a date, and then asks for a later
 * page. Entities are inserted parents first, because each child is built from the id that its
 * parent's insert wrote back.
 */
package app.birds.query;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.birds.Observation;
import app.di.MybirdsDaoMaster;

import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.Egg;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.model.entities.OriginStatus;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Specie;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import paging.PageRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClutchRepositoryTest {

    /**
     * Builds an unsaved bird of the given specie with every optional column left null. The id is
     * null, so the DAO assigns one on insert. The specie must already be inserted, because its id
     * is read here.
     */
    private static Bird newBird(String ring, Sex sex, Specie specie) {
        return new Bird(null, new Date(), new Date(), ring, specie.getId(), null, null, BirdStatus.PAIRED, null,
                sex, new Date(), "A1", null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, OriginStatus.OWN, null, null, false);
    }

    @Test
    public void listsEveryClutchNewestFirstWithItsEggs() {
        DaoSession session = new MybirdsDaoMaster(new MybirdsDaoMaster.MybirdsOpenHelper(
                RuntimeEnvironment.getApplication(), null, null).getWritableDatabase()).newSession();
        Specie specie = new Specie(null, "Gouldian finch", 15, 9);
        session.getSpecieDao().insert(specie);
        Bird male = newBird("M-1", Sex.MALE, specie);
        Bird female = newBird("F-1", Sex.FEMALE, specie);
        session.getBirdDao().insert(male);
        session.getBirdDao().insert(female);
        Pair pair = new Pair(null, male.getId(), female.getId(), specie.getId(), new Date(), null, "A1", "2", null);
        session.getPairDao().insert(pair);
        // The clutch dates are 1000 ms and 5000 ms after the epoch, so their order does not depend
        // on when the test runs.
        Clutch old = new Clutch(null, pair.getId(), null, new Date(1000L));
        Clutch laid = new Clutch(null, pair.getId(), null, new Date(5000L));
        session.getClutchDao().insert(old);
        session.getClutchDao().insert(laid);
        // The older clutch gets eggs dated 3000 and 2000, both later than the clutch's own 1000.
        // The expected row date of 2000 is therefore the earliest of its eggs' dates.
        session.getEggDao().insert(new Egg(null, new Date(3000L), null, null, null, old.getId(), EggStatus.INCUBATING, null));
        session.getEggDao().insert(new Egg(null, new Date(2000L), null, null, null, old.getId(), EggStatus.HATCHED, null));
        // This egg has no date in the slot the other eggs fill, only one in a later slot, and it
        // has no status. The newer clutch's row is expected to keep the clutch's own date of 5000.
        session.getEggDao().insert(new Egg(null, null, null, new Date(), null, laid.getId(), null, null));

        List<Observation> rows = new ClutchRepository(session.getClutchDao()).getAllClutches(new PageRequest(0, 10));

        assertEquals(2, rows.size());
        assertEquals(laid.getId(), rows.get(0).getClutchId());
        assertEquals(1, rows.get(0).getCount());
        assertEquals(new Date(5000L), rows.get(0).getDate());
        assertEquals(2, rows.get(1).getCount());
        assertEquals(new Date(2000L), rows.get(1).getDate());
        // A page request starting at 1 instead of 0 returns only one of the two clutch rows.
        assertEquals(1, new ClutchRepository(session.getClutchDao()).getAllClutches(new PageRequest(1, 10)).size());
    }
}
