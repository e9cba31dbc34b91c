/*
 * Counts entries by type id, and deletes a type by its id.
 */
package dao;

public interface CountStore {

    long countByTypeId(Long typeId);

    void deleteType(Long typeId);
}
