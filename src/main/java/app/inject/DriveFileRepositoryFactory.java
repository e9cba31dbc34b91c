/*
 * Builds a ContactManager by resolving a ContactRepository and a ContactLookup from stored
 * providers and passing them to ServiceModule.createDriveFileRepository. The providers are queried
 * once per get call, in that order.
 */
package app.inject;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import app.birds.query.ContactRepository;
import contacts.ContactLookup;

public final class DriveFileRepositoryFactory implements Factory {
  private final ServiceModule module;

  private final Factory contactRepositoryProvider;

  private final Factory contactLookupProvider;

  public DriveFileRepositoryFactory(ServiceModule module,
      Factory contactRepositoryProvider,
      Factory contactLookupProvider) {
    this.module = module;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.contactLookupProvider = contactLookupProvider;
  }

  @Override
  public ContactManager get() {
    // contactLookupProvider has to yield a ContactLookup, for example one made through
    // ResolverWrapperFactory. Any other type fails the cast here.
    return provideDriveFileRepository(module, (ContactRepository) contactRepositoryProvider.get(), (ContactLookup) contactLookupProvider.get());
  }

  public static DriveFileRepositoryFactory create(ServiceModule module,
      Factory contactRepositoryProvider,
      Factory contactLookupProvider) {
    return new DriveFileRepositoryFactory(module, contactRepositoryProvider, contactLookupProvider);
  }

  public static ContactManager provideDriveFileRepository(ServiceModule instance,
      ContactRepository contactRepository, ContactLookup contactLookup) {
    // Delegates to createDriveFileRepository and rejects a null result with NullPointerException.
    return (ContactManager) Preconditions.checkNotNullFromProvides(instance.createDriveFileRepository(contactRepository, contactLookup));
  }
}
