/*
 * Holds the dependency bindings for the repository layer. Two methods construct TreatmentService
 * and TypeService from their data-access stores. The remaining methods expose one of those
 * instances under each service interface it implements. Because the as-methods return their
 * argument unchanged, every interface bound from the same service object resolves to that one
 * object. The provider classes in this package call these methods rather than constructing
 * services themselves.
 */
package repository;

import dao.AttachmentStore;
import dao.CountStore;
import dao.DateStore;
import dao.TreatmentRepository;
import dao.TreatmentStore;
import dao.TypeQuery;
import dao.TypeStore;
import app.birds.query.BirdQueries;
import service.TreatmentDates;
import service.TreatmentLoader;
import service.TreatmentSaver;
import service.TreatmentSource;
import service.TreatmentSummaries;
import service.TypeCounter;
import service.TypeQueries;
import service.TypeRepository;

public class BindingFactory {

   /**
    * This is an upcast only, with no wrapping, so callers see the same TreatmentService instance.
    */
   TreatmentSource asTreatmentSource(TreatmentService treatmentService) {
      return treatmentService;
   }

   /**
    * The arguments go straight to the constructor in the same order. Nothing is validated here;
    * the only null check is on the returned service, made by the provider.
    */
   TreatmentService createTreatmentService(TreatmentRepository treatmentQuery, TreatmentStore treatmentWriter,
       DateStore dateWriter, AttachmentStore treatmentBirdStore,
       BirdQueries birdQueries) {
      return new TreatmentService(treatmentQuery, treatmentWriter, dateWriter, treatmentBirdStore,
          birdQueries);
   }

   /**
    * Exposes the service through its TreatmentSaver interface.
    */
   TreatmentSaver asDateRangeQueries(TreatmentService treatmentService) {
      return treatmentService;
   }

   TreatmentLoader asTreatmentRepository(TreatmentService treatmentService) {
      return treatmentService;
   }

   TreatmentSummaries asTreatmentSummaries(TreatmentService treatmentService) {
      return treatmentService;
   }

   TypeQueries asTypeQueries(TypeService typeService) {
      return typeService;
   }

   TypeRepository asTypeRepository(TypeService typeService) {
      return typeService;
   }

   TypeCounter asTypeCounter(TypeService typeService) {
      return typeService;
   }

   /**
    * Builds the type service from its query store, write store and count store.
    */
   TypeService createTypeService(TypeQuery typeQuery, TypeStore typeWriter, CountStore countStore) {
      return new TypeService(typeQuery, typeWriter, countStore);
   }

   TreatmentDates asTreatmentDates(TreatmentService treatmentService) {
      return treatmentService;
   }

}
