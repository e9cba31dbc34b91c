package dao;

public interface CountStore {

    long countByTypeId(Long typeId);

    void deleteByTypeId(Long typeId);
}
