/*
 * Writes treatments: saves one, or deletes one by its key.
 */
package dao;

import com.telvelix.mybirds.model.entities.Treatment;

public interface TreatmentStore {

    void deleteByKey(Long key);

    void save(Treatment treatment);
}
