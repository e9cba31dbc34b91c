/*
 * Builds the repositories and services over one DAO session and checks them end to end: saving
 * species, birds, pairs, clutches, categories and expenses, then reading them back through the
 * same services. setUp wires the objects in dependency order: repositories over DAOs, a
 * CacheCoordinator over six of them, then the managers, with BirdService built before EggManager,
 * which takes it. The newBird helper saves through BirdService, so each test sees what the save
 * rules do to a bird, such as upper-casing its ring.
 */
package app.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import app.birds.Observation;
import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.CategoryRepository;
import app.birds.query.ClutchRepository;
import app.birds.query.ContactRepository;
import app.birds.query.EggRepo;
import app.birds.query.ExpenseRepo;
import app.birds.query.MutationRepo;
import app.birds.query.NoteRepository;
import app.birds.query.PairRepo;
import app.birds.query.SpecieRepository;
import app.birds.query.VarietyRepository;
import app.di.MybirdsDaoMaster;
import app.utils.SystemUtils;

import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Category;
import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.Egg;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.model.entities.Expense;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.model.entities.Sex;
import com.telvelix.mybirds.model.entities.Specie;

import contacts.ContactLookup;

import helpers.AppHelper;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import paging.PageRequest;
import treatment.TreatmentBirdRepository;

/** The services over a database made from the shipped db.sql, wired as DaoFactory and ServiceModule do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServicesTest {

    private DaoSession session;
    private BirdQueries birdQueries;
    private SpecieManager specieManager;
    private BirdService birdService;
    private PairService pairService;
    private EggManager eggManager;
    private CategoryManager categoryManager;
    private ExpenseService expenseService;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The database is opened by name through the app's own open helper, so the schema that
        // helper creates is the one under test.
        SQLiteDatabase db = new MybirdsDaoMaster.MybirdsOpenHelper(context, "mybirds", null).getWritableDatabase();
        session = new MybirdsDaoMaster(db).newSession();
        // One private preferences file is handed to every service that reads settings, so they all
        // share it within a test.
        SharedPreferences preferences = context.getSharedPreferences("test", Context.MODE_PRIVATE);

        birdQueries = new BirdQueries(session.getBirdDao());
        EggRepo eggRepo = new EggRepo(session.getEggDao());
        PairRepo pairRepo = new PairRepo(session.getPairDao(), session);
        ClutchRepository clutchRepo = new ClutchRepository(session.getClutchDao());
        SpecieRepository specieRepo = new SpecieRepository(session.getSpecieDao());
        NoteRepository pictureRepo = new NoteRepository(session.getPictureDao());
        ExpenseRepo expenseRepo = new ExpenseRepo(session.getExpenseDao());
        // The cache coordinator gets the same repository instances that the services below use,
        // not separate ones.
        CacheCoordinator cache = new CacheCoordinator(birdQueries, eggRepo, pairRepo, pictureRepo, clutchRepo, specieRepo);

        ContactManager contactManager = new ContactManager(new ContactRepository(session.getContactDao()),
                new ContactLookup(context.getContentResolver()));
        PictureManager pictureManager = new PictureManager(pictureRepo, context.getContentResolver(), birdQueries, cache,
                context, preferences);
        specieManager = new SpecieManager(specieRepo, birdQueries, new MutationRepo(session.getMutationDao()),
                new VarietyRepository(session.getVarietyDao()), preferences, new AppHelper(context, new SystemUtils()), cache);
        birdService = new BirdService(birdQueries, session.getContestDao(), session.getNoteDao(), contactManager,
                pictureManager, eggRepo, cache, preferences, pairRepo,
                new TreatmentBirdRepository(session.getTreatmentBirdDao()));
        pairService = new PairService(pairRepo, birdQueries, clutchRepo, eggRepo, cache, preferences);
        // EggManager takes the BirdService built above, which is why birdService must be created
        // first.
        eggManager = new EggManager(clutchRepo, eggRepo, birdService, preferences, cache);
        categoryManager = new CategoryManager(new CategoryRepository(session.getCategoryDao()), expenseRepo);
        expenseService = new ExpenseService(expenseRepo, new BirdSaleManager(birdQueries, contactManager));
    }

    /**
     * GregorianCalendar counts months from zero, so month 4 becomes index 3, and date(2024, 4, 2)
     * is 2 April 2024 at local midnight.
     */
    private static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    /**
     * Sets only the fields the tests depend on. createBird returns the stored bird, whose id the
     * tests then use for pairs and lookups.
     */
    private Bird newBird(String ring, Sex sex, Specie specie, Date ringing) {
        Bird bird = new Bird();
        bird.setID(ring);
        bird.setSex(sex);
        bird.setSpecieId(specie.getId());
        bird.setBirdStatus(BirdStatus.AVAILABLE);
        bird.setRingingDate(ringing);
        return birdService.createBird(bird);
    }

    @Test
    public void storesASpecieBirdsAPairAndAClutchAndReadsThemBack() {
        Specie specie = new Specie(null, "Gouldian finch", 15, 9);
        // The specie is saved first so its id exists when the birds and the pair refer to it.
        specieManager.saveSpecie(specie);
        Bird male = newBird("es-101", Sex.MALE, specie, date(2024, 4, 2));
        Bird female = newBird("ES-102", Sex.FEMALE, specie, date(2024, 4, 3));

        Pair pair = new Pair();
        pair.setMaleId(male.getId());
        pair.setFemaleId(female.getId());
        pair.setSpecieIdDescendant(specie.getId());
        pair.setBeginning(date(2025, 2, 1));
        pair.setCage("7");
        pairService.savePair(pair);
        // Asks for a clutch of three eggs on the saved pair. The assertions below expect three
        // eggs, all counted as incubating.
        Clutch clutch = eggManager.createClutch(pair.getId(), 3, true);

        // The ring was saved as "es-101" and reads back as "ES-101", so saving upper-cases it.
        assertEquals("ES-101", birdService.loadBird(male.getId()).getID());
        // The female was created AVAILABLE; saving the pair changed her status to PAIRED.
        assertEquals(BirdStatus.PAIRED, birdService.loadBird(female.getId()).getBirdStatus());
        // Sorted by DATE, the female (ringed 3 April) comes before the male (ringed 2 April), so
        // this sort puts the latest ringing date first. Sorted by RING, ES-101 comes first.
        List birds = birdService.listBirds(null, new PageRequest(0, 10), Bird.Sort.DATE);
        assertEquals("ES-102", ((Bird) birds.get(0)).getID());
        assertEquals("ES-101", ((Bird) birdService.listBirds(null, new PageRequest(0, 10), Bird.Sort.RING).get(0)).getID());
        assertEquals(2, specieManager.countBirdsOfSpecie(specie.getId()));
        assertTrue(specieManager.listSpecies().stream().anyMatch(s -> "Gouldian finch".equals(((Specie) s).getNameKey())));

        // The pair returned with details has its male bird loaded, not only the male's id.
        Pair stored = pairService.getPairDetails(pair.getId());
        assertEquals("ES-101", stored.getMale().getID());
        assertEquals(1, pairService.listPairs(null, new PageRequest(0, 10), Pair.Sort.DATE).size());
        assertEquals(pair.getId(), pairService.getPairOfClutch(clutch.getId()).getId());

        List eggs = eggManager.listEggsByClutch(clutch.getId());
        assertEquals(3, eggs.size());
        assertEquals(3, eggManager.countEggsWithStatus(EggStatus.INCUBATING));
        List incubating = eggManager.listIncubatingClutches(new PageRequest(0, 10));
        // The incubating clutch row counts the three new eggs.
        assertEquals(3, ((Observation) incubating.get(0)).getCount());
        assertEquals(1, eggManager.listClutchesOfPair(pair.getId()).size());

        // Ringing the first egg creates a chick whose father is the pair's male. The pair then
        // lists exactly one chick.
        Bird chick = eggManager.ringEgg(((Egg) eggs.get(0)).getId(), "ES-201", date(2025, 3, 1));
        assertEquals(male.getId(), chick.getFatherId());
        assertEquals(1, pairService.listChicks(pair.getId()).size());
    }

    @Test
    public void enforcesUniqueRingsPerYearAndRefusesDeletesInUse() {
        Specie specie = new Specie(null, "Java sparrow", 14, 8);
        specieManager.saveSpecie(specie);
        Bird male = newBird("JS-1", Sex.MALE, specie, date(2024, 5, 10));
        Bird female = newBird("JS-2", Sex.FEMALE, specie, date(2024, 5, 10));

        // a ring may be used again in another year only
        assertTrue(birdService.findConflictingBird("js-1", null, date(2024, 11, 30)).isPresent());
        // The lower-case "js-1" above still found JS-1, so ring matching ignores case. Passing the
        // male's own id as the second argument leaves him out of the check.
        assertFalse(birdService.findConflictingBird("JS-1", male.getId(), date(2024, 11, 30)).isPresent());
        // 30 November 2024 falls in the ringing year and 1 January 2025 in the next, so only the
        // latter frees the ring.
        assertFalse(birdService.findConflictingBird("JS-1", null, date(2025, 1, 1)).isPresent());
        assertTrue(specieManager.specieNameTaken("Java sparrow", null));
        // The name check skips the specie whose id is passed, so a specie never clashes with its
        // own name.
        assertFalse(specieManager.specieNameTaken("Java sparrow", specie.getId()));

        // a specie with birds, a bird in a pair, a category with expenses are in use
        assertTrue(specieManager.countBirdsOfSpecie(specie.getId()) > 0);
        // Before any pair exists the male has no parent links. After savePair, hasPairs turns true
        // and this check turns false.
        assertTrue(birdService.hasNoParentLinks(male.getId()));
        Pair pair = new Pair(null, male.getId(), female.getId(), specie.getId(), date(2025, 1, 5), null, "3", null, null);
        pairService.savePair(pair);
        assertTrue(pairService.hasPairs(male.getId()));
        assertFalse(birdService.hasNoParentLinks(male.getId()));

        Category category = new Category(null, "Seed", "#00FF00");
        categoryManager.saveCategory(category);
        assertFalse(categoryManager.hasExpenses(category.getId()));
        // The expense of 12.50 is dated now, so it falls inside the statistics window below.
        expenseService.saveExpense(new Expense(null, new BigDecimal("12.50"), category.getId(), null, new Date()));
        assertTrue(categoryManager.hasExpenses(category.getId()));
        assertTrue(categoryManager.categoryNameExists(null, "Seed"));

        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -1);
        // BigDecimal.equals compares scale as well as value, so the total must be exactly -12.5
        // with one decimal place. The 12.50 expense appears negated in the statistics for the
        // window from one day ago to now.
        assertEquals(new BigDecimal("-12.5"), expenseService.getStatistics(from, Calendar.getInstance()).getTotalAmount());
    }
}
