package service;

import java.time.LocalDate;
import java.util.List;

public interface TreatmentDates {

    /** The days between start and end on which some treatment is given. */
    List findBetween(LocalDate start, LocalDate end);
}
