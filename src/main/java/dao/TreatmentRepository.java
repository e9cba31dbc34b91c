package dao;

import app.filter.DateRangeSearchFilter;

import com.telvelix.mybirds.model.entities.Treatment;

import java.time.LocalDate;
import java.util.List;

import paging.PageRequest;

import summary.SummaryResult;

/** Reads treatments: summaries by filter, by bird or by day, the treated days of a period, pages of entities. */
public interface TreatmentRepository {

    SummaryResult findByFilter(DateRangeSearchFilter filter, PageRequest pageRequest);

    List findDatesInRange(LocalDate dateFrom, LocalDate dateTo);

    List findAllByBird(Long birdId);

    List findByDate(LocalDate date);

    Treatment load(Long id);

    List findPage(PageRequest pageRequest);
}
