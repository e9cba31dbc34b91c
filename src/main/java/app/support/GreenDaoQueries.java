/*
 * Reaches into greenDAO query objects by reflection to change the SQL they run. addSelectColumn
 * edits an already built Query or CountQuery, queryCursor runs a builder's SELECT with a
 * caller-given column list as a raw cursor, and buildPagedQuery adds a WHERE, LIMIT and OFFSET to
 * a builder's SELECT and creates a Query from it.
 */
package app.support;

import app.media.ArrayUtils;
import app.media.ReflectionUtils;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.CountQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public abstract class GreenDaoQueries {

  // greenDAO keeps the compiled SQL in a private "sql" field; it is rewritten in place.
  public static void addSelectColumn(Object greenDaoQueryOrCountQuery, String columnExpr, boolean replace) {
    try {
      // Query holds the field two superclasses up and CountQuery one up; any other type yields
      // null and is rejected.
      Field fSql = greenDaoQueryOrCountQuery instanceof Query ?
        greenDaoQueryOrCountQuery.getClass().getSuperclass().getSuperclass().getDeclaredField("sql") :
        (greenDaoQueryOrCountQuery instanceof CountQuery ?
          greenDaoQueryOrCountQuery.getClass().getSuperclass().getDeclaredField("sql") : null);

      if (fSql == null) {
        throw new IllegalArgumentException("class " + greenDaoQueryOrCountQuery.getClass() + " not supported");
      }

      fSql.setAccessible(true);

      String sql = (String) fSql.get(greenDaoQueryOrCountQuery);
      // Splits at the first FROM, which must be present: appending "COUNT(*)" to "SELECT T.A FROM
      // T" gives "SELECT T.A , COUNT(*) FROM T", while replace gives "SELECT COUNT(*) FROM T".
      int fromIndex = sql.indexOf("FROM");
      String modifiedSql = replace ?
        "SELECT " + columnExpr + " " + sql.substring(fromIndex) :
        sql.substring(0, fromIndex) + ", " + columnExpr + " " + sql.substring(fromIndex);

      fSql.set(greenDaoQueryOrCountQuery, modifiedSql);

    } catch (NoSuchFieldException | IllegalAccessException e) {
      throw new RuntimeException("reflection error", e);
    }
  }

  public static Cursor queryCursor(QueryBuilder qb, String columnExpr, String where, AbstractDao dao) {
    String sql = ((StringBuilder) ReflectionUtils.invokeNoArgMethod(qb, "createSelectBuilder")).toString();
    // columnExpr replaces everything before FROM, so it must include the SELECT keyword; where is
    // appended with no space, so it should start with one.
    String modifiedQuery = columnExpr + " " + sql.substring(sql.indexOf("FROM"));

    if (where != null) {
      modifiedQuery += where;
    }

    // Bind values come from the builder's values list and are passed as strings.
    List params = (List) ReflectionUtils.getFieldValue(qb, "values");

    return dao.getDatabase().rawQuery(modifiedQuery, ArrayUtils.toStringArray(params.toArray()));
  }

  public static Query buildPagedQuery(QueryBuilder qb, String where, AbstractDao dao, List params, int limit, int offset) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    String selectQuery = ((StringBuilder) ReflectionUtils.invokeNoArgMethod(qb, "createSelectBuilder")).toString();
    StringBuilder sql = new StringBuilder();

    String orderBy = null;
    int indexOfOrderBy = selectQuery.indexOf("ORDER BY");

    // The WHERE goes before any ORDER BY: "SELECT X FROM T ORDER BY X" with where "A=?", limit 10
    // and offset 20 becomes "SELECT X FROM T  WHERE A=? ORDER BY X LIMIT 10 OFFSET 20"; -1 leaves
    // out LIMIT or OFFSET.
    if (indexOfOrderBy != -1) {
      orderBy = selectQuery.substring(indexOfOrderBy);
      sql.append(selectQuery.substring(0, indexOfOrderBy));
    } else {
      sql.append(selectQuery);
    }

    sql.append(" WHERE ");
    sql.append(where);
    sql.append(' ');
    if (orderBy != null) {
      sql.append(orderBy);
    }

    if (limit > -1) {
      sql.append(" LIMIT ");
      sql.append(limit);
    }

    if (offset > -1) {
      sql.append(" OFFSET ");
      sql.append(offset);
    }

    // Limit and offset are inlined above, so no parameter positions are passed.
    Method m = Query.class.getDeclaredMethod("create", new Class[]{AbstractDao.class, String.class, Object[].class, int.class, int.class});
    m.setAccessible(true);

    return (Query) m.invoke(null, dao, sql.toString(), params.toArray(), -1, -1);
  }

}
