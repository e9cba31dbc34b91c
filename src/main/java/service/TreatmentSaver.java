/*
 * Declares the storing of one treatment's data.
 */
package service;

import model.TreatmentData;

public interface TreatmentSaver {

    void save(TreatmentData treatment);
}
