package com.telvelix.mybirds.model.entities;

/**
 * A record of a bird identified by a Long key.
 */
public interface IdentifyByLongAndBird {

    Long getId();

    void setBirdId(Long birdId);
}
