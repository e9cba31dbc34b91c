/*
 * Manages species with their mutations and varieties, bird counts per species, mutation or
 * variety, and a default species kept in SharedPreferences. Deleting a species removes its
 * mutations and varieties first, all in one transaction. The species name check combines a
 * repository query with an in-memory scan of every species' normalized name key. getDefaultSpecie
 * reads the stored id. When that id no longer loads a species, it resets the preference so later
 * calls skip the lookup.
 */
package app.inject;

import helpers.AppHelper;

import android.content.SharedPreferences;

import com.telvelix.mybirds.model.entities.Mutation;
import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.model.entities.Variety;

import app.birds.query.BirdQueries;
import app.birds.query.CacheCoordinator;
import app.birds.query.MutationRepo;
import app.birds.query.SpecieRepository;
import app.birds.query.VarietyRepository;

import streams.Maybe;

import java.util.List;

public class SpecieManager {

  private final SpecieRepository specieRepository;

  private final BirdQueries birdRepository;

  private final MutationRepo mutationRepository;

  private final VarietyRepository varietyRepository;

  private final SharedPreferences preferences;

  private final AppHelper nameComparator;

  private final CacheCoordinator cacheCoordinator;

  public SpecieManager(SpecieRepository specieRepository, BirdQueries birdRepository,
      MutationRepo mutationRepository, VarietyRepository varietyRepository,
      SharedPreferences preferences, AppHelper nameComparator, CacheCoordinator cacheCoordinator) {
    this.specieRepository = specieRepository;
    this.birdRepository = birdRepository;
    this.mutationRepository = mutationRepository;
    this.varietyRepository = varietyRepository;
    this.preferences = preferences;
    this.nameComparator = nameComparator;
    this.cacheCoordinator = cacheCoordinator;
  }

  public long countActiveBirdsOfSpecie(Long specieId) {
    return birdRepository.countActiveBySpecie(specieId);
  }

  public long countBirdsWithMutation(Long mutationId) {
    return birdRepository.countByMutation(mutationId);
  }

  public long countBirdsWithVariety(Long varietyId) {
    return birdRepository.countByVariety(varietyId);
  }

  public long countBirdsOfSpecie(Long specieId) {
    return birdRepository.countBySpecie(specieId);
  }

  public void deleteSpecie(Long idSpecie) {
    // Mutations and varieties are removed before the species, inside one transaction; anything
    // thrown before setTransactionSuccessful rolls all three deletes back.
    specieRepository.getSession().getDatabase().beginTransaction();
    try {
      mutationRepository.deleteMutationsOfSpecie(idSpecie);
      varietyRepository.deleteVarietiesOfSpecie(idSpecie);
      specieRepository.deleteSpecie(idSpecie);
      specieRepository.getSession().getDatabase().setTransactionSuccessful();
    } finally {
      specieRepository.getSession().getDatabase().endTransaction();
    }
  }

  public void deleteMutation(Long mutationId) {
    mutationRepository.deleteById(mutationId);
  }

  public Variety deleteVariety(Long varietyId) {
    // The variety is loaded before the delete so the caller still gets its data afterwards.
    Variety variety = varietyRepository.getVariety(varietyId);
    varietyRepository.deleteVarietyById(varietyId);
    return variety;
  }

  public boolean specieNameTaken(String name, Long idSpecie) {
    // A name counts as taken if either the repository check or the name scan finds a match. The
    // scan runs only when the repository check is false.
    return specieRepository.isNameTaken(name, idSpecie) || specieNameExists(idSpecie, name);
  }

  public boolean mutationNameTaken(String newMutation, Long specieId, Long mutationId) {
    return mutationRepository.isMutationNameTaken(newMutation, specieId, mutationId);
  }

  public boolean varietyNameTaken(String newVariety, Long idSpecie, Long idVariety) {
    return varietyRepository.isVarietyNameTaken(newVariety, idSpecie, idVariety);
  }

  public List listSpecies() {
    return specieRepository.getSpeciesWithBirdCounts();
  }

  public List listMutations(Long idSpecie) {
    return mutationRepository.listMutationsOfSpecie(idSpecie);
  }

  public List listVarieties(Long idSpecie) {
    return varietyRepository.getVarietiesOfSpecie(idSpecie);
  }

  public Specie getSpecie(Long idSpecie) {
    // getDefaultSpecie also goes through here, so each default lookup clears the species cache
    // too.
    cacheCoordinator.clearSpecies();
    return specieRepository.getSpecie(idSpecie);
  }

  public List listTopSpecies(int amount) {
    return specieRepository.getTopSpecies(amount);
  }

  public Maybe<Specie> getDefaultSpecie() {
    // -1 marks no default, and any id of 0 or less is treated the same way.
    long id = preferences.getLong("defaultSpecie", -1);
    if (id > 0) {
      Specie specie = getSpecie(id);
      if (specie != null) {
        return Maybe.ofNullable(specie);
      }
      // The stored id no longer loads a species, so it is reset to -1.
      clearDefaultSpecie();
    }
    return Maybe.empty();
  }

  private void clearDefaultSpecie() {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putLong("defaultSpecie", -1);
    editor.apply();
  }

  /**
   * Checks if another specie has the same name.
   *
   * @param specieId null for a new specie, its id when editing
   * @param scientificName name to check
   * @return true if another specie has that name
   */
  private boolean specieNameExists(Long specieId, String scientificName) {
    // Scans all species, as loaded with their bird counts, and stops at the first duplicate.
    return specieRepository.getSpeciesWithBirdCounts().stream()
        .filter(specie -> isDuplicateSpecieName(specieId, scientificName, (Specie) specie))
        .findFirst()
        .isPresent();
  }

  private boolean isDuplicateSpecieName(Long specieId, String scientificName, Specie specie) {
    // A new species (null id) clashes with any species whose normalized name key equals the name,
    // ignoring case. An edited species clashes only with other species, so keeping its own name
    // passes. For example, editing id 5 named X gives false against stored 5 X, but true against
    // stored 8 X.
    return specieId == null
        && nameComparator.normalizeName(specie.getNameKey(), specie.getNameKey())
            .equalsIgnoreCase(scientificName)
        || specieId != null
            && !specie.getId().equals(specieId)
            && nameComparator.normalizeName(specie.getNameKey(), specie.getNameKey())
                .equalsIgnoreCase(scientificName);
  }

  public void saveMutation(Mutation mutation) {
    mutationRepository.saveMutation(mutation);
  }

  public void saveSpecie(Specie specie) {
    specieRepository.saveSpecie(specie);
    // Saving a species clears the pair cache, not the species cache.
    cacheCoordinator.clearPairs();
  }

  public void saveVariety(Variety variety) {
    varietyRepository.saveVariety(variety);
  }

  public void setDefaultSpecie(Specie specie) {
    SharedPreferences.Editor editor = preferences.edit();
    // apply writes asynchronously; the species must already have an id.
    editor.putLong("defaultSpecie", specie.getId());
    editor.apply();
  }
}
