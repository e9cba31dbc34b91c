/*
 * Reads and writes treatments through greenDAO and through raw SQL on the same database. Summary
 * searches build one TreatmentQueries.Criteria, run its select for a page of rows mapped by
 * mapRow, and run its count separately. findDatesInRange uses SQL to build a day-by-day timestamp
 * series, listing days covered by a treatment range or a recorded treatment date.
 */
package treatment;

import android.database.Cursor;

import app.filter.DateRangeSearchFilter;
import app.media.DateUtils;

import com.telvelix.mybirds.model.entities.Treatment;
import com.telvelix.mybirds.model.entities.TreatmentDao;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import paging.PageRequest;

import summary.SummaryResult;
import treatment.TreatmentSummary;

public class TreatmentRepository implements
        dao.TreatmentRepository, dao.TreatmentStore {

    private final TreatmentDao dao;

    public TreatmentRepository(final TreatmentDao dao) {
        this.dao = dao;
    }

    private long loadCount(TreatmentQueries.Criteria criteria) {
        String countSql = TreatmentQueries.countSql(criteria);
        long count = 0;
        // The cursor is closed by try-with-resources; an empty result leaves the count at 0.
        try (Cursor countCursor = dao.getDatabase().rawQuery(countSql, criteria.args())) {
            if (countCursor.moveToNext()) {
                count = countCursor.getLong(0);
            }
        }
        return count;
    }

    private List findAllByQuery(TreatmentQueries.Criteria criteria, PageRequest pageRequest) {
        String sql = TreatmentQueries.selectSql(criteria);
        // Limit and offset are bound positionally in that order, so the select SQL must place its
        // placeholders the same way.
        String[] params = criteria.args(String.valueOf(pageRequest.getLimit()), String.valueOf(pageRequest.getOffset()));
        List<TreatmentSummary> treatments = new ArrayList<>();
        try (Cursor cursor = dao.getDatabase().rawQuery(sql, params)) {
            while (cursor.moveToNext()) {
                treatments.add(mapRow(cursor));
            }
        }
        return treatments;
    }

    /**
     * Columns are read by position: 0 id, 1 name, 2 start range, 3 end range, 4 type name; the
     * dates are epoch milliseconds.
     */
    private static TreatmentSummary mapRow(Cursor cursor) {
        TreatmentSummary.Builder builder = new TreatmentSummary.Builder();

        // A missing end range is read as 0, which falls in 1970.
        Date endRange = new Date(cursor.getLong(3));
        // A stored null read as 0 leaves endRange unset on the builder.
        if (endRange.getTime() != 0) {
            builder.endRange(endRange);
        }

        return builder.id(cursor.getLong(0))
                .name(cursor.getString(1))
                .startRange(new Date(cursor.getLong(2)))
                .typeName(cursor.getString(4))
                .build();
    }

    @Override
    public void deleteByKey(final Long key) {
        dao.deleteByKey(key);
    }

    @Override
    public SummaryResult findByFilter(final DateRangeSearchFilter filter, final PageRequest pageRequest) {
        TreatmentQueries.Criteria criteria = new TreatmentQueries.Criteria(filter);
        List treatments = findAllByQuery(criteria, pageRequest);
        // loadCount gets no page request, so this figure is reported next to only one page of
        // rows.
        long count = loadCount(criteria);
        return new SummaryResult(treatments, count);
    }

    @Override
    public List findDatesInRange(final LocalDate dateFrom, final LocalDate dateTo) {
        long timestampFrom = DateUtils.toDate(dateFrom).getTime();
        // The end is the last instant of dateTo in the device's time zone, so the whole final day
        // is inside the bound.
        long timestampTo = dateTo.atTime(LocalTime.MAX).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

        // The CTE starts at timestampFrom and adds 86400000 ms, one day, while the previous value
        // is below timestampTo. A step is kept when it falls inside a treatment's range, with an
        // open end read as timestampTo. TREATMENT_DATE values in range are added, and UNION and
        // DISTINCT drop repeats. replace fills every occurrence of each named bound with its
        // number.
        String sql = "    WITH RECURSIVE date_range AS (\nSELECT\n\t:fechaInicio AS timestamp_date\nUNION ALL\nSELECT\n\ttimestamp_date + 86400000\nFROM\n\tdate_range\nWHERE\n\ttimestamp_date < :fechaFin\n)\nSELECT\n\tDISTINCT fecha AS date\nFROM\n\t(\n\t\tSELECT\n\t\t\tdr.timestamp_date AS fecha\n\t\tFROM\n\t\t\tdate_range dr\n\t\tJOIN TREATMENT t ON\n\t\t\tdr.timestamp_date BETWEEN t.START_RANGE AND COALESCE(t.END_RANGE,\n\t\t\t:fechaFin\n\t)\nUNION\n\tSELECT\n\t\t\"DATE\" AS fecha\n\tFROM\n\t\tTREATMENT_DATE\n\tWHERE\n\t\t\"DATE\" BETWEEN :fechaInicio AND :fechaFin\n);\n"
                .replace(":fechaInicio", String.valueOf(timestampFrom)).replace(":fechaFin", String.valueOf(timestampTo));


        List dates = new ArrayList<>();
        try (Cursor cursor = dao.getDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                long milliseconds = cursor.getLong(0);
                // Each millisecond value is read in the device's time zone, as the days were stored.
                dates.add(Instant.ofEpochMilli(milliseconds).atZone(ZoneId.systemDefault()).toLocalDate());
            }
        }
        return dates;
    }

    @Override
    public List findAllByBird(final Long birdId) {
        return findAllByQuery(new TreatmentQueries.Criteria(birdId), PageRequest.unpaged());
    }

    @Override
    public List findByDate(final LocalDate fecha) {
        DateRangeSearchFilter filter = new DateRangeSearchFilter();
        filter.setFromDate(DateUtils.toCalendar(fecha));
        // Setting both ends to the same day limits the search to that single date.
        filter.setToDate(DateUtils.toCalendar(fecha));
        return findAllByQuery(new TreatmentQueries.Criteria(filter), PageRequest.unpaged());
    }

    @Override
    public Treatment load(Long id) {
        return dao.load(id);
    }

    @Override
    public void save(Treatment treatment) {
        dao.save(treatment);
    }

    @Override
    public List findPage(final PageRequest pageRequest) {
        // Ordering by id gives each offset a stable position, so consecutive pages neither repeat
        // nor skip rows while the table is unchanged.
        return dao.queryBuilder()
                .limit(pageRequest.getLimit())
                .offset(pageRequest.getOffset())
                .orderAsc(TreatmentDao.Properties.Id)
                .list();
    }

}
