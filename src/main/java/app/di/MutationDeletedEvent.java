/*
 * Holds one mutation, set once in the constructor and never replaced.
 */
package app.di;

import com.telvelix.mybirds.model.entities.Mutation;

public class MutationDeletedEvent {

  private final Mutation mutation;

  public MutationDeletedEvent(Mutation mutation) {
    this.mutation = mutation;
  }

  public Mutation getMutation() {
    return mutation;
  }
}
