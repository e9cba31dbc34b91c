/*
 * Implements the three type service interfaces over three stores. Types are read from the query
 * store. Saving and the existence check by name go through the write store. Counting and deletion
 * by type id go through the count store.
 */
package repository;

import com.telvelix.mybirds.model.entities.Type;

import java.util.List;

import dao.CountStore;
import dao.TypeQuery;
import dao.TypeStore;
import service.TypeCounter;
import service.TypeQueries;
import service.TypeRepository;

class TypeService implements TypeRepository, TypeCounter, TypeQueries {

  private final TypeQuery typeQuery;
  private final TypeStore typeWriter;
  private final CountStore countStore;

  public TypeService(TypeQuery typeQuery,
      TypeStore typeWriter,
      CountStore countStore) {
    this.typeQuery = typeQuery;
    this.typeWriter = typeWriter;
    this.countStore = countStore;
  }

  @Override
  public void deleteType(Long id) {
    countStore.deleteType(id);
  }

  @Override
  public long countTreatments(Long typeId) {
    return countStore.countByTypeId(typeId);
  }

  @Override
  public void saveType(Type type) {
    typeWriter.saveType(type);
  }

  @Override
  public List findAll() {
    return typeQuery.loadTypes();
  }

  @Override
  public boolean typeExists(String name, Long id) {
    return typeWriter.typeExists(name, id);
  }
}
