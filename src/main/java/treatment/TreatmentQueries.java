package treatment;

import android.text.TextUtils;

import app.filter.DateRangeSearchFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * SQL of the treatment summaries: id, name, first day, last day (null while open) and type name,
 * newest first, one page at a time (LIMIT ? OFFSET ? come last). A Criteria holds the WHERE clause
 * and its values.
 */
public final class TreatmentQueries {

    private static final String FIRST_DATE = "COALESCE(t.START_RANGE, (SELECT MIN(d.DATE) FROM TREATMENT_DATE d WHERE d.TREATMENT_ID = t._id))";

    private static final String LAST_DATE = "CASE WHEN t.START_RANGE IS NULL THEN (SELECT MAX(d.DATE) FROM TREATMENT_DATE d WHERE d.TREATMENT_ID = t._id) ELSE t.END_RANGE END";

    private TreatmentQueries() {
    }

    public static String selectSql(Criteria criteria) {
        return "SELECT t._id, t.NAME, " + FIRST_DATE + " AS FIRST_DATE, " + LAST_DATE + " AS LAST_DATE, ty.NAME"
                + " FROM TREATMENT t LEFT JOIN TYPE ty ON ty._id = t.TYPE_ID WHERE " + criteria.where
                + " ORDER BY LAST_DATE IS NULL DESC, LAST_DATE DESC, t._id DESC LIMIT ? OFFSET ?";
    }

    public static String countSql(Criteria criteria) {
        return "SELECT COUNT(*) FROM TREATMENT t WHERE " + criteria.where;
    }

    public static class Criteria {

        private final StringBuilder where = new StringBuilder("1 = 1");

        private final List<String> values = new ArrayList<>();

        /** The treatments given on some day of the filter's period, of its type, named or described like its label. */
        public Criteria(DateRangeSearchFilter filter) {
            if (filter.hasFromDate() || filter.hasToDate()) {
                StringBuilder range = new StringBuilder("t.START_RANGE IS NOT NULL");
                StringBuilder days = new StringBuilder();
                List<String> dayValues = new ArrayList<>();
                if (filter.hasToDate()) {
                    String to = String.valueOf(filter.getToDate().getTimeInMillis());
                    range.append(" AND t.START_RANGE <= ?");
                    values.add(to);
                    days.append(" AND d.DATE <= ?");
                    dayValues.add(to);
                }
                if (filter.hasFromDate()) {
                    String from = String.valueOf(filter.getFromDate().getTimeInMillis());
                    range.append(" AND (t.END_RANGE IS NULL OR t.END_RANGE >= ?)");
                    values.add(from);
                    days.append(" AND d.DATE >= ?");
                    dayValues.add(from);
                }
                where.append(" AND ((").append(range).append(") OR EXISTS (SELECT 1 FROM TREATMENT_DATE d WHERE d.TREATMENT_ID = t._id")
                        .append(days).append("))");
                values.addAll(dayValues);
            }
            if (filter.hasType()) {
                where.append(" AND t.TYPE_ID = ?");
                values.add(String.valueOf(filter.getType().getId()));
            }
            if (!TextUtils.isEmpty(filter.getLabel())) {
                where.append(" AND (t.NAME LIKE ? OR t.DESCRIPTION LIKE ?)");
                values.add("%" + filter.getLabel() + "%");
                values.add("%" + filter.getLabel() + "%");
            }
        }

        /** The treatments given to a bird. */
        public Criteria(Long birdId) {
            where.append(" AND t._id IN (SELECT TREATMENT_ID FROM TREATMENT_BIRD WHERE BIRD_ID = ?)");
            values.add(String.valueOf(birdId));
        }

        /** The values of the WHERE clause followed by the given ones. */
        public String[] args(String... more) {
            List<String> args = new ArrayList<>(values);
            for (String value : more) {
                args.add(value);
            }
            return args.toArray(new String[0]);
        }
    }
}
