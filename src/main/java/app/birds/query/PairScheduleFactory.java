/*
 * Supplies PairSchedule through Dagger's Factory interface. Each get() takes a DaoSession from the
 * provider, and DaoFactory.pairSchedule builds a schedule over that session's raw Database rather
 * than a DAO.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PairScheduleFactory implements Factory<PairSchedule> {
  private final DaoFactory module;

  private final Provider<DaoSession> providerProvider;

  public PairScheduleFactory(DaoFactory module, Provider<DaoSession> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public PairSchedule get() {
    return providePairSchedule(module, providerProvider.get());
  }

  public static PairScheduleFactory create(DaoFactory module,
      Provider<DaoSession> provider) {
    return new PairScheduleFactory(module, provider);
  }

  public static PairSchedule providePairSchedule(DaoFactory instance, DaoSession provider) {
    // A null from pairSchedule is rejected here with NullPointerException.
    return Preconditions.checkNotNull(instance.pairSchedule(provider));
  }
}
