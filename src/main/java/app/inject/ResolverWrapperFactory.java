/*
 * Builds a ContactLookup around a ContentResolver taken from the stored provider on each get call,
 * using ServiceModule.createResolverWrapper.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.ContentResolver;

import contacts.ContactLookup;

public final class ResolverWrapperFactory implements Factory {
  private final ServiceModule module;

  private final Factory resolverProvider;

  public ResolverWrapperFactory(ServiceModule module, Factory resolverProvider) {
    this.module = module;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public ContactLookup get() {
    return provideResolverWrapper(module, (ContentResolver) resolverProvider.get());
  }

  public static ResolverWrapperFactory create(ServiceModule module,
      Factory resolverProvider) {
    return new ResolverWrapperFactory(module, resolverProvider);
  }

  public static ContactLookup provideResolverWrapper(ServiceModule instance,
      ContentResolver contentResolver) {
    // createResolverWrapper wraps the given resolver in a new ContactLookup. A null result would
    // raise NullPointerException here.
    return (ContactLookup) Preconditions.checkNotNullFromProvides(instance.createResolverWrapper(contentResolver));
  }
}
