/*
 * Loads one treatment by id and pushes its header, birds and dates to the detail view, and deletes
 * it on request. The constructor registers the presenter on the event bus; attach stores the view
 * and id and loads at once, and every TreatmentEvent delivered on the main thread triggers a full
 * reload. Birds become an id list, and dates become a sorted list of days plus the month span they
 * cover. detach or a delete unregisters from the bus.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.detail;

import mvp.BasePresenter;
import app.common.ProgressHelper;
import app.di.TreatmentEvent;
import com.telvelix.dm_recyclerview.view.ErrorHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.mappers.BirdIdMapper;
import app.mappers.LocalDateMapper;
import app.media.DateUtils;
import util.TextHelper;
import service.TreatmentSummaries;
import service.TreatmentLoader;
import service.TreatmentSource;

import com.telvelix.mybirds.model.entities.Treatment;
import com.telvelix.mybirds.model.entities.TreatmentDate;
import com.telvelix.mybirds.model.entities.Type;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

public class TreatmentDetailPresenter extends BasePresenter {

    private final TreatmentLoader repository;
    private final TreatmentSummaries deleter;
    private final EventBus eventBus;
    private Long treatmentId;

    /**
     * Registering here means events are received from construction until detach or deleteTreatment
     * unregisters.
     */
    public TreatmentDetailPresenter(TreatmentSummaries deleter, TreatmentSource mapper, TreatmentLoader repository, ErrorHandler errorHandler, EventBus eventBus) {
        super(mapper, errorHandler);
        this.deleter = deleter;
        this.repository = repository;
        this.eventBus = eventBus;
        eventBus.register(this);
    }

    public static LocalDate toLocalDate(TreatmentDate item) {
        return extractLocalDate(item);
    }

    /**
     * Inclusive on both ends: a start and end three days apart yield four dates, and a start after
     * the end yields an empty list.
     */
    public static List<LocalDate> datesBetween(Date startDate, Date endDate) {
        LocalDate start = DateUtils.toLocalDate(startDate);
        LocalDate end = DateUtils.toLocalDate(endDate);
        List<LocalDate> dates = new ArrayList<>();

        while (!start.isAfter(end)) {
            dates.add(start);
            start = start.plusDays(1);
        }

        return dates;
    }

    private static LocalDate extractLocalDate(TreatmentDate item) {
        return DateUtils.toLocalDate(item.getDate());
    }

    private void loadBirds(Treatment treatment) {
        List ids = (List) treatment.getTreatmentBirds().stream().map(new BirdIdMapper()).collect(Collectors.toCollection(ArrayList::new));
        showBirdList(ids);
    }

    private void loadDates(Treatment treatment) {
        List<LocalDate> days;
        // Range mode expands start to end day by day; otherwise the single days are mapped and
        // sorted, so the first and last entries are the earliest and latest.
        if (treatment.getSelectionMode() == Treatment.MODE_SELECTION.RANGE) {
            days = datesBetween(treatment.getStartRange(), treatment.getEndRange());
        } else {
            days = treatment.getSingleDays()
                    .stream()
                    .map(new LocalDateMapper())
                    .sorted()
                    .collect(Collectors.toList());
        }
        // The span runs from the month of the first day to the month of the last: days from the
        // 28th of one month to the 3rd of the next cover two months, and the start month is passed
        // again as the third argument.
        YearMonth yearStart = YearMonth.from(days.get(0));
        YearMonth yearEnd = YearMonth.from(days.get(days.size() - 1));
        ProgressHelper.DateRange dateRange = new ProgressHelper.DateRange(yearStart, yearEnd, yearStart);
        view().showDates(days, dateRange);
    }

    private void showHeader(Treatment treatment) {
        view().showName(treatment.getName());
        // The description is sent only when it has text, so the view never receives a blank one.
        if (TextHelper.hasText(treatment.getDescription())) {
            view().showDescription(treatment.getDescription());
        }
        showType(treatment.getType());
    }

    /**
     * Carga un tratamiento por su Id.
     */
    private void loadTreatment() {
        // Loaded on the calling thread, then the view is fed in order: header, birds, dates.
        Treatment treatment = repository.load(treatmentId);
        showHeader(treatment);
        loadBirds(treatment);
        loadDates(treatment);
    }

    private void showType(Type type) {
        if (type == null) {
            return;
        }
        // With notes, the type name gets a trailing colon and the notes follow; a null type shows
        // nothing at all.
        if (TextHelper.hasText(type.getNotes())) {
            view().showTypeName(type.getName() + ":");
            view().showTypeNotes(type.getNotes());
        } else {
            view().showTypeName(type.getName());
        }
    }

    /**
     * An empty list goes straight to the view; otherwise the ids go to the inherited loadBirds
     * overload.
     */
    private void showBirdList(List birdIds) {
        if (birdIds.isEmpty()) {
            view.showBirds(Collections.emptyList());
        } else {
            loadBirds(birdIds);

        }
    }

    private TreatmentDetailView view() {
        return (TreatmentDetailView) view;
    }

    /**
     * Borrado de un tratamiento
     */
    public void deleteTreatment() {
        // The presenter unregisters before posting the event so it does not receive it and reload
        // the treatment it just deleted.
        deleter.delete(treatmentId);
        view().close();
        eventBus.unregister(this);
        eventBus.post(new TreatmentEvent());
    }

    public Long getTreatmentId() {
        return treatmentId;
    }

    /**
     * Only unregisters from the bus; the view reference stays set.
     */
    void detach() {
        eventBus.unregister(this);
    }

    void attach(TreatmentDetailView v, Long treatmentId) {
        view = v;
        this.treatmentId = treatmentId;
        loadTreatment();
    }

    /**
     * Any TreatmentEvent posted on the bus reloads the current treatment on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTreatment(TreatmentEvent event) {
        loadTreatment();
    }

}
