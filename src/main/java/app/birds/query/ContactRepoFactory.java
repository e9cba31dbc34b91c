/*
 * Supplies ContactRepository through Dagger's Factory interface. Each get() pulls a DaoSession
 * from the provider and passes it to DaoFactory.contactRepo, which wraps the session's contact DAO
 * in a new repository.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactRepoFactory implements Factory<ContactRepository> {
  private final DaoFactory module;

  private final Provider<DaoSession> providerProvider;

  public ContactRepoFactory(DaoFactory module, Provider<DaoSession> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ContactRepository get() {
    return provideContactRepo(module, providerProvider.get());
  }

  public static ContactRepoFactory create(DaoFactory module,
      Provider<DaoSession> provider) {
    return new ContactRepoFactory(module, provider);
  }

  public static ContactRepository provideContactRepo(DaoFactory instance, DaoSession provider) {
    // A null from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNull(instance.contactRepo(provider));
  }
}
