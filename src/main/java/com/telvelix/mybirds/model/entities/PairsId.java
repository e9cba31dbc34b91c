package com.telvelix.mybirds.model.entities;

/**
 * The pair a bird was born to and, when its clutch was fostered, the foster pair.
 */
public class PairsId {

    private final Long parentsPairId;
    private final Long fosterPairId;

    public PairsId(Long parentsPairId, Long fosterPairId) {
        this.parentsPairId = parentsPairId;
        this.fosterPairId = fosterPairId;
    }

    public Long parentsPairId() {
        return parentsPairId;
    }

    public Long fosterPairId() {
        return fosterPairId;
    }
}
