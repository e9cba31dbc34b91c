/*
 * Operations the treatment form presenter calls on its screen: showing validation errors; reading
 * and writing name, description and type; showing dates as single days or as a range; showing
 * birds; and closing.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.form;

import mvp.BaseView;

import com.telvelix.mybirds.model.entities.Type;

import java.util.Date;
import java.util.List;

interface TreatmentFormView extends BaseView {
  void showNameError();

  void showDateError();

  void close();

  String getName();

  String getDescription();

  Long getTypeId();

  Type getType();

  void setName(String name);

  void setDescription(String description);

  void setType(Type type);

  void showSingleDays(List singleDays);

  void showRange(Date start, Date end);

  void showBirds();
}
