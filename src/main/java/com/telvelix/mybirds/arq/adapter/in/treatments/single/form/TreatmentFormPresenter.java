/*
 * Drives the create-or-edit treatment form: init fills the view from a stored treatment, from a
 * preselected bird or from nothing, and save validates the entries, builds a TreatmentData, hands
 * it to the saver and posts a TreatmentEvent before closing. Bird and date choices made in other
 * screens arrive as EventBus events handled on the main thread, and they replace selectedBirds or
 * dateSelection. The presenter registers with the bus in its constructor and stays registered
 * until detach, so detach must be called when the form goes away. selectedBirds and dateSelection
 * are shared state, read by both the display path and the save path.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.form;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import calendar.DateSelection;
import days.DateSelectionConsumer;
import days.DayNumberFunction;
import com.telvelix.dm_recyclerview.view.ErrorHandler;
import app.di.DateSelectedEvent;
import app.di.ListWrapper;
import app.di.TreatmentEvent;
import app.mappers.BirdIdMapper;
import model.TreatmentData;
import mvp.BasePresenter;
import util.TextHelper;
import service.TreatmentLoader;
import service.TreatmentSaver;
import service.TreatmentSource;
import app.media.DateUtils;

import com.telvelix.mybirds.model.entities.Treatment;
import com.telvelix.mybirds.model.entities.Type;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

public class TreatmentFormPresenter extends BasePresenter {

  private final TreatmentSaver treatmentSaver;
  private final TreatmentLoader treatmentLoader;
  private final EventBus eventBus;
  /**
   * Starts empty and is replaced wholesale by updateDateSelection; buildTreatment reads its mode
   * to choose between a range and single days.
   */
  private DateSelection dateSelection;
  private ArrayList selectedBirds;
  /**
   * Null while creating a new treatment; it is set only in init when editing, and is then passed
   * to the builder.
   */
  private Long treatmentId;

  public TreatmentFormPresenter(TreatmentSaver treatmentSaver, TreatmentSource treatmentService,
      TreatmentLoader treatmentLoader, ErrorHandler errorHandler, EventBus eventBus) {
    super(treatmentService, errorHandler);
    this.treatmentSaver = treatmentSaver;
    this.treatmentLoader = treatmentLoader;
    this.eventBus = eventBus;
    this.eventBus.register(this);
    this.dateSelection = new DateSelection();
  }

  /**
   * Both checks always run, so an empty name together with an empty or half-finished date
   * selection shows two errors at once. The result is false if either check fails.
   */
  private boolean validate() {
    boolean isValid = true;
    if(TextHelper.isEmpty(view().getName())) {
      view().showNameError();
      isValid = false;
    }
    if(dateSelection.isEmpty() || dateSelection.isRangeIncomplete()) {
      view().showDateError();
      isValid = false;
    }
    return isValid;
  }

  /**
   * Maps each treatment bird through BirdIdMapper into a list of ids, replacing any earlier
   * selection, then redraws the bird list.
   */
  private void showTreatmentBirds(Treatment treatment) {
    selectedBirds = (ArrayList) treatment.getTreatmentBirds().stream().map(new BirdIdMapper())
        .collect(Collectors.toCollection(ArrayList::new));
    refreshBirds();
  }

  /**
   * A single preselected bird becomes a one-element list, and showBirds is called in addition to
   * refreshBirds.
   */
  private void selectBird(Long birdId) {
    selectedBirds = new ArrayList<>(1);
    selectedBirds.add(birdId);
    refreshBirds();
    view().showBirds();
  }

  private void showSelectionMode(Treatment treatment) {
    if(treatment.getSelectionMode() == Treatment.MODE_SELECTION.RANGE) {
      showRange(treatment);
    } else {
      showSingleDays(treatment);
    }
  }

  /**
   * Switches dateSelection to single mode first. Each stored day is then mapped by
   * DayNumberFunction and fed to a consumer built around dateSelection, and only after that are
   * the collected days shown.
   */
  private void showSingleDays(Treatment treatment) {
    dateSelection.selectSingleMode();
    treatment.getSingleDays().stream().map(new DayNumberFunction()).forEach(new DateSelectionConsumer(dateSelection));
    view().showSingleDays(dateSelection.getSingleDays());
  }

  /**
   * The view gets the stored bounds directly, while dateSelection receives start and then end in
   * range mode, so later validation and saving read the same bounds.
   */
  private void showRange(Treatment treatment) {
    view().showRange(treatment.getStartRange(), treatment.getEndRange());
    dateSelection.selectRangeMode();
    dateSelection.addDate(treatment.getStartRange());
    dateSelection.addDate(treatment.getEndRange());
  }

  private void showTreatmentInfo(Treatment treatment) {
    view().setName(treatment.getName());
    view().setDescription(treatment.getDescription());
    view().setType(treatment.getType());
  }

  /**
   * Name, description and type are filled first, then the dates, then the birds; the bird step may
   * start a load through loadBirds.
   */
  private void showTreatment(Treatment treatment) {
    showTreatmentInfo(treatment);
    showSelectionMode(treatment);
    showTreatmentBirds(treatment);
  }

  private TreatmentData buildTreatment() {
    TreatmentData.Builder builder = TreatmentData.builder()
        .name(view().getName())
        .typeId(view().getTypeId())
        .description(view().getDescription())
        .birds(selectedBirds);

    // Only an edit carries an id; a new treatment is built without one.
    if(treatmentId != null) {
      builder.treatmentId(treatmentId);
    }

    // Range mode stores the two bounds converted by DateUtils.toDate and leaves single days unset;
    // otherwise only the single-day list is stored.
    if(dateSelection.isRangeMode()) {
      builder.startRange(DateUtils.toDate(dateSelection.getStartRange()))
          .endRange(DateUtils.toDate(dateSelection.getEndRange()));
    } else {
      builder.singleDays(dateSelection.getSingleDays());
    }
    return builder.build();
  }

  /**
   * An empty selection clears the list at once without a load; otherwise the inherited loadBirds
   * is given these ids.
   */
  private void refreshBirds() {
    if(selectedBirds.isEmpty()) {
      view().showBirds(Collections.emptyList());
    } else {
      loadBirds(selectedBirds);
    }
  }

  private TreatmentFormView view() {
    return ((TreatmentFormView) view);
  }

  /**
   * treatmentId takes priority, so when both ids are given the stored treatment is shown and
   * birdId is ignored. With neither id, selectedBirds becomes an empty list, so refreshBirds and
   * buildTreatment have a list to work with.
   */
  void init(TreatmentFormView view, Long treatmentId, Long birdId) {
    this.view = view;
    if(treatmentId != null) {
      this.treatmentId = treatmentId;
      showTreatment(treatmentLoader.load(treatmentId));
    } else if(birdId != null) {
      selectBird(birdId);
    } else {
      selectedBirds = new ArrayList<>();
    }
  }

  void detach() {
    eventBus.unregister(this);
  }

  /**
   * Nothing is saved or posted when validation fails, and the error views set by validate stay
   * visible. On success the steps run in order: save, post the event, then close.
   */
  void save() {
    if(!validate()) {
      return;
    }

    TreatmentData treatment = buildTreatment();
    treatmentSaver.save(treatment);
    eventBus.post(new TreatmentEvent());
    view().close();
  }

  public ArrayList getSelectedBirds() {
    return selectedBirds;
  }

  public DateSelection getDateSelection() {
    return dateSelection;
  }

  /**
   * Skips setType when the chosen type has the same id as the current one, and always sets it when
   * there is no current type. For example, picking id 3 while id 3 is shown does nothing.
   */
  public void selectType(Type type) {
    Type current = view().getType();
    if (current == null || !current.getId().equals(type.getId())) {
      view().setType(type);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateBirdSelection(ListWrapper listWrapper) {
    selectedBirds = listWrapper.getList();
    refreshBirds();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateDateSelection(DateSelectedEvent event) {
    // The event's DateSelection replaces the presenter's own instance instead of being merged into
    // it. A selection that is in neither range nor single mode updates nothing on screen.
    dateSelection = event.getDateSelection();

    if(dateSelection.isRangeMode()) {
      view().showRange(DateUtils.toDate(dateSelection.getStartRange()), DateUtils.toDate(dateSelection.getEndRange()));
    } else if (getDateSelection().isSingleMode()) {
      view().showSingleDays(dateSelection.getSingleDays());
    }
  }

}
