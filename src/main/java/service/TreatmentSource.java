package service;

import java.util.List;

import paging.PageRequest;

/** The birds treatments are given to. */
public interface TreatmentSource {

    List findByIds(List birdIds);

    List searchTreatments(String term, List excludeIds, PageRequest page);
}
