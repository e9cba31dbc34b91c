/*
 * Supplies NoteDao through Dagger's Factory interface. Each get() yields whatever
 * DaoFactory.noteDao returns from the provided DaoSession, which is the session's own DAO and not
 * a repository wrapper.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.DaoSession;
import com.telvelix.mybirds.model.entities.NoteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoteDaoFactory implements Factory<NoteDao> {
  private final DaoFactory module;

  private final Provider<DaoSession> providerProvider;

  public NoteDaoFactory(DaoFactory module, Provider<DaoSession> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public NoteDao get() {
    return provideNoteDao(module, providerProvider.get());
  }

  public static NoteDaoFactory create(DaoFactory module,
      Provider<DaoSession> provider) {
    return new NoteDaoFactory(module, provider);
  }

  public static NoteDao provideNoteDao(DaoFactory instance, DaoSession provider) {
    // A null returned by the session getter is rejected here with NullPointerException.
    return Preconditions.checkNotNull(instance.noteDao(provider));
  }
}
