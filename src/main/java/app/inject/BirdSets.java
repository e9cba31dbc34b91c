/*
 * Static identity checks for bird entities: containsBird scans a list for an entry with the same
 * non-null id, and sameIdentity compares by id, falling back to the temporal id when the id is
 * null.
 */
package app.inject;

import com.telvelix.mybirds.model.entities.IdentifyByLongAndBird;
import com.telvelix.mybirds.model.entities.IdentifyByLongAndBirdOrTemporal;

import java.util.List;

import streams.Streams;

/**
 * Set helper methods for birds comparison implementation.
 */
public abstract class BirdSets {

    public static boolean containsBird(List birds, IdentifyByLongAndBird bird) {
        return Streams.of(birds)
            .filter(candidate -> hasSameId(bird, (IdentifyByLongAndBird) candidate))
            .findFirst()
            .isPresent();
    }

    public static boolean sameIdentity(IdentifyByLongAndBirdOrTemporal item, IdentifyByLongAndBirdOrTemporal other) {
        // E.g. an item with a null id and temporal id 5 matches another whose id is 5.
        Long itemValue = item.getId() == null ? item.getTemporalId() : item.getId();
        Long otherValue = other.getId() == null ? other.getTemporalId() : other.getId();

        return otherValue.longValue() == itemValue.longValue();
    }

    private static boolean hasSameId(IdentifyByLongAndBird bird, IdentifyByLongAndBird candidate) {
        return candidate.getId() != null && candidate.getId().equals(bird.getId());
    }

}
