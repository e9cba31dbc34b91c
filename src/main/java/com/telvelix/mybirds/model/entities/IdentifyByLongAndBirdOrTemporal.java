package com.telvelix.mybirds.model.entities;

/**
 * A record of a bird that, before it is stored, is identified by a temporal id.
 */
public interface IdentifyByLongAndBirdOrTemporal extends IdentifyByLongAndBird {

    Long getTemporalId();
}
