/*
 * Supplies a NoteRepository through Dagger's Factory interface via DaoFactory.pictureRepo. That
 * method builds the repository over the session's picture DAO, using the DaoSession the provider
 * returns on each get().
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PictureRepoFactory implements Factory<NoteRepository> {
  private final DaoFactory module;

  private final Provider<DaoSession> providerProvider;

  public PictureRepoFactory(DaoFactory module, Provider<DaoSession> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public NoteRepository get() {
    return providePictureRepo(module, providerProvider.get());
  }

  public static PictureRepoFactory create(DaoFactory module,
      Provider<DaoSession> provider) {
    return new PictureRepoFactory(module, provider);
  }

  public static NoteRepository providePictureRepo(DaoFactory instance, DaoSession provider) {
    // checkNotNull turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNull(instance.pictureRepo(provider));
  }
}
