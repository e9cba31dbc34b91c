/*
 * Holds one mutation, set once in the constructor and never replaced.
 */
package app.di;

import com.telvelix.mybirds.model.entities.Mutation;

public class MutationEvent {

  private final Mutation mutation;

  public MutationEvent(Mutation mutation) {
    this.mutation = mutation;
  }

  public Mutation getMutation() {
    return mutation;
  }
}
