/*
 * Declares how treatments are read: one by id, a bird's list, a day's list, and a filtered page of
 * summaries with its total count.
 */
package service;

import app.filter.DateRangeSearchFilter;

import com.telvelix.mybirds.model.entities.Treatment;

import java.time.LocalDate;
import java.util.List;

import paging.PageRequest;

import summary.SummaryResult;

public interface TreatmentLoader {

    Treatment load(Long id);

    List loadForBird(Long birdId);

    List loadForDay(LocalDate day);

    /**
     * The SummaryResult holds the page's rows and the count of every match.
     */
    SummaryResult load(DateRangeSearchFilter filter, PageRequest page);
}
