/*
 * Builds the treatment and type services through BindingFactory on a real DAO session over a
 * Robolectric SQLite database, and checks them together. It saves a type through TypeService and
 * inserts a bird directly. It then saves one treatment over a date range and one on two single
 * days. Next it looks treatments up by bird, by day, by date span and by a label filter with
 * paging. Finally it removes the bird's treatment links and checks what remains. The same
 * TreatmentRepository fills two service parameters and the same TreatmentTypeRepository fills
 * three.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import app.birds.query.BirdQueries;
import app.di.MybirdsDaoMaster;
import app.filter.DateRangeSearchFilter;

import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.OriginStatus;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Type;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import model.TreatmentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import paging.PageRequest;
import summary.SummaryResult;
import treatment.TreatmentBirdRepository;
import treatment.TreatmentDateRepository;
import treatment.TreatmentRepository;
import treatment.TreatmentSummary;
import treatment.TreatmentTypeRepository;

/** Treatments and their types, wired as BindingFactory and DaoFactory do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TreatmentServiceTest {

    @Test
    public void savesTreatmentsOfABirdAndFindsThemByBirdDayAndFilter() {
        // Opens the app's "mybirds" database for writing inside the Robolectric application.
        SQLiteDatabase db = new MybirdsDaoMaster.MybirdsOpenHelper(RuntimeEnvironment.getApplication(), "mybirds", null)
                .getWritableDatabase();
        DaoSession session = new MybirdsDaoMaster(db).newSession();
        BindingFactory factory = new BindingFactory();
        TreatmentRepository treatments = new TreatmentRepository(session.getTreatmentDao());
        TreatmentService service = factory.createTreatmentService(treatments, treatments,
                new TreatmentDateRepository(session.getTreatmentDateDao()),
                new TreatmentBirdRepository(session.getTreatmentBirdDao()), new BirdQueries(session.getBirdDao()));
        TreatmentTypeRepository typeStore = new TreatmentTypeRepository(session.getTypeDao(), session.getTreatmentDao());
        TypeService types = factory.createTypeService(typeStore, typeStore, typeStore);

        Type type = new Type(null, "Vitamins", "weekly");
        types.saveType(type);
        // With a null id the name is found. With the type's own id it is not, so the id excludes
        // that type from the name check.
        assertTrue(types.typeExists("Vitamins", null));
        assertFalse(types.typeExists("Vitamins", type.getId()));
        Bird bird = new Bird();
        bird.setID("T-1");
        bird.setSex(Sex.MALE);
        bird.setBirdStatus(BirdStatus.AVAILABLE);
        bird.setOrigin(OriginStatus.OWN);
        bird.setRingingDate(new Date());
        bird.setCreation(new Date());
        bird.setModification(new Date());
        session.getBirdDao().insert(bird);
        // Holds the bird's primary key from getId(), which is not its ring from getID().
        List birdIds = Collections.singletonList(bird.getId());

        LocalDate day = LocalDate.of(2025, 3, 10);
        service.save(TreatmentData.builder().name("Calcium").typeId(type.getId()).birds(birdIds)
                .startRange(app.media.DateUtils.toDate(day)).endRange(app.media.DateUtils.toDate(day.plusDays(2))).build());
        service.save(TreatmentData.builder().name("Drops").birds(birdIds)
                .singleDays(Arrays.asList(app.media.DateUtils.toDate(day.plusDays(5)), app.media.DateUtils.toDate(day.plusDays(7)))).build());

        // Drops is expected first even though it was saved second; its last date, day+7, is later
        // than Calcium's day+2.
        List forBird = service.loadForBird(bird.getId());
        assertEquals(2, forBird.size());
        TreatmentSummary drops = (TreatmentSummary) forBird.get(0);
        assertEquals("Drops", drops.getName());
        assertEquals(day.plusDays(7), app.media.DateUtils.toLocalDate(drops.getLastDate()));
        // The second summary is Calcium, which carries the name of the type it was saved with.
        assertEquals("Vitamins", ((TreatmentSummary) forBird.get(1)).getTypeName());
        // day+1 lies inside Calcium's range, and day+6 falls between the two Drops days, so the
        // counts are 1 and 0.
        assertEquals(1, service.loadForDay(day.plusDays(1)).size());
        assertEquals(0, service.loadForDay(day.plusDays(6)).size());
        assertEquals(5, service.findBetween(day, day.plusDays(9)).size());

        DateRangeSearchFilter filter = new DateRangeSearchFilter();
        filter.setLabel("cal");
        // The label "cal" is expected to match "Calcium", asked for as page 0 with up to 10 rows.
        SummaryResult calcium = service.load(filter, new PageRequest(0, 10));
        assertEquals(1, calcium.getCount());
        // Round trip: the id from the filtered summary loads the full Calcium treatment.
        assertEquals("Calcium", service.load(((TreatmentSummary) calcium.getTreatments().get(0)).getId()).getName());
        // Only Calcium has the type; Drops was saved without a typeId.
        assertEquals(1, types.countTreatments(type.getId()));
        assertEquals("T-1", ((Bird) service.findBirdsByIds(birdIds).get(0)).getID());

        // deleting the bird takes the treatments given only to it
        new TreatmentBirdRepository(session.getTreatmentBirdDao()).deleteForBird(bird.getId());
        // The type's count falling from 1 to 0 shows the Calcium treatment itself was removed, not
        // only its link to the bird.
        assertEquals(0, service.loadForBird(bird.getId()).size());
        assertEquals(0, types.countTreatments(type.getId()));
    }
}
