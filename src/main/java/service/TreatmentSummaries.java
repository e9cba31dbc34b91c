/*
 * Declares the removal of a treatment by its id.
 */
package service;

public interface TreatmentSummaries {

    void delete(Long id);
}
