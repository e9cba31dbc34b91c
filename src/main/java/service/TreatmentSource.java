package service;

import java.util.List;

import paging.PageRequest;

/** The birds treatments are given to. */
public interface TreatmentSource {

    List findBirdsByIds(List birdIds);

    List searchBirds(String term, List excludeIds, PageRequest page);
}
