package app.inject;

import U3.b_2;
import U3.c_2;

import app.birds.query.ContactRepository;
import contacts.ContactLookup;

public final class DriveFileRepositoryFactory implements c_2 {
  private final ServiceModule module;

  private final c_2 contactRepositoryProvider;

  private final c_2 contactLookupProvider;

  public DriveFileRepositoryFactory(ServiceModule module,
      c_2 contactRepositoryProvider,
      c_2 contactLookupProvider) {
    this.module = module;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.contactLookupProvider = contactLookupProvider;
  }

  @Override
  public ContactManager get() {
    return provideDriveFileRepository(module, (ContactRepository) contactRepositoryProvider.get(), (ContactLookup) contactLookupProvider.get());
  }

  public static DriveFileRepositoryFactory create(ServiceModule module,
      c_2 contactRepositoryProvider,
      c_2 contactLookupProvider) {
    return new DriveFileRepositoryFactory(module, contactRepositoryProvider, contactLookupProvider);
  }

  public static ContactManager provideDriveFileRepository(ServiceModule instance,
      ContactRepository contactRepository, ContactLookup contactLookup) {
    return (ContactManager) b_2.c(instance.createDriveFileRepository(contactRepository, contactLookup));
  }
}
