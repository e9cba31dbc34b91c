/*
 * The one implementation of the five treatment service interfaces. Reads go to the treatment query
 * store, or to the search component for id lists and free-text search. Writes go to the treatment,
 * date and attachment stores. Only saveTreatment combines these: it writes the treatment, then
 * replaces its dates, then saves its attachments.
 */
package repository;

import com.telvelix.mybirds.model.entities.Treatment;
import com.telvelix.mybirds.model.entities.TreatmentDate;

import java.time.LocalDate;
import java.util.stream.Collectors;

import java.util.Date;
import java.util.List;

import dao.AttachmentStore;
import dao.DateStore;
import dao.TreatmentRepository;
import dao.TreatmentStore;
import app.birds.query.BirdQueries;
import app.filter.DateRangeSearchFilter;
import service.TreatmentDates;
import service.TreatmentLoader;
import service.TreatmentSaver;
import service.TreatmentSource;
import service.TreatmentSummaries;
import util.ListUtils;
import summary.SummaryResult;
import model.TreatmentData;
import paging.PageRequest;

class TreatmentService
    implements TreatmentLoader, TreatmentSaver, TreatmentSource, TreatmentDates, TreatmentSummaries {

  private final TreatmentRepository treatmentQuery;
  private final TreatmentStore treatmentWriter;
  private final DateStore dateWriter;
  private final AttachmentStore treatmentBirdStore;
  private final BirdQueries birdQueries;

  TreatmentService(TreatmentRepository treatmentQuery,
      TreatmentStore treatmentWriter,
      DateStore dateWriter,
      AttachmentStore treatmentBirdStore,
      BirdQueries birdQueries) {
    this.treatmentQuery = treatmentQuery;
    this.treatmentWriter = treatmentWriter;
    this.dateWriter = dateWriter;
    this.treatmentBirdStore = treatmentBirdStore;
    this.birdQueries = birdQueries;
  }

  public static TreatmentDate toTreatmentDate(Treatment treatment, Date date) {
    return buildTreatmentDate(treatment, date);
  }

  private static TreatmentDate buildTreatmentDate(Treatment treatment, Date date) {
    // The null first argument leaves the date row's own id unset. The treatment id is taken from
    // the treatment at the moment of the call.
    return new TreatmentDate(null, date, treatment.getId());
  }

  @Override
  public void delete(Long id) {
    treatmentWriter.deleteByKey(id);
  }

  @Override
  public SummaryResult load(DateRangeSearchFilter dateRangeSearchFilter, PageRequest page) {
    return treatmentQuery.findByFilter(dateRangeSearchFilter, page);
  }

  @Override
  public List findBetween(LocalDate start, LocalDate end) {
    return treatmentQuery.findDatesInRange(start, end);
  }

  @Override
  public List loadForBird(Long id) {
    return treatmentQuery.findAllByBird(id);
  }

  @Override
  public List loadForDay(LocalDate date) {
    return treatmentQuery.findByDate(date);
  }

  @Override
  public Treatment load(Long id) {
    return treatmentQuery.load(id);
  }

  /**
   * Lookups by a list of ids, and free-text search, go to the search component rather than the
   * query store.
   */
  @Override
  public List findBirdsByIds(List ids) {
    return birdQueries.listBirdsByIds(ids);
  }

  @Override
  public List searchBirds(String term, List excludeIds, PageRequest page) {
    return birdQueries.searchAvailableBirds(term, excludeIds, page);
  }

  /**
   * The treatment is written before its dates and attachments, and those later writes all use
   * treatment.getId() as it stands after that write.
   */
  @Override
  public void save(TreatmentData input) {
    Treatment treatment = new Treatment(input.getId(), input.getName(), input.getDescription(),
        input.getStartDate(), input.getEndDate(), input.getTypeId());
    treatmentWriter.save(treatment);
    // A non-null form id marks an edit. The existing dates are deleted first, so the form's dates
    // replace the old ones rather than being added to them.
    if(input.getId() != null) {
      dateWriter.deleteByTreatmentId(input.getId());
    }
    // If the form has no dates, an edit ends with none, because the old ones were already deleted.
    // For example, editing treatment 7 with dates [d1, d2] removes all of 7's dates and inserts
    // two TreatmentDate rows for 7.
    if(ListUtils.isNotEmpty(input.getDates())) {
      List dates = (List) input.getDates().stream().map(new TreatmentDateMapper(treatment))
              .collect(Collectors.toList());
      dateWriter.saveAll(dates);
    }
    // This runs on every save, whatever the form's attachment list holds.
    treatmentBirdStore.replaceBirds(treatment.getId(), input.getAttachments());
  }
}
