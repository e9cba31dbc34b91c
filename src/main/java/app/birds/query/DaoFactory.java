/*
 * Dagger module that builds the data-access objects from one DaoSession. Most methods wrap a
 * session DAO in a new repository. contestDao and noteDao hand out session DAOs directly, and
 * pairSchedule takes the raw database. The treatment store interfaces come from casting an already
 * provided TreatmentRepository or TypeQuery. Methods using new build a fresh object per call, so
 * any sharing depends on how the graph scopes these bindings.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.ContestDao;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.NoteDao;

import dao.AttachmentStore;
import dao.CountStore;
import dao.DateStore;
import dao.TreatmentRepository;
import dao.TreatmentStore;
import dao.TypeQuery;
import dao.TypeStore;

import treatment.TreatmentBirdRepository;
import treatment.TreatmentDateRepository;
import treatment.TreatmentTypeRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class DaoFactory {

    @Provides
    protected BirdQueries birdRepo(DaoSession session) {
        return new BirdQueries(session.getBirdDao());
    }

    @Provides
    protected CategoryRepository categoryRepo(DaoSession session) {
        return new CategoryRepository(session.getCategoryDao());
    }

    @Provides
    protected ClutchRepository clutchRepo(DaoSession session) {
        return new ClutchRepository(session.getClutchDao());
    }

    @Provides
    protected ContactRepository contactRepo(DaoSession session) {
        return new ContactRepository(session.getContactDao());
    }

    @Provides
    protected ContestDao contestDao(DaoSession session) { return session.getContestDao(); }

    @Provides
    protected EggRepo eggRepo(DaoSession session) {
        return new EggRepo(session.getEggDao());
    }

    @Provides
    protected PairSchedule pairSchedule(DaoSession session) {
        // PairSchedule runs raw SQL, so it gets the session's Database instead of a DAO.
        return new PairSchedule(session.getDatabase());
    }

    @Provides
    protected ExpenseRepo expenseRepo(DaoSession session) {
        return new ExpenseRepo(session.getExpenseDao());
    }

    @Provides
    protected MutationRepo mutationRepo(DaoSession session) {
        return new MutationRepo(session.getMutationDao());
    }

    @Provides
    protected NoteDao noteDao(DaoSession session) { return session.getNoteDao(); }

    @Provides
    protected PairRepo pairRepo(DaoSession session) {
        // PairRepo receives the whole session as well as its own DAO, unlike the other
        // repositories.
        return new PairRepo(session.getPairDao(), session);
    }

    @Provides
    protected NoteRepository pictureRepo(DaoSession session) {
        return new NoteRepository(session.getPictureDao());
    }

    @Provides
    protected SpecieRepository specieRepo(DaoSession session) {
        return new SpecieRepository(session.getSpecieDao());
    }

    @Provides
    protected VarietyRepository varietyRepo(DaoSession session) {
        return new VarietyRepository(session.getVarietyDao());
    }

    @Provides
    public TreatmentRepository treatmentRepo(DaoSession session) {
        // The created class is treatment.TreatmentRepository. It is written in full because the
        // simple name here means the imported dao type used as the return type.
        return new treatment.TreatmentRepository(session.getTreatmentDao());
    }

    @Provides
    public TreatmentStore treatmentStore(TreatmentRepository repository) {
        // TreatmentStore resolves to the TreatmentRepository instance passed in, cast. If that
        // object does not implement TreatmentStore, injection fails with ClassCastException.
        return (TreatmentStore) repository;
    }

    @Provides
    public DateStore dateStore(DaoSession session) {
        return new TreatmentDateRepository(session.getTreatmentDateDao());
    }

    @Provides
    public AttachmentStore attachmentStore(DaoSession session) {
        return new TreatmentBirdRepository(session.getTreatmentBirdDao());
    }

    @Provides
    public TypeQuery typeQuery(DaoSession session) {
        // The type repository is given both the type DAO and the treatment DAO.
        return new TreatmentTypeRepository(session.getTypeDao(), session.getTreatmentDao());
    }

    @Provides
    public TypeStore typeStore(TypeQuery typeQuery) {
        // TypeStore here, and CountStore below, are the passed TypeQuery instance cast to another
        // interface. This works only while that object implements them; otherwise it throws
        // ClassCastException.
        return (TypeStore) typeQuery;
    }

    @Provides
    public CountStore countStore(TypeQuery typeQuery) {
        return (CountStore) typeQuery;
    }
}
