package dao;

import java.util.List;

/** The birds a treatment is given to. */
public interface AttachmentStore {

    void replaceBirds(Long treatmentId, List birdIds);

    void deleteForBird(Long birdId);
}
