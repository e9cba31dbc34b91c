/*
 * Builds and runs the bird-table queries of the app through one greenDAO BirdDao: loading and
 * saving single birds, search lists filtered by a BirdSearchFilter or ContactSearchFilter, family
 * lookups (offspring, grandparents, mates, siblings), counts, and monthly totals of purchases and
 * sales. Private builders turn a filter into a list of WhereConditions, and the public list, count
 * and sum methods then extend that list with paging, ordering or raw select columns. Where
 * greenDAO's builder cannot express a query, raw SQL fragments are used, either as
 * StringConditions or passed to GreenDaoQueries with positional parameters, so the parameter order
 * must follow the placeholder order of each fragment. Apart from two constant SQL strings built
 * once at class load, the only state is the DAO given to the constructor.
 */
package app.birds.query;

import android.database.Cursor;
import android.text.TextUtils;

import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdDao;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.ClutchDao;
import com.telvelix.mybirds.model.entities.Egg;
import com.telvelix.mybirds.model.entities.EggDao;
import com.telvelix.mybirds.model.entities.Note;
import com.telvelix.mybirds.model.entities.NoteDao;
import com.telvelix.mybirds.model.entities.OriginStatus;
import com.telvelix.mybirds.model.entities.PairDao;
import com.telvelix.mybirds.model.entities.Sex;

import app.birds.WeightMeasure;
import app.filter.BirdSearchFilter;
import app.filter.ContactSearchFilter;
import app.media.DateUtils;
import app.support.GreenDaoQueries;
import streams.Maybe;
import streams.Streams;
import paging.PageRequest;
import util.ListUtils;
import util.TextHelper;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.query.CountQuery;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class BirdQueries {

  /**
   * Counts the BIRD rows that name a bird as father or mother, plus the PAIR rows that name it as
   * male or female. All four placeholders take the same bird id, which is how hasNoParentLinks
   * binds them.
   */
  private static final String breedingCountSql;

  /**
   * Raw WHERE fragment that selects birds whose id is the other parent of any chick this bird
   * parented, or its partner in any PAIR row. UNION merges the four subqueries and drops
   * duplicates, and listMates binds the same bird id to all four placeholders.
   */
  private static final String mateIdsSql;

  static {
    breedingCountSql = "SELECT (           SELECT COUNT( * )              FROM BIRD            WHERE "
            + BirdDao.Properties.FatherId.columnName
            + " = ? OR                   "
            + BirdDao.Properties.MotherId.columnName
            + " = ?       )+      (           SELECT COUNT( * )              FROM PAIR            WHERE "
            + PairDao.Properties.MaleId.columnName
            + " = ? OR                   "
            + PairDao.Properties.FemaleId.columnName
            + " = ?       )       AS COUNT;";

    // A NULL from a chick with no recorded parent can end up in the union, but it cannot make the
    // IN test true, so it adds no rows.
    mateIdsSql = BirdDao.Properties.Id.columnName
            + " IN (           SELECT DISTINCT *              FROM (                      SELECT DISTINCT "
            + BirdDao.Properties.FatherId.columnName
            + "                        FROM BIRD                       WHERE "
            + BirdDao.Properties.MotherId.columnName
            + "= ?                      UNION                      SELECT DISTINCT "
            + BirdDao.Properties.MotherId.columnName
            + "                        FROM BIRD                       WHERE "
            + BirdDao.Properties.FatherId.columnName
            + "= ?                      UNION                      SELECT DISTINCT "
            + PairDao.Properties.MaleId.columnName
            + "                        FROM PAIR                       WHERE "
            + PairDao.Properties.FemaleId.columnName
            + "= ?                      UNION                      SELECT DISTINCT "
            + PairDao.Properties.FemaleId.columnName
            + "                        FROM PAIR                       WHERE "
            + PairDao.Properties.MaleId.columnName
            + "= ?                  )       )  ";

  }

  /**
   * Every query and write goes through this DAO; its session and database are also reached through
   * getSession and hasNoParentLinks.
   */
  private final BirdDao birdDao;

  /**
   * Compares the years that DateUtils.getYear gives for the bird's ringing date and for the given
   * date, using equals; findConflictingBird uses it to keep only clashes within one ring year.
   */
  private static boolean isRingedInYearOf(final Date date, final Bird b) {
    return DateUtils.getYear(b.getRingingDate()).equals(DateUtils.getYear(date));
  }

  public BirdQueries(final BirdDao dao) {
    this.birdDao = dao;
  }

  public AbstractDao getDao() {
    return birdDao;
  }

  public AbstractDaoSession getSession() {
    return birdDao.getSession();
  }

  /**
   * Clears the DAO's identity scope, so later loads build fresh entity instances from the database
   * instead of returning cached ones; listBoughtBirds calls it first.
   */
  void detachAll() {
    birdDao.detachAll();
  }

  private QueryBuilder newBirdQuery() {
    return birdDao.queryBuilder();
  }

  /**
   * Combines the filter into one WHERE on the bird table, and a null filter gives an unfiltered
   * query. With a colour text, the query joins notes on their bird id and keeps birds that have a
   * note whose title or content contains that text. distinct is set because a bird with two
   * matching notes would otherwise come back twice.
   */
  private QueryBuilder buildBirdQuery(final BirdSearchFilter filter) {
    QueryBuilder qb = birdDao.queryBuilder();
    if (filter != null) {
      if (!TextUtils.isEmpty(filter.getColour())) {
        qb.distinct().join(BirdDao.Properties.Id, Note.class,
                NoteDao.Properties.BirdId).whereOr(
                NoteDao.Properties.Title.like("%" + filter.getColour() + "%"),
                NoteDao.Properties.Content.like("%" + filter.getColour() + "%"));

      }

      ArrayList<WhereCondition> params = addFilterConditions(qb, filter);

      // where takes one condition plus varargs, so the first condition is removed from the list
      // before toArray to avoid passing it twice. With a non-null filter, addFilterConditions
      // always returns at least the sex and status conditions, and all of them end up ANDed.
      if (params.size() == 1) {
        qb.where(params.get(0));
      } else if (params.size() > 1) {
        qb.where(params.remove(0), params.toArray(new WhereCondition[params.size()]));
      }
    }
    return qb;
  }

  /**
   * Collects the filter's conditions for the caller to AND together. Variety and mutation are only
   * checked when a specie is chosen, so a variety without a specie is ignored. Text fields are
   * matched as substrings: name against ID (uppercased), notes against Genotype, place against
   * Phenotype, and ring code against Cage.
   */
  private ArrayList<WhereCondition> addFilterConditions(QueryBuilder qb, BirdSearchFilter filter) {
    ArrayList<WhereCondition> params = new ArrayList<>();

    // The sex and status restrictions are always present, so the filter's id sets decide which
    // sexes and statuses can appear at all.
    params.add(BirdDao.Properties.Sex.in(filter.getSexIds()));
    params.add(BirdDao.Properties.BirdStatus.in(filter.getStatusIds()));

    if (filter.getSpecie() != null) {
      params.add(BirdDao.Properties.SpecieId.eq(filter.getSpecie().getId()));
      if (filter.getVariety() != null) {
        params.add(BirdDao.Properties.VarietyId.eq(filter.getVariety().getId()));
      }
      if (filter.getMutation() != null) {
        params.add(BirdDao.Properties.MutationId.eq(filter.getMutation().getId()));
      }
    }
    if (!TextUtils.isEmpty(filter.getName())) {
      params.add(BirdDao.Properties.ID.like("%" + filter.getName().toUpperCase() + "%"));
    }
    if (!TextUtils.isEmpty(filter.getNotes())) {
      params.add(BirdDao.Properties.Genotype.like("%" + filter.getNotes() + "%"));
    }
    if (!TextUtils.isEmpty(filter.getPlace())) {
      params.add(BirdDao.Properties.Phenotype.like("%" + filter.getPlace() + "%"));

    }
    // A ring code also limits results to available, paired or for-sale birds. This is ANDed with
    // the status set above, so only statuses in both remain; for example, statuses {AVAILABLE,
    // SOLD} plus a ring code leave just AVAILABLE birds.
    if (!TextUtils.isEmpty(filter.getRingCode())) {
      params.add(BirdDao.Properties.Cage.like("%" + filter.getRingCode() + "%"));

      final Set ids = new LinkedHashSet<>(2);
      ids.add(BirdStatus.AVAILABLE.getId());
      ids.add(BirdStatus.PAIRED.getId());
      ids.add(BirdStatus.FOR_SALE.getId());
      params.add(BirdDao.Properties.BirdStatus.in(ids));
    }
    if (filter.getStartDate() != null) {
      params.add(BirdDao.Properties.RingingDate.ge(filter.getStartDate().getTime()));
    }

    // The end date goes to DateUtils.setEndOfDay before its time is read, and the call's result is
    // not used. The upper bound is therefore whatever that call leaves in the filter's Date
    // object.
    if (filter.getEndDate() != null) {
      DateUtils.setEndOfDay(filter.getEndDate());
      params.add(BirdDao.Properties.RingingDate.le(filter.getEndDate().getTime()));
    }
    return params;
  }

  /**
   * Adds the sex, specie, variety and name conditions that the bought and sold queries share; the
   * variety is only looked at when a specie is set.
   */
  private void addCommonConditions(ArrayList<WhereCondition> params,
                                            ContactSearchFilter filter) {
    params.add(BirdDao.Properties.Sex.in(filter.getSexIds()));
    if (filter.getSpecie() != null) {
      params.add(BirdDao.Properties.SpecieId.eq(filter.getSpecie().getId()));
      if (filter.getVariety() != null) {
        params.add(BirdDao.Properties.VarietyId.eq(filter.getVariety().getId()));
      }
    }
    if (!TextUtils.isEmpty(filter.getName())) {
      params.add(BirdDao.Properties.ID.like("%" + filter.getName().toUpperCase() + "%"));
    }
  }

  /**
   * Query for birds whose origin is BOUGHT, narrowed by the contact filter's purchase date range
   * and by an origin breeder matching the chosen contact. The origin condition is always added, so
   * a non-null filter gives at least two ANDed conditions (sex and origin). A null filter returns
   * every bird, not only bought ones.
   */
  private QueryBuilder buildBoughtQuery(final ContactSearchFilter filter) {
    QueryBuilder qb = newBirdQuery();
    if (filter != null) {
      ArrayList<WhereCondition> params = new ArrayList<>();

      addCommonConditions(params, filter);

      if (filter.getStartDate() != null) {
        params.add(BirdDao.Properties.BuyDate.ge(filter.getStartDate().getTime()));
      }
      if (filter.getEndDate() != null) {
        DateUtils.setEndOfDay(filter.getEndDate());
        params.add(BirdDao.Properties.BuyDate.le(filter.getEndDate().getTime()));
      }
      if (filter.getContact() != null) {
        params.add(BirdDao.Properties.OriginBreederId.eq(filter.getContact().getId()));
      }

      final Set ids = new LinkedHashSet<>(1);
      ids.add(OriginStatus.BOUGHT.getId());
      params.add(BirdDao.Properties.Origin.in(ids));

      if (params.size() == 1) {
        qb.where(params.get(0));
      } else if (params.size() > 1) {
        qb.where(params.remove(0), params.toArray(new WhereCondition[params.size()]));
      }
    }
    return qb;
  }

  /**
   * Sales counterpart of buildBoughtQuery: SellDate bounds the range, the contact is matched as
   * BuyerId, and the status must be SOLD. As there, a null filter applies no condition at all.
   */
  private QueryBuilder buildSoldQuery(final ContactSearchFilter filter) {
    QueryBuilder qb = newBirdQuery();
    if (filter != null) {
      ArrayList<WhereCondition> params = new ArrayList<>();

      addCommonConditions(params, filter);

      if (filter.getStartDate() != null) {
        params.add(BirdDao.Properties.SellDate.ge(filter.getStartDate().getTime()));
      }
      if (filter.getEndDate() != null) {
        DateUtils.setEndOfDay(filter.getEndDate());
        params.add(BirdDao.Properties.SellDate.le(filter.getEndDate().getTime()));
      }
      if (filter.getContact() != null) {
        params.add(BirdDao.Properties.BuyerId.eq(filter.getContact().getId()));
      }

      final Set ids = new LinkedHashSet<>(1);
      ids.add(BirdStatus.SOLD.getId());
      params.add(BirdDao.Properties.BirdStatus.in(ids));

      if (params.size() == 1) {
        qb.where(params.get(0));
      } else if (params.size() > 1) {
        qb.where(params.remove(0), params.toArray(new WhereCondition[params.size()]));
      }
    }
    return qb;
  }

  /**
   * Builds the raw WHERE for candidate mates of the given sex. The placeholders come in this
   * order: sex, specie (only when specieId is non-null), the ID LIKE pattern, and, for a non-male
   * with a pairId, the pair id inside the PAIR subquery. listPairableBirds must supply its
   * parameters in exactly that order.
   */
  private String buildPairableSql(final Sex sex, final Long pairId, final Long specieId) {
    final StringBuilder builder = new StringBuilder(BirdDao.Properties.Sex.columnName);
    builder.append("=? AND ");

    if (specieId != null) {
      builder.append(BirdDao.Properties.SpecieId.columnName).append("=? AND ");
    }
    builder.append(BirdDao.Properties.ID.columnName);
    builder.append(" LIKE ?");
    // Males may be available, for sale or already paired. Females with no pair context are limited
    // to available or for sale. When a pair is being edited, the female already in that pair stays
    // selectable alongside the unpaired ones.
    if (sex == Sex.MALE) {
      builder.append(" AND ").append(BirdDao.Properties.BirdStatus.columnName).append(" IN (").
              append(BirdStatus.AVAILABLE.getId()).append(", ").append(BirdStatus.FOR_SALE.getId()).append(", ").append(BirdStatus.PAIRED.getId()).append(')');
    } else if (pairId == null) {
      builder.append(" AND ").append(BirdDao.Properties.BirdStatus.columnName).append(" IN (").
              append(BirdStatus.AVAILABLE.getId()).append(", ").append(BirdStatus.FOR_SALE.getId()).append(')');
    } else {
      builder.append(" AND (").append(BirdDao.Properties.BirdStatus.columnName).append(" IN (").
              append(BirdStatus.AVAILABLE.getId()).append(", ").append(BirdStatus.FOR_SALE.getId());
      builder.append(") OR (").append(BirdDao.Properties.BirdStatus.columnName).append("=").append(BirdStatus.PAIRED.getId());
      builder.append(" AND ").append(BirdDao.Properties.Id.columnName).append(" IN (SELECT ");
      builder.append(PairDao.Properties.FemaleId.columnName).append(" FROM ").append("PAIR").append(
              " WHERE ").append(PairDao.Properties.Id.columnName).append("= ? ))");
      builder.append(')');
    }

    // The pair id is appended as literal text rather than as a placeholder, so it adds no entry to
    // the parameter list.
    if (pairId != null) {
      builder.append(" AND ");
      builder.append(BirdDao.Properties.Id.columnName);
      // excludes the birds hatched from this pair's clutches
      builder.append(" NOT IN (");
      builder.append(" SELECT b._id FROM BIRD b, CLUTCH c , EGG e where e.BIRD_ID = b._id and c._id = e.CLUTCH_ID and c.PAIR_ID =");
      builder.append(pairId);
      builder.append(")");
    }

    return builder.toString();
  }

  public Bird loadBird(final Long id) {
    return birdDao.load(id);
  }

  public long insertBird(final Bird newBird) {

    return birdDao.insert(newBird);
  }

  /**
   * Binds the same id to the four placeholders of breedingCountSql and reads the single summed
   * count; for example, two chicks plus one pair give 3, so the result is false. The id must be
   * non-null because toString is called on it.
   */
  public boolean hasNoParentLinks(final Long id) {
    String[] args = {id.toString(), id.toString(), id.toString(), id.toString()};
    Cursor cursor = birdDao.getDatabase().rawQuery(breedingCountSql, args);
    // An aggregate SELECT with no FROM clause of its own yields exactly one row, so moveToNext
    // needs no check.
    cursor.moveToNext();
    boolean notReferenced = cursor.getLong(0) <= 0L;
    cursor.close();
    return notReferenced;
  }

  public void saveBird(final Bird model) {
    birdDao.save(model);
  }

  public void updateBird(final Bird bird) {
    birdDao.update(bird);

  }

  public void deleteBird(final Bird bird) {
    birdDao.delete(bird);
  }


  /**
   * Selects the father's father and the father's mother. The inner subquery reads the bird's
   * FatherId, and the outer one reads that father's FatherId or MotherId. If a link is missing,
   * the subquery yields NULL and the equality matches nothing, so the list holds zero, one or two
   * birds. The id is appended as literal text.
   */
  public List listPaternalGrandparents(final Long id) {
    StringBuilder builder = new StringBuilder(BirdDao.Properties.Id.columnName); // father's father
    builder.append(" = (SELECT ").
            append(BirdDao.Properties.FatherId.columnName).
            append(" FROM  ").
            append("BIRD").
            append(" WHERE ").
            append(BirdDao.Properties.Id.columnName).
            append(" = (SELECT ").
            append(BirdDao.Properties.FatherId.columnName);
    builder.append(" FROM  ").
            append("BIRD").
            append(" WHERE ").
            append(BirdDao.Properties.Id.columnName).
            append(" =  ").
            append(id).
            append("))");
    builder.append(" OR ");// father's mother
    builder.append(BirdDao.Properties.Id.columnName).
            append(" = (SELECT ").
            append(BirdDao.Properties.MotherId.columnName).
            append(" FROM  ").
            append("BIRD").
            append(" WHERE ").
            append(BirdDao.Properties.Id.columnName).
            append(" = (SELECT ").
            append(BirdDao.Properties.FatherId.columnName);
    builder.append(" FROM  ").
            append("BIRD").
            append(" WHERE ").
            append(BirdDao.Properties.Id.columnName).
            append(" =  ").
            append(id).
            append("))");
    return newBirdQuery().
            where(new WhereCondition.StringCondition(builder.toString())).
            orderDesc(BirdDao.Properties.RingingDate).
            orderDesc(BirdDao.Properties.Creation).
            list();

  }

  /**
   * Same shape as listPaternalGrandparents, but the inner subquery reads the bird's MotherId,
   * which gives the mother's father and the mother's mother.
   */
  public List listMaternalGrandparents(final Long id) {
    StringBuilder builder = new StringBuilder(BirdDao.Properties.Id.columnName); // mother's father
    builder.append(" = (SELECT ").
            append(BirdDao.Properties.FatherId.columnName).
            append(" FROM  ").
            append("BIRD").
            append(" WHERE ").
            append(BirdDao.Properties.Id.columnName).
            append(" = (SELECT ").
            append(BirdDao.Properties.MotherId.columnName);
    builder.append(" FROM  ").
            append("BIRD").
            append(" WHERE ").
            append(BirdDao.Properties.Id.columnName).
            append(" =  ").
            append(id).
            append("))");
    builder.append(" OR ");// mother's mother
    builder.append(BirdDao.Properties.Id.columnName).
            append(" = (SELECT ").
            append(BirdDao.Properties.MotherId.columnName).
            append(" FROM  ").
            append("BIRD").
            append(" WHERE ").
            append(BirdDao.Properties.Id.columnName).
            append(" = (SELECT ").
            append(BirdDao.Properties.MotherId.columnName);
    builder.append(" FROM  ").
            append("BIRD").
            append(" WHERE ").
            append(BirdDao.Properties.Id.columnName).
            append(" =  ").
            append(id).
            append("))");

    return newBirdQuery().
            where(new WhereCondition.StringCondition(builder.toString())).
            orderDesc(BirdDao.Properties.RingingDate).
            orderDesc(BirdDao.Properties.Creation).
            list();
  }

  /**
   * SQL evaluates AND before OR, so this matches birds whose mother is not this bird but is one of
   * its children, or whose father is not this bird but is one of its children. A NULL parent id
   * fails both the <> and the IN tests, so a bird with an unknown parent can match only through
   * its other parent.
   */
  public List listGrandchildren(final Long id) {
    StringBuilder where = new StringBuilder(BirdDao.Properties.MotherId.columnName);
    where.append("<> ").append(id).append(" AND ").append(BirdDao.Properties.MotherId.columnName);
    where.append(" IN (SELECT ").append(BirdDao.Properties.Id.columnName);
    where.append(" from ").append("BIRD").append(" WHERE ").append(BirdDao.Properties.MotherId.columnName);
    where.append(" = ").append(id);
    where.append(" OR ").append(BirdDao.Properties.FatherId.columnName).append(" = ").append(id).append(")");

    where.append(" OR ").append(BirdDao.Properties.FatherId.columnName).append("<>").append(id);
    where.append(" AND ").append(BirdDao.Properties.FatherId.columnName).
            append(" IN (SELECT _id from ").append("BIRD").append(" WHERE ");
    where.append(BirdDao.Properties.FatherId.columnName).append("=").append(id);
    where.append(" OR ").append(BirdDao.Properties.MotherId.columnName).append(" = ").append(id).append(")");

    return newBirdQuery().
            where(new WhereCondition.StringCondition(where.toString())).
            orderDesc(BirdDao.Properties.RingingDate).
            orderDesc(BirdDao.Properties.Creation).
            list();
  }

  /**
   * Like listGrandchildren, but the child in each subquery must have both the given father and the
   * given mother, so only grandchildren through the pair's joint offspring are returned.
   */
  public List listGrandchildrenOfPair(final Long fatherId, final Long motherId) {

    StringBuilder builder = new StringBuilder(BirdDao.Properties.MotherId.columnName);
    builder.append("<> ").append(motherId).append(" AND ").append(BirdDao.Properties.MotherId.columnName);
    builder.append(" IN (SELECT ").append(BirdDao.Properties.Id.columnName);
    builder.append(" from ").append("BIRD").append(" WHERE ").append(BirdDao.Properties.MotherId.columnName);
    builder.append(" = ").append(motherId);
    builder.append(" AND ").append(BirdDao.Properties.FatherId.columnName).
            append(" = ").append(fatherId).append(")");

    builder.append(" OR ").append(BirdDao.Properties.FatherId.columnName).append("<>").append(fatherId);
    builder.append(" AND ").append(BirdDao.Properties.FatherId.columnName).
            append(" IN (SELECT _id from ").append("BIRD").append(" WHERE ");
    builder.append(BirdDao.Properties.FatherId.columnName).append("=").append(fatherId);
    builder.append(" AND ").append(BirdDao.Properties.MotherId.columnName).append(" = ").append(motherId).append(")");

    return newBirdQuery().
            where(new WhereCondition.StringCondition(builder.toString())).
            orderDesc(BirdDao.Properties.RingingDate).
            orderDesc(BirdDao.Properties.Creation).
            list();
  }

  /**
   * Returns only chicks whose recorded father and mother both match, ordered by newest ringing
   * date, with creation time breaking ties.
   */
  public List listOffspringOfPair(final Long fatherId, final Long motherId) {
    QueryBuilder builder = newBirdQuery();
    builder.where(builder.and(BirdDao.Properties.FatherId.eq(fatherId), BirdDao.Properties.MotherId.eq(motherId)))
            .orderDesc(BirdDao.Properties.RingingDate)
            .orderDesc(BirdDao.Properties.Creation);
    return builder.list();
  }

  /**
   * Either parent matching is enough, so chicks of this bird with any partner are included.
   */
  public List listOffspring(final Long parentId) {
    QueryBuilder builder = newBirdQuery();
    builder.where(builder.or(BirdDao.Properties.FatherId.eq(parentId), BirdDao.Properties.MotherId.eq(parentId)))
            .orderDesc(BirdDao.Properties.RingingDate)
            .orderDesc(BirdDao.Properties.Creation);
    return builder.list();
  }

  /**
   * Returns birds that share the given father or mother, minus the excluded bird itself and any
   * bird that has it as a parent. When only one parent id is non-null, only that parent is
   * compared. The four conditions passed to where are ANDed. Example: father 5, mother 7, excluded
   * 9 returns the chicks of 5 or of 7, other than bird 9 and the chicks of 9.
   */
  public List listOffspringExcluding(final Long fatherId, final Long motherId,
                                     final Long excludedId) {
    QueryBuilder builder = newBirdQuery();
    WhereCondition parentsCondition;
    if (fatherId != null && motherId != null) {
      parentsCondition = builder.or(BirdDao.Properties.FatherId.eq(fatherId),
              BirdDao.Properties.MotherId.eq(motherId));
    } else {
      parentsCondition = fatherId != null ? BirdDao.Properties.FatherId.eq(fatherId) :
              BirdDao.Properties.MotherId.eq(motherId);
    }

    builder.where(BirdDao.Properties.Id.notEq(excludedId), parentsCondition, BirdDao.Properties.FatherId.notEq(excludedId),
            BirdDao.Properties.MotherId.notEq(excludedId))
            .orderDesc(BirdDao.Properties.RingingDate);
    return builder.list();
  }

  /**
   * Ordering is set on the builder before the raw WHERE is attached. The two -1 values go into the
   * slots that listPairableBirds fills with the page limit and offset. Checked reflection
   * exceptions from GreenDaoQueries are wrapped in a RuntimeException.
   */
  public List listMates(final Long birdId) {
    QueryBuilder builder = newBirdQuery();
    builder.orderDesc(BirdDao.Properties.RingingDate)
            .orderDesc(BirdDao.Properties.Creation);

    try {
      // one parameter for each subquery of mateIdsSql
      final List params = new ArrayList();
      params.add(birdId);
      params.add(birdId);
      params.add(birdId);
      params.add(birdId);
      return GreenDaoQueries.buildPagedQuery(builder, mateIdsSql, getDao(),
              params, -1, -1).list();
    } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
      throw new RuntimeException("error using reflection to create the query", e);
    }
  }

  /**
   * Permite filtrar una lista de aves por id.
   *
   * @param idsBirds lista de identificadores de aves
   * @return lista de aves
   */
  public List listBirdsByIds(final List idsBirds) {

    // The raw order puts ids that start with a digit first, then sorts by numeric value, then by
    // text; for example, "10", "9", "B2", "A1" come out as "9", "10", "A1", "B2".
    return birdDao.queryBuilder().
            where(BirdDao.Properties.Id.in(idsBirds)).
            orderRaw("(case when substr( id, 1, 1 ) IN ('0', '1', '2', '3','4', '5', '6', '7','8', '9')  then 0  else 1 end), cast(id as decimal), id ").
            build().list();
  }

  /**
   * Limits results to birds in any of the four listed statuses, optionally to those whose ID
   * contains the uppercased text, and drops the excluded ids; successive where calls are ANDed.
   * The raw id order is added first, so ringing date and creation only break ties within it. The
   * page request supplies limit and offset.
   */
  public List searchAvailableBirds(final String startsWith, final List excludedIds,
                                   final PageRequest pageRequest) {

    QueryBuilder builder = birdDao.queryBuilder();
    builder.where(BirdDao.Properties.BirdStatus.
            in(BirdStatus.AVAILABLE.getId(),
                    BirdStatus.PAIRED.getId(), BirdStatus.FOR_SALE.getId(),
                    BirdStatus.OTHER.getId()));

    builder.orderRaw("(case when substr( id, 1, 1 ) IN ('0', '1', '2', '3','4', '5', '6', '7','8', '9')  then 0  else 1 end), cast(id as decimal), id ");
    if (TextHelper.isNotBlank(startsWith)) {
      builder.where(BirdDao.Properties.ID.like("%" + startsWith.toUpperCase() + "%"));
    }
    if (ListUtils.isNotEmpty(excludedIds)) {
      builder.where(BirdDao.Properties.Id.notIn(excludedIds));
    }
    builder.orderDesc(BirdDao.Properties.RingingDate)
            .orderDesc(BirdDao.Properties.Creation)
            .limit(pageRequest.getLimit())
            .offset(pageRequest.getOffset());
    return builder.build().list();
  }

  /**
   * Finds another bird with the same ID text, compared in upper case, that was ringed in the same
   * year as ringingDate. When birdId is given, that bird is left out, so editing a bird does not
   * clash with itself. The year check runs in memory over all rows with that ID, and the first
   * match is returned; an ID used only in an earlier year does not conflict.
   */
  public Maybe findConflictingBird(final String id, final Long birdId, final Date ringingDate) {
    QueryBuilder builder = birdDao.queryBuilder();
    if (birdId != null) {
      builder.where(BirdDao.Properties.ID.eq(id.toUpperCase()),
              BirdDao.Properties.Id.notEq(birdId));
    } else {
      builder.where(BirdDao.Properties.ID.eq(id.toUpperCase()));
    }
    return Streams.of(builder.list()).filter(bird -> isRingedInYearOf(ringingDate, (Bird) bird))
            .first();
  }

  /**
   * Without a colour text, a plain count is enough. With one, the note join can repeat a bird, so
   * the count column is replaced by COUNT(DISTINCT T.<id>), where T is greenDAO's alias for the
   * bird table.
   */
  public long countBirds(final BirdSearchFilter filter) {
    if (filter == null || TextUtils.isEmpty(filter.getColour())) {
      return buildBirdQuery(filter).count();
    } else {
      CountQuery countQuery = buildBirdQuery(filter).buildCount();
      GreenDaoQueries.addSelectColumn(countQuery, " COUNT(DISTINCT T." + BirdDao.Properties.Id.columnName + ") ", true);
      return countQuery.count();
    }
  }

  public long countByVariety(final Long varietyId) {
    return newBirdQuery().where(BirdDao.Properties.VarietyId.eq(varietyId)).count();
  }

  public long countBySpecie(final Long specieId) {
    return newBirdQuery().where(BirdDao.Properties.SpecieId.eq(specieId)).buildCount().count();
  }

  public long countByMutation(final Long mutationId) {
    return newBirdQuery().where(BirdDao.Properties.MutationId.eq(mutationId)).count();
  }

  /**
   * Counts the birds of a specie that are available, paired or for sale.
   */
  public long countActiveBySpecie(final Long specieId) {
    return newBirdQuery().where(BirdDao.Properties.SpecieId.eq(specieId),
            BirdDao.Properties.BirdStatus.in(BirdStatus.AVAILABLE.getId(),
                    BirdStatus.PAIRED.getId(), BirdStatus.FOR_SALE.getId())).buildCount()
            .count();
  }


  /**
   * True when at least one bird names this one as father or mother.
   */
  public boolean hasOffspring(final Long showedBirdId) {
    QueryBuilder builder = newBirdQuery();
    return builder.where(builder.or(BirdDao.Properties.FatherId.eq(showedBirdId),
            BirdDao.Properties.MotherId.eq(showedBirdId))).buildCount().count() > 0;
  }

  /**
   * detachAll runs first so the page holds freshly loaded birds; results are ordered newest
   * purchase first.
   */
  public List listBoughtBirds(final ContactSearchFilter filter, final PageRequest pageRequest) {

    detachAll();

    QueryBuilder builder = buildBoughtQuery(filter);

    builder.limit(pageRequest.getLimit()).offset(pageRequest.getOffset());

    builder.orderDesc(BirdDao.Properties.BuyDate);

    return builder.build().list();
  }

  /**
   * Groups the bought query by purchase month and sums the purchase prices.
   */
  public List listBoughtByMonth(final ContactSearchFilter filter) {
    QueryBuilder builder = buildBoughtQuery(filter);
    final String column = BirdDao.Properties.BuyDate.columnName;
    final String totalColumn = BirdDao.Properties.BuyPrice.columnName;

    return listGroupedByMonth(builder, column, totalColumn);
  }

  /**
   * The select list and group clause built here are passed to GreenDaoQueries.queryCursor along
   * with the builder, which carries the filter conditions. Each cursor row becomes one list entry
   * through MonthlyTotalReader, newest month first. For example, two birds bought in the same
   * month for 10 and 15 give one row with total 25.
   */
  private List listGroupedByMonth(final QueryBuilder builder, final String column,
                                  final String totalColumn) {
    final String extraWhere = buildYearMonthSelectSql(totalColumn, column);

    final String endGroupSql = buildMonthGroupSql(column);

    final Cursor c;
    try {
      c = GreenDaoQueries.queryCursor(builder, extraWhere, endGroupSql, getDao());
    } catch (Exception e) {
      throw new RuntimeException("error using reflection to create the query", e);
    }
    final List list = new ArrayList<>();
    while (c.moveToNext()) {
      list.add(MonthlyTotalReader.readMonthlyTotal(c));
    }
    c.close();
    return list;
  }

  /**
   * The conditions store times as getTime() milliseconds, so dividing by 1000 gives the Unix
   * seconds that 'unixepoch' expects. 'localtime' places each record in the local calendar month.
   */
  private String buildYearMonthSelectSql(final String totalColumn, final String column) {
    final String extraWhere = "select strftime('%Y', datetime(" + column + " / 1000, 'unixepoch', 'localtime')) as " + "year"
            + ",strftime('%m', datetime(" + column + " / 1000, 'unixepoch', 'localtime')) as " + "month"
            + ", SUM( " + totalColumn + ") AS " + "total";
    return extraWhere;
  }

  /**
   * Grouping on year and month together keeps the same month of different years apart; the ORDER
   * BY uses the year and month aliases from the select.
   */
  private String buildMonthGroupSql(final String column) {
    return " group by strftime('%Y%m', date(" + column + " / 1000, 'unixepoch', 'localtime')) order by year DESC , month DESC";
  }

  /**
   * Returns the number of matching bought birds and the sum of their BUY_PRICE; for example,
   * prices 10, 20 and 30 give count 3 and total 60. The sum is read as a double and wrapped with
   * BigDecimal.valueOf.
   */
  public WeightMeasure sumBoughtBirds(final ContactSearchFilter filter) {
    QueryBuilder builder = buildBoughtQuery(filter);
    final Cursor c;
    try {
      c = GreenDaoQueries.queryCursor(builder, "SELECT COUNT(*), SUM (T.BUY_PRICE)", null, getDao());
    } catch (Exception e) {
      throw new RuntimeException("error using reflection to create the query", e);
    }

    // An aggregate select with no GROUP BY yields exactly one row, even when nothing matches.
    c.moveToFirst();
    final WeightMeasure total = new WeightMeasure(c.getLong(0), BigDecimal.valueOf(c.getDouble(1)));
    c.close();
    return total;
  }

  /**
   * Results are ordered newest sale first, and the page request supplies limit and offset.
   */
  public List listSoldBirds(final ContactSearchFilter filter, final PageRequest pageRequest) {

    QueryBuilder builder = buildSoldQuery(filter);

    builder.limit(pageRequest.getLimit()).offset(pageRequest.getOffset());

    builder.orderDesc(BirdDao.Properties.SellDate);

    return builder.build().list();
  }

  /**
   * Same monthly grouping as listBoughtByMonth, using SellDate and SellPrice.
   */
  public List listSoldByMonth(final ContactSearchFilter filter) {
    QueryBuilder builder = buildSoldQuery(filter);
    final String column = BirdDao.Properties.SellDate.columnName;
    final String totalColumn = BirdDao.Properties.SellPrice.columnName;

    return listGroupedByMonth(builder, column, totalColumn);
  }

  /**
   * Sales counterpart of sumBoughtBirds; it sums SELL_PRICE over the buildSoldQuery conditions.
   */
  public WeightMeasure sumSoldBirds(final ContactSearchFilter filter) {
    QueryBuilder builder = buildSoldQuery(filter);
    final Cursor c;
    try {
      c = GreenDaoQueries.queryCursor(builder, "SELECT COUNT(*), SUM (T.SELL_PRICE)", null, getDao());
    } catch (Exception e) {
      throw new RuntimeException("error using reflection to create the query", e);
    }

    c.moveToFirst();
    final WeightMeasure total = new WeightMeasure(c.getLong(0), BigDecimal.valueOf(c.getDouble(1)));
    c.close();
    return total;
  }

  /**
   * Paging is applied before the sort branch. For Sort.RING, birds are ordered by ringing year,
   * newest first, then by the digit-first id order used in listBirdsByIds. For any other sort
   * value, they are ordered by ringing date and then creation, newest first.
   */
  public List listBirds(final BirdSearchFilter filter, final PageRequest pageRequest,
                        final Bird.Sort sort) {
    QueryBuilder builder = buildBirdQuery(filter).limit(pageRequest.getLimit()).offset(pageRequest.getOffset());


    if (sort == Bird.Sort.RING) {
      // The YEAR column is added to the select so that the raw ORDER BY can refer to it; it is
      // computed from milliseconds divided by 1000, as in the monthly totals.
      final String extraColumn = "strftime('%Y', date(" + BirdDao.Properties.RingingDate.columnName + " / 1000, 'unixepoch')) AS YEAR";
      final String last = "YEAR DESC,   (case when substr( id, 1, 1 ) IN ('0', '1', '2', '3','4', '5', '6', '7','8', '9')  then 0  else 1 end), cast(id as decimal), id ";

      builder.orderRaw(last);

      Query query = builder.build();
      GreenDaoQueries.addSelectColumn(query, extraColumn, false);
      return query.list();
    } else {
      builder.orderDesc(BirdDao.Properties.RingingDate).orderDesc(BirdDao.Properties.Creation);
      return builder.list();
    }
  }

  /**
   * Joins each bird to the eggs that name it, and those eggs to their clutches, keeping birds
   * whose clutch belongs to the given pair, i.e. the birds hatched from that pair's eggs.
   */
  public List listByPair(final Long pairId) {
    final QueryBuilder builder = newBirdQuery();
    final Join eggJoin = builder.join(BirdDao.Properties.Id, Egg.class, EggDao.Properties.BirdId);
    final Join clutchJoin = builder.join(eggJoin, EggDao.Properties.ClutchId, Clutch.class, ClutchDao.Properties.Id);
    clutchJoin.where(ClutchDao.Properties.PairId.eq(pairId));

    return builder.list();
  }

  /**
   * sex must be non-null because getId is called on it. A null or non-positive excludedBirdId
   * excludes nothing. A null startsWith skips the name test, while an empty one builds "%%", which
   * matches any non-null ID.
   */
  public List listFilteredBirds(final Long excludedBirdId, final Sex sex, final Long specieId, final String startsWith, final PageRequest pageRequest) {

    QueryBuilder builder = birdDao.queryBuilder();
    builder.where(BirdDao.Properties.Sex.in(sex.getId()));

    if (specieId != null) {
      builder.where(BirdDao.Properties.SpecieId.eq(specieId));
    }

    if (excludedBirdId != null && excludedBirdId > 0) {
      builder.where(BirdDao.Properties.Id.notEq(excludedBirdId));
    }
    if (startsWith != null) {
      builder.where(BirdDao.Properties.ID.like("%" + startsWith.toUpperCase() + "%"));
    }

    builder.orderDesc(BirdDao.Properties.RingingDate).orderDesc(BirdDao.Properties.Creation).limit(pageRequest.getLimit()).offset(pageRequest.getOffset());

    return builder.build().list();
  }


  /**
   * Fills the parameters in the placeholder order of buildPairableSql: sex id, specie id if given,
   * the ID pattern, and the pair id only for a female with a pair. A null startsWith becomes "%",
   * which matches any ID. Reflection failures are rethrown unchecked.
   */
  public List listPairableBirds(final Long pairId, final Sex sex, final Long specieId,
                                final String startsWith, final PageRequest pageRequest) {
    final String where = buildPairableSql(sex, pairId, specieId);

    final QueryBuilder builder = newBirdQuery();
    builder.orderDesc(BirdDao.Properties.RingingDate).orderDesc(BirdDao.Properties.Creation);

    try {
      final List params = new ArrayList();
      params.add(sex.getId());
      if (specieId != null) {
        params.add(specieId);
      }
      params.add(startsWith != null ? "%" + startsWith.toUpperCase() + "%" : "%");

      if (pairId != null && sex == Sex.FEMALE) {
        params.add(pairId);
      }

      return GreenDaoQueries.buildPagedQuery(builder, where, getDao(),
              params, pageRequest.getLimit(), pageRequest.getOffset()).list();
    } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
      throw new RuntimeException("error using reflection to create the query", e);
    }
  }
}
