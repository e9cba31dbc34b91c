package app.inject;

import U3.b_2;
import U3.c_2;

import android.content.ContentResolver;

import contacts.ContactLookup;

public final class ResolverWrapperFactory implements c_2 {
  private final ServiceModule module;

  private final c_2 resolverProvider;

  public ResolverWrapperFactory(ServiceModule module, c_2 resolverProvider) {
    this.module = module;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public ContactLookup get() {
    return provideResolverWrapper(module, (ContentResolver) resolverProvider.get());
  }

  public static ResolverWrapperFactory create(ServiceModule module,
      c_2 resolverProvider) {
    return new ResolverWrapperFactory(module, resolverProvider);
  }

  public static ContactLookup provideResolverWrapper(ServiceModule instance,
      ContentResolver contentResolver) {
    return (ContactLookup) b_2.c(instance.createResolverWrapper(contentResolver));
  }
}
