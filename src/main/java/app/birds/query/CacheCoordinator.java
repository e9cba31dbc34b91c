/*
 * Groups the greenDAO caches of six repositories so callers can drop stale entities, either all at
 * once or by entity family. Each method forwards to detachAll on the repositories it names.
 * clearAll covers all six, while the narrower methods leave the other caches intact. For the
 * clutch and specie repositories, detachAll clears the DAO's identity scope, so the next load
 * reads rows from the database again.
 */
package app.birds.query;

public class CacheCoordinator {
    private final BirdQueries birdRepository;
    private final EggRepo eggRepository;
    private final PairRepo pairRepository;
    private final NoteRepository noteRepository;
    private final ClutchRepository clutchRepository;
    private final SpecieRepository specieRepository;

    public CacheCoordinator(BirdQueries birdRepository, EggRepo eggRepository, PairRepo pairRepository,
                            NoteRepository noteRepository, ClutchRepository clutchRepository, SpecieRepository specieRepository) {
        this.birdRepository = birdRepository;
        this.eggRepository = eggRepository;
        this.pairRepository = pairRepository;
        this.noteRepository = noteRepository;
        this.clutchRepository = clutchRepository;
        this.specieRepository = specieRepository;
    }

    public void clearAll() {
        birdRepository.detachAll();
        pairRepository.detachAll();
        eggRepository.detachAll();
        clutchRepository.detachAll();
        noteRepository.detachAll();
        specieRepository.detachAll();
    }

    public void clearBirds() {
        birdRepository.detachAll();
    }

    public void clearEggsAndClutches() {
        eggRepository.detachAll();
        clutchRepository.detachAll();
    }

    public void clearEggs() {
        eggRepository.detachAll();
    }

    public void clearPairs() {
        pairRepository.detachAll();
    }

    public void clearSpecies() {
        specieRepository.detachAll();
    }
}
