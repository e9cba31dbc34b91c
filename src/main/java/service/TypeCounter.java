/*
 * Declares counting the treatments of a type and deleting a type.
 */
package service;

public interface TypeCounter {

    long countTreatments(Long typeId);

    void deleteType(Long id);
}
