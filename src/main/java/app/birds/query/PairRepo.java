/*
 * Queries and updates breeding pairs, their clutches and the birds tied to them. buildWhereSql
 * turns a PairingSearchFilter into a raw SQL WHERE fragment, and list and countFiltered both
 * attach it to a greenDAO QueryBuilder, so a page and its total use the same conditions. Other
 * methods combine DAO queries with raw SQL on the pair, clutch, egg and bird tables, through
 * cursors or execSQL. These raw writes skip the DAO's entity cache, which detachAll or
 * session.clear reset.
 */
package app.birds.query;

import android.database.Cursor;
import android.text.TextUtils;

import com.telvelix.mybirds.model.entities.BirdDao;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Clutch;
import com.telvelix.mybirds.model.entities.ClutchDao;
import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.EggDao;
import com.telvelix.mybirds.model.entities.EggStatus;
import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.model.entities.PairDao;
import com.telvelix.mybirds.model.entities.PairsId;

import java.util.Optional;

import java.util.List;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.CountQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.filter.PairingSearchFilter;
import app.media.DateUtils;
import app.media.SqlScriptRunner;
import paging.PageRequest;

public class PairRepo {
    private static final String deletePairSql = new StringBuilder("DELETE FROM ").append("PAIR")
            .append(" WHERE ").append(PairDao.Properties.Id.columnName).append("= ?").toString();

    /**
     * Counts eggs with RINGED status across every clutch of one pair; the single placeholder takes
     * the pair id.
     */
    private final static String countRingedEggSql = new StringBuilder("SELECT COUNT (e._id) FROM CLUTCH c,EGG e WHERE ")
            .append("c.").append(ClutchDao.Properties.PairId.columnName).append(" = ? ")
            .append("AND e.").append(EggDao.Properties.ClutchId.columnName).append("= c._id ")
            .append(" AND ").append("e.").append(EggDao.Properties.EggStatus.columnName)
            .append(" = ").append(EggStatus.RINGED.getId()).toString();

    /**
     * Copies a pair's male, female and descendant specie onto each bird hatched from a ringed egg
     * in any of its clutches; the values are bound in that order, followed by the pair id.
     */
    private final static String updateDescendantSql = "UPDATE BIRD SET FATHER_ID = ?, MOTHER_ID = ?, SPECIE_ID = ? WHERE _id IN ("
            + "       SELECT e.BIRD_ID       FROM  CLUTCH c, EGG e       WHERE c.PAIR_ID = ? AND e.CLUTCH_ID = c._id AND e.STATUS = "
            + EggStatus.RINGED.getId() + " )";

    private final PairDao pairDao;
    private final DaoSession session;

    public PairRepo(PairDao pairDao, DaoSession session) {
        this.pairDao = pairDao;
        this.session = session;
    }

    private void appendCageCondition(StringBuilder sql, PairingSearchFilter search) {
        // Matches the filter's notes text against the cage column; only the column is upper-cased,
        // and the text goes in as escapeSql returns it.
        if (!TextUtils.isEmpty(search.getNotes())) {
            if (sql.length() > 0) {
                sql.append(" AND ");
            }
            sql.append("UPPER(").append(PairDao.Properties.Cage.columnName).append(") LIKE '%")
                    .append(SqlScriptRunner.escapeSql(search.getNotes())).append("%'");
        }
    }

    private void appendBeginningCondition(StringBuilder sql, PairingSearchFilter search) {
        if (search.getStartDate() != null) {
            if (sql.length() > 0) {
                sql.append(" AND ");
            }
            // Beginning is compared as epoch milliseconds, the same unit getTimeInMillis returns.
            sql.append(PairDao.Properties.Beginning.columnName).append(">=").append(search.getStartDate().getTimeInMillis());
        }

        if (search.getEndDate() != null) {
            if (sql.length() > 0) {
                sql.append(" AND ");
            }
            // The call works on the filter's own end date object rather than a copy, so whatever
            // it changes is used in the bound and also stays in the filter.
            DateUtils.setEndOfDay(search.getEndDate());
            sql.append(PairDao.Properties.Beginning.columnName).append("<=").append(search.getEndDate().getTimeInMillis());
        }
    }

    private void appendParentCondition(StringBuilder sql, PairingSearchFilter search) {
        // No leading AND is added, which works only because buildWhereSql calls this first, on an
        // empty builder. The ring text is matched against the bird's ID column, while the subquery
        // returns the Id key that MALE_ID and FEMALE_ID are tested against.
        if (!TextUtils.isEmpty(search.getRingNumber())) {
            //(MALE_ID IN (SELECT _id FROM bird WHERE id LIKE '%AR10%') OR FEMALE_ID IN (SELECT _id FROM bird WHERE id LIKE '%AR10%'))

            sql.append("(").append(PairDao.Properties.MaleId.columnName).append(" IN ")
                    .append("(SELECT ").append(BirdDao.Properties.Id.columnName).append(" FROM ").append("BIRD")
                    .append(" WHERE ").append(BirdDao.Properties.ID.columnName).append(" LIKE '%")
                    .append(SqlScriptRunner.escapeSql(search.getRingNumber())).append("%') OR ")
                    .append(PairDao.Properties.FemaleId.columnName).append(" IN ").append("(SELECT ")
                    .append(BirdDao.Properties.Id.columnName).append(" FROM ").append("BIRD")
                    .append(" WHERE ").append(BirdDao.Properties.ID.columnName).append(" LIKE '%")
                    .append(SqlScriptRunner.escapeSql(search.getRingNumber())).append("%') )");
        }
    }

    private void appendSpecieCondition(StringBuilder sql, PairingSearchFilter search) {
        if (search.getSpecie() != null) {
            // (MALE_ID IN (SELECT _id FROM BIRD WHERE SPECIE_ID=1) OR FEMALE_ID IN (SELECT _id FROM BIRD WHERE SPECIE_ID=1))
            if (sql.length() > 0) {
                sql.append(" AND ");
            }
            sql.append('(');
            sql.append(PairDao.Properties.MaleId.columnName).append(" IN ")
                    .append("(SELECT ").append(BirdDao.Properties.Id.columnName).append(" FROM ").append("BIRD")
                    .append(" WHERE ").append(BirdDao.Properties.SpecieId.columnName).append('=')
                    .append(search.getSpecie().getId()).append(')')
                    .append(" OR ").append(PairDao.Properties.FemaleId.columnName).append(" IN ")
                    .append("(SELECT ").append(BirdDao.Properties.Id.columnName).append(" FROM ").append("BIRD")
                    .append(" WHERE ").append(BirdDao.Properties.SpecieId.columnName).append('=')
                    .append(search.getSpecie().getId()).append(')');
            sql.append(')');
            // Variety is applied only inside a specie condition, so a variety without a specie
            // adds nothing.
            appendVarietyCondition(sql, search);
        }
    }

    private void appendVarietyCondition(StringBuilder sql, PairingSearchFilter search) {
        // The clause starts with " AND " unconditionally and relies on the specie clause written
        // just before it.
        if (search.getVariety() != null) {
            //(MALE_ID IN (SELECT _id from BIRD where VARIETY_ID = 1) OR FEMALE_ID IN (SELECT _id from BIRD where VARIETY_ID = 1) )
            sql.append(" AND (").append(PairDao.Properties.MaleId.columnName)
                    .append(" IN ").append("(SELECT ").append(BirdDao.Properties.Id.columnName)
                    .append(" FROM ").append("BIRD")
                    .append(" WHERE ").append(BirdDao.Properties.VarietyId.columnName).append('=')
                    .append(search.getVariety().getId()).append(')')
                    .append(" OR ").append(PairDao.Properties.FemaleId.columnName)
                    .append(" IN ").append("(SELECT ").append(BirdDao.Properties.Id.columnName)
                    .append(" FROM ").append("BIRD")
                    .append(" WHERE ").append(BirdDao.Properties.VarietyId.columnName).append('=')
                    .append(search.getVariety().getId()).append(") )");
        }
    }

    /**
     * Open pairs (no End) come first and also sort as year 9999 in the second key; the remaining
     * pairs follow with newer Beginning years first. Beginning is in milliseconds, hence the
     * division by 1000 before 'unixepoch'. Cage*1 sorts numerically, so cages "9" and "10" come
     * out as 9 then 10, where text order would put 10 first.
     */
    private String buildOrderSql() {
        // SQL "order by END IS NULL desc, CASE WHEN END IS NULL THEN 9999 ELSE STRFTIME('%Y', DATE (BEGINNING/1000, 'unixepoch')) END desc, CAGE*1 asc"

        return PairDao.Properties.End.columnName + " IS NULL DESC, CASE WHEN " + PairDao.Properties.End.columnName
                + " IS NULL THEN 9999 ELSE strftime('%Y', date(" + PairDao.Properties.Beginning.columnName
                + " / 1000, 'unixepoch')) END DESC,\n" + PairDao.Properties.Cage.columnName + "*1 ASC";
    }

    private String buildWhereSql(PairingSearchFilter pairingSearch) {
        // A null filter yields an empty string, which callers test before adding any WHERE.
        if (pairingSearch == null) {
            return "";
        } else {
            final StringBuilder sql = new StringBuilder();
            appendParentCondition(sql, pairingSearch);
            appendCageCondition(sql, pairingSearch);
            appendSpecieCondition(sql, pairingSearch);
            // The order of these calls matters, because only appendParentCondition leaves out the
            // AND guard. E.g. ring "AR10" plus a specie gives "(MALE_ID IN (...) OR FEMALE_ID IN
            // (...)) AND (MALE_ID IN (...) OR FEMALE_ID IN (...))".
            appendBeginningCondition(sql, pairingSearch);

            return sql.toString();
        }
    }

    public long countFiltered(PairingSearchFilter pairingSearch) {
        final String filterSql = buildWhereSql(pairingSearch);
        final QueryBuilder<Pair> query = pairDao.queryBuilder();

        if (!filterSql.isEmpty()) {
            // StringCondition inserts the fragment into the WHERE clause verbatim.
            query.where(new WhereCondition.StringCondition(filterSql));
        }

        return query.count();
    }

    public int countRingedEggs(Long pairId) {
        final String[] pairIdArg = new String[]{String.valueOf(pairId)};
        final Cursor c = pairDao.getDatabase().rawQuery(countRingedEggSql, pairIdArg);
        // COUNT always returns one row, so the first row is read without checking the result of
        // moveToNext.
        c.moveToNext();
        int eggs = c.getInt(0);
        c.close();
        return eggs;
    }

    public long countBySpecie(Long specieId) {
        final QueryBuilder<Pair> queryBuilder = pairDao.queryBuilder();
        // Matches on SpecieIdDescendant, the same value updateParents writes to the descendants'
        // SPECIE_ID.
        queryBuilder.where(PairDao.Properties.SpecieIdDescendant.eq(specieId));

        return queryBuilder.count();
    }

    public void delete(Long id, Database db) {
        // Runs on the Database the caller passes, so it can take part in the caller's transaction;
        // the id is bound as text, and cached Pair entities are not removed.
        final Object[] bindArgs = new String[]{String.valueOf(id)};
        db.execSQL(deletePairSql, bindArgs);
    }

    public void detachAll() {
        pairDao.detachAll();
    }

    public List list(PairingSearchFilter search, PageRequest page, Pair.Sort sort) {
        // Cached entities are detached so the list reflects rows changed by raw SQL elsewhere in
        // this class.
        pairDao.detachAll();
        final String whereSql = buildWhereSql(search);
        final QueryBuilder<Pair> builder = pairDao.queryBuilder();
        if (whereSql.length() > 0) {
            builder.where(new WhereCondition.StringCondition(whereSql));
        }
        // The DATE sort puts open pairs first and then the newest Beginning; any other sort uses
        // buildOrderSql.
        final String orderBy = sort == Pair.Sort.DATE ? PairDao.Properties.End.columnName + " IS NULL DESC, "
                + PairDao.Properties.Beginning.columnName + " DESC" : buildOrderSql();
        builder.orderRaw(orderBy);
        builder.limit(page.getLimit()).offset(page.getOffset());

        return builder.list();
    }

    public List listExcluding(Long excludedPairId, Long otherExcludedPairId, PageRequest page) {
        final QueryBuilder<Pair> builder = pairDao.queryBuilder();
        builder.where(PairDao.Properties.Id.notEq(excludedPairId));

        if (otherExcludedPairId != null) {
            builder.where(PairDao.Properties.Id.notEq(otherExcludedPairId));
        }

        builder.orderRaw(buildOrderSql());
        builder.limit(page.getLimit()).offset(page.getOffset());

        return builder.list();
    }

    public Pair find(Long clutchId) {
        final QueryBuilder<Pair> qb = pairDao.queryBuilder();
        // Joins Clutch on its PairId to this pair's key and keeps the clutch with the given id;
        // unique returns null when nothing matches.
        qb.join(Clutch.class, ClutchDao.Properties.PairId).where(ClutchDao.Properties.Id.eq(clutchId));

        return qb.unique();
    }

    public Pair findDetails(Long pairId) {
        // Clearing the session drops every cached entity of every DAO in it, so loadDeep reads the
        // pair and its joined relations fresh from the database.
        session.clear();
        return pairDao.loadDeep(pairId);
    }

    public List findByIds(Long maleId, Long pairId) {
        final QueryBuilder<Pair> freePairsQb = pairDao.queryBuilder();
        freePairsQb.where(PairDao.Properties.MaleId.eq(maleId));
        // Returns the male's open pairs (End null) and leaves out pairId when one is given; e.g.
        // male 5 with open pairs 2 and 8 and pairId 8 yields only pair 2.
        freePairsQb.where(PairDao.Properties.End.isNull());
        if (pairId != null) {
            freePairsQb.where(PairDao.Properties.Id.notEq(pairId));
        }

        return freePairsQb.list();
    }

    public Optional findParentPair(Long birdId) {
        PairsId pairsId = null;
        final String[] birdIdArg = new String[]{String.valueOf(birdId)};
        // Finds the clutch of the egg the bird hatched from; only the first row is used, and no
        // row gives an empty Optional.
        final Cursor c = pairDao.getDatabase().rawQuery("SELECT c.pair_id as parents, c.foster_pair_id as foster "
                + "FROM EGG e JOIN CLUTCH c ON\te.CLUTCH_ID = c ._id  WHERE e.BIRD_ID = ?", birdIdArg);
        if (c.moveToNext()) {
            Long parentsId = c.getLong(0);
            Long fosterId = null;
            // getLong cannot report NULL, so the foster column is checked first and stays null
            // when it is empty.
            if (!c.isNull(1)) {
                fosterId = c.getLong(1);
            }

            pairsId = new PairsId(parentsId, fosterId);
        }
        c.close();

        return Optional.ofNullable(pairsId);
    }

    public List listBetween(Long bird1, Long bird2) {
        final QueryBuilder<Pair> queryBuilder = pairDao.queryBuilder();
        // Matches the two birds in either role, since either one may be the male.
        queryBuilder.where(queryBuilder.or(
                queryBuilder.and(PairDao.Properties.MaleId.eq(bird1), PairDao.Properties.FemaleId.eq(bird2)),
                queryBuilder.and(PairDao.Properties.MaleId.eq(bird2), PairDao.Properties.FemaleId.eq(bird1))));

        queryBuilder.orderDesc(PairDao.Properties.Beginning);

        return queryBuilder.list();
    }

    public AbstractDaoSession getSession() {
        return pairDao.getSession();
    }

    public boolean hasPairs(Long birdId) {
        final QueryBuilder<Pair> queryBuilder = pairDao.queryBuilder();
        queryBuilder.where(queryBuilder.or(PairDao.Properties.MaleId.eq(birdId), PairDao.Properties.FemaleId.eq(birdId)));
        // A count query answers the question without loading the matching pairs.
        CountQuery<Pair> countQuery = queryBuilder.buildCount();

        return countQuery.count() > 0;
    }

    public long insert(Pair pair) {
        return pairDao.insert(pair);
    }

    public Pair load(Long pairId) {
        return pairDao.load(pairId);
    }

    public void save(Pair pair) {
        pairDao.update(pair);
    }

    public void updateParents(Pair pair) {
        final Object[] bindArgs = new Object[]{pair.getMaleId(), pair.getFemaleId(), pair.getSpecieIdDescendant(), pair.getId()};
        // The raw SQL bypasses the Bird DAO, so Bird entities already loaded keep their old parent
        // and specie values.
        pairDao.getDatabase().execSQL(updateDescendantSql, bindArgs);
    }

    public void updateStatus(Database db, String newCageNumber, Long birdId, BirdStatus birdStatus, boolean onlyIfOpenPairCount, int openPairCount) {
        final StringBuilder sql = new StringBuilder().append("UPDATE ")
                .append("BIRD").append(" SET ")
                .append(BirdDao.Properties.Cage.columnName).append("=?,")
                .append(BirdDao.Properties.BirdStatus.columnName).append("=? WHERE ")
                .append(BirdDao.Properties.Id.columnName).append("=? ");

        Object[] bindArgs;
        if (onlyIfOpenPairCount) {
            // With the guard, the row changes only if the bird's number of open pairs (End null,
            // as male or female) equals openPairCount; e.g. openPairCount 0 updates it only when
            // it has no open pair. The count is inlined as an int literal.
            final StringBuilder subQuerySql = new StringBuilder().append(" AND ").append(openPairCount)
                    .append(" = (SELECT COUNT(*) FROM ").append("PAIR").append(" WHERE ")
                    .append(PairDao.Properties.End.columnName).append(" IS NULL AND (")
                    .append(PairDao.Properties.MaleId.columnName).append(" = ? OR ").append(PairDao.Properties.FemaleId.columnName).append("=?))");
            sql.append(subQuerySql);

            // Placeholder order is cage, status id and bird id for the WHERE, then the bird id
            // twice for the subquery's male and female tests.
            bindArgs = new Object[]{newCageNumber, birdStatus.getId(), birdId, birdId, birdId};
        } else {
            bindArgs = new Object[]{newCageNumber, birdStatus.getId(), birdId};
        }

        db.execSQL(sql.toString(), bindArgs);
    }
}
