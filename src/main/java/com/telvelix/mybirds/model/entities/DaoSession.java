/*
 * Builds one data-access session over a greenDAO Database. For each of seventeen entity types it
 * takes the shared DaoConfig from the map it is given, makes a private copy with its own identity
 * scope, creates the DAO on that copy and registers it under the entity class. Callers reach each
 * DAO through its getter, and clear() empties every identity scope at once. Every config must
 * already be in the map, because each lookup is dereferenced as soon as it is made.
 */
package com.telvelix.mybirds.model.entities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each DAO's configuration. Each one holds the identity scope for its
     * entity type, which is why clear() works on these configs rather than on the DAOs.
     */
    private final DaoConfig birdDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig clutchDaoConfig;
    private final DaoConfig contactDaoConfig;
    private final DaoConfig contestDaoConfig;
    private final DaoConfig eggDaoConfig;
    private final DaoConfig expenseDaoConfig;
    private final DaoConfig mutationDaoConfig;
    private final DaoConfig noteDaoConfig;
    private final DaoConfig pairDaoConfig;
    private final DaoConfig pictureDaoConfig;
    private final DaoConfig specieDaoConfig;
    private final DaoConfig treatmentDaoConfig;
    private final DaoConfig treatmentBirdDaoConfig;
    private final DaoConfig treatmentDateDaoConfig;
    private final DaoConfig typeDaoConfig;
    private final DaoConfig varietyDaoConfig;

    /**
     * One DAO per entity, built once in the constructor and handed out unchanged by the getters
     * below. Each is given this session, the same object an Egg uses to look up BirdDao and
     * ClutchDao when it resolves its relations.
     */
    private final BirdDao birdDao;
    private final CategoryDao categoryDao;
    private final ClutchDao clutchDao;
    private final ContactDao contactDao;
    private final ContestDao contestDao;
    private final EggDao eggDao;
    private final ExpenseDao expenseDao;
    private final MutationDao mutationDao;
    private final NoteDao noteDao;
    private final PairDao pairDao;
    private final PictureDao pictureDao;
    private final SpecieDao specieDao;
    private final TreatmentDao treatmentDao;
    private final TreatmentBirdDao treatmentBirdDao;
    private final TreatmentDateDao treatmentDateDao;
    private final TypeDao typeDao;
    private final VarietyDao varietyDao;

    /**
     * type selects the identity-scope kind applied to all seventeen configs. daoConfigMap must
     * hold an entry for every DAO class below; a missing one makes get return null, and the clone
     * call then throws a NullPointerException before any DAO exists.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so initIdentityScope attaches a scope to the
        // copy and leaves the shared map entry untouched. Two sessions built from one map
        // therefore cache entities separately.
        birdDaoConfig = daoConfigMap.get(BirdDao.class).clone();
        birdDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        clutchDaoConfig = daoConfigMap.get(ClutchDao.class).clone();
        clutchDaoConfig.initIdentityScope(type);

        contactDaoConfig = daoConfigMap.get(ContactDao.class).clone();
        contactDaoConfig.initIdentityScope(type);

        contestDaoConfig = daoConfigMap.get(ContestDao.class).clone();
        contestDaoConfig.initIdentityScope(type);

        eggDaoConfig = daoConfigMap.get(EggDao.class).clone();
        eggDaoConfig.initIdentityScope(type);

        expenseDaoConfig = daoConfigMap.get(ExpenseDao.class).clone();
        expenseDaoConfig.initIdentityScope(type);

        mutationDaoConfig = daoConfigMap.get(MutationDao.class).clone();
        mutationDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        pairDaoConfig = daoConfigMap.get(PairDao.class).clone();
        pairDaoConfig.initIdentityScope(type);

        pictureDaoConfig = daoConfigMap.get(PictureDao.class).clone();
        pictureDaoConfig.initIdentityScope(type);

        specieDaoConfig = daoConfigMap.get(SpecieDao.class).clone();
        specieDaoConfig.initIdentityScope(type);

        treatmentDaoConfig = daoConfigMap.get(TreatmentDao.class).clone();
        treatmentDaoConfig.initIdentityScope(type);

        treatmentBirdDaoConfig = daoConfigMap.get(TreatmentBirdDao.class).clone();
        treatmentBirdDaoConfig.initIdentityScope(type);

        treatmentDateDaoConfig = daoConfigMap.get(TreatmentDateDao.class).clone();
        treatmentDateDaoConfig.initIdentityScope(type);

        typeDaoConfig = daoConfigMap.get(TypeDao.class).clone();
        typeDaoConfig.initIdentityScope(type);

        varietyDaoConfig = daoConfigMap.get(VarietyDao.class).clone();
        varietyDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because a greenDAO DAO takes
        // its identity scope from the config when it is constructed. Moving a constructor above
        // its config's initIdentityScope would leave that DAO without the chosen scope.
        birdDao = new BirdDao(birdDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        clutchDao = new ClutchDao(clutchDaoConfig, this);
        contactDao = new ContactDao(contactDaoConfig, this);
        contestDao = new ContestDao(contestDaoConfig, this);
        eggDao = new EggDao(eggDaoConfig, this);
        expenseDao = new ExpenseDao(expenseDaoConfig, this);
        mutationDao = new MutationDao(mutationDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        pairDao = new PairDao(pairDaoConfig, this);
        pictureDao = new PictureDao(pictureDaoConfig, this);
        specieDao = new SpecieDao(specieDaoConfig, this);
        treatmentDao = new TreatmentDao(treatmentDaoConfig, this);
        treatmentBirdDao = new TreatmentBirdDao(treatmentBirdDaoConfig, this);
        treatmentDateDao = new TreatmentDateDao(treatmentDateDaoConfig, this);
        typeDao = new TypeDao(typeDaoConfig, this);
        varietyDao = new VarietyDao(varietyDaoConfig, this);

        // registerDao maps each entity class to its DAO, so the base session's generic entity
        // operations can find the right DAO from an object's class. An entity class not listed
        // here has no DAO in this session.
        registerDao(Bird.class, birdDao);
        registerDao(Category.class, categoryDao);
        registerDao(Clutch.class, clutchDao);
        registerDao(Contact.class, contactDao);
        registerDao(Contest.class, contestDao);
        registerDao(Egg.class, eggDao);
        registerDao(Expense.class, expenseDao);
        registerDao(Mutation.class, mutationDao);
        registerDao(Note.class, noteDao);
        registerDao(Pair.class, pairDao);
        registerDao(Picture.class, pictureDao);
        registerDao(Specie.class, specieDao);
        registerDao(Treatment.class, treatmentDao);
        registerDao(TreatmentBird.class, treatmentBirdDao);
        registerDao(TreatmentDate.class, treatmentDateDao);
        registerDao(Type.class, typeDao);
        registerDao(Variety.class, varietyDao);
    }
    
    /**
     * Empties the cached entities of every identity scope, so later loads go back to the database
     * instead of returning objects cached earlier. It does not close the session, and the DAOs
     * stay usable.
     */
    public void clear() {
        birdDaoConfig.clearIdentityScope();
        categoryDaoConfig.clearIdentityScope();
        clutchDaoConfig.clearIdentityScope();
        contactDaoConfig.clearIdentityScope();
        contestDaoConfig.clearIdentityScope();
        eggDaoConfig.clearIdentityScope();
        expenseDaoConfig.clearIdentityScope();
        mutationDaoConfig.clearIdentityScope();
        noteDaoConfig.clearIdentityScope();
        pairDaoConfig.clearIdentityScope();
        pictureDaoConfig.clearIdentityScope();
        specieDaoConfig.clearIdentityScope();
        treatmentDaoConfig.clearIdentityScope();
        treatmentBirdDaoConfig.clearIdentityScope();
        treatmentDateDaoConfig.clearIdentityScope();
        typeDaoConfig.clearIdentityScope();
        varietyDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO instance created for this session, so repeated calls give
     * the same object.
     */
    public BirdDao getBirdDao() {
        return birdDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public ClutchDao getClutchDao() {
        return clutchDao;
    }

    public ContactDao getContactDao() {
        return contactDao;
    }

    public ContestDao getContestDao() {
        return contestDao;
    }

    public EggDao getEggDao() {
        return eggDao;
    }

    public ExpenseDao getExpenseDao() {
        return expenseDao;
    }

    public MutationDao getMutationDao() {
        return mutationDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public PairDao getPairDao() {
        return pairDao;
    }

    public PictureDao getPictureDao() {
        return pictureDao;
    }

    public SpecieDao getSpecieDao() {
        return specieDao;
    }

    public TreatmentDao getTreatmentDao() {
        return treatmentDao;
    }

    public TreatmentBirdDao getTreatmentBirdDao() {
        return treatmentBirdDao;
    }

    public TreatmentDateDao getTreatmentDateDao() {
        return treatmentDateDao;
    }

    public TypeDao getTypeDao() {
        return typeDao;
    }

    public VarietyDao getVarietyDao() {
        return varietyDao;
    }

}
