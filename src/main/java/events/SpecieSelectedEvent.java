package events;

/**
 * Posted when another species is chosen in the bird form.
 */
public class SpecieSelectedEvent {

  private final Long specieId;

  public SpecieSelectedEvent(Long specieId) {
    this.specieId = specieId;
  }

  public Long getSpecieId() {
    return specieId;
  }
}
