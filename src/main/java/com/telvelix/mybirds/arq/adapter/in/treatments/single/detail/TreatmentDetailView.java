/*
 * Callbacks the detail presenter uses to push a treatment's name, type name and notes, description
 * and calendar days to the screen, and to close it.
 */
package com.telvelix.mybirds.arq.adapter.in.treatments.single.detail;

import mvp.BaseView;
import app.common.ProgressHelper;

import java.util.List;

interface TreatmentDetailView extends BaseView {

    void showName(String name);

    void showTypeName(String typeName);

    void showDescription(String description);

    void close();

    void showDates(List days, ProgressHelper.DateRange dateRange);

    void showTypeNotes(String notes);
}
