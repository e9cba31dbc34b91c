package service;

public interface TypeCounter {

    long countTreatments(Long typeId);

    void deleteTypeDate(Long id);
}
