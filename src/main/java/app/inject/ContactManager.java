/*
 * Keeps stored contacts in step with the device contact lookup and ties birds to contacts by name.
 * The link methods reuse an existing stored contact with the same name, merging in the new email
 * and phone, or insert a new one; linkAllContacts runs this for the origin breeder, buyer,
 * donation breeder and exchange breeder. syncContact checks the stored lookup id against the
 * lookup. When that id is gone or the data no longer matches, it resolves the contact again by
 * phone, then name, then email. restoreContactInfo overwrites name, email and phone with what the
 * lookup returns for the stored lookup id.
 */
package app.inject;

import android.text.TextUtils;

import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Contact;

import app.birds.query.ContactRepository;

import contacts.ContactLookup;

import paging.PageRequest;

import java.util.List;

public class ContactManager {

  private final ContactRepository contactRepository;

  private final ContactLookup contactIdResolver;

  public ContactManager(ContactRepository contactRepository,
      ContactLookup contactIdResolver) {
    this.contactRepository = contactRepository;
    this.contactIdResolver = contactIdResolver;
  }

  public List listBreeders(PageRequest pageRequest) {
    return contactRepository.getBreeders(pageRequest);
  }

  public List listBuyers(PageRequest pageRequest) {
    return contactRepository.getBuyers(pageRequest);
  }

  /**
   * Looks for the contact by name. If it does not exist, it inserts it.
   *
   * @param bird bird whose buyer is linked
   */
  private void linkBuyer(Bird bird) {
    // Only a bird carrying a new buyer object is touched; otherwise the buyer id stays as it is.
    if (bird.getNewBuyer() != null) {
      Contact existingContact = findContactByName(bird.getNewBuyer());
      if (existingContact == null) {
        long contactId = insertContact(bird.getNewBuyer());
        bird.setBuyerId(contactId);
      } else {
        bird.setBuyerId(existingContact.getId());
      }
    }
  }

  public long insertContact(Contact contact) {
    // Clearing the id makes the repository treat the contact as a new row, and the caller's object
    // is changed too; the returned value is what callers store as the contact id.
    contact.setId(null);
    return contactRepository.insertContact(contact);
  }

  /**
   * Same find-or-insert rule as linkBuyer, with the result written to the donated id.
   */
  private void linkDonationBreeder(Bird bird) {
    if (bird.getNewDonationBreeder() != null) {
      Contact existingContact = findContactByName(bird.getNewDonationBreeder());
      if (existingContact == null) {
        long contactId = insertContact(bird.getNewDonationBreeder());
        bird.setDonatedId(contactId);
      } else {
        bird.setDonatedId(existingContact.getId());
      }
    }
  }

  /**
   * Same find-or-insert rule as linkBuyer, with the result written to the exchange id.
   */
  private void linkExchangeBreeder(Bird bird) {
    if (bird.getNewExchangeBreeder() != null) {
      Contact existingContact = findContactByName(bird.getNewExchangeBreeder());
      if (existingContact == null) {
        long contactId = insertContact(bird.getNewExchangeBreeder());
        bird.setExchangeId(contactId);
      } else {
        bird.setExchangeId(existingContact.getId());
      }
    }
  }

  /**
   * Looks for the contact by name. If it does not exist, it inserts it.
   *
   * @param bird bird whose origin breeder is linked
   */
  private void linkOriginBreeder(Bird bird) {
    if (bird.getNewOriginBreeder() != null) {
      Contact existingContact = findContactByName(bird.getNewOriginBreeder());
      if (existingContact == null) {
        long id = insertContact(bird.getNewOriginBreeder());
        bird.setOriginBreederId(id);
      } else {
        bird.setOriginBreederId(existingContact.getId());
      }
    }
  }

  /**
   * Synchronize contact with contacts manager. It will not create the
   * contact if it does not exists.
   *
   * @param contact contact to sync
   * @return true if the contact was found
   */
  public boolean syncContact(Contact contact) {
    // A lookup id for which the lookup has no name is treated as gone. The contact is then
    // resolved again, and the return value reports whether that found anything.
    if (contactIdResolver.findNameById(contact.getContactId()) == null) {
      // no contact with this id, look it up again
      return createOrUpdateContact(contact);
    }

    // The contact is resolved again only when the name differs, the email is null or differs, and
    // the phone is null or differs. If any one of the three still matches, the lookup id is kept.
    // For example, a changed name with an equal phone leads to no new lookup, and the fields are
    // refreshed below.
    if (!contact.getName().equals(contactIdResolver.findNameById(contact.getContactId())) && (contact.getEmail() == null
        || !contact.getEmail().equals(contactIdResolver.findEmailById(contact.getContactId())))
        && (contact.getPhone() == null
        || !contact.getPhone().equals(contactIdResolver.findPhoneById(contact.getContactId())))) {
      // stored data no longer matches, look it up again
      return createOrUpdateContact(contact);
    }

    // The id still resolves, so name, email and phone are refreshed from the lookup.
    restoreContactInfo(contact);
    return true;
  }

  private boolean createOrUpdateContact(Contact contact) {
    String newContactId = null;
    // Phone is tried first, then name, then email. The first non-empty field that yields an id
    // wins.
    if (!TextUtils.isEmpty(contact.getPhone())) {
      newContactId = contactIdResolver.findIdByPhone(contact.getPhone());
    }
    if (newContactId == null && !TextUtils.isEmpty(contact.getName())) {
      newContactId = contactIdResolver.findIdByName(contact.getName());
    }
    if (newContactId == null && !TextUtils.isEmpty(contact.getEmail())) {
      newContactId = contactIdResolver.findIdByEmail(contact.getEmail());
    }
    if (newContactId != null) {
      contact.setContactId(newContactId);
      restoreContactInfo(contact);
      // If the lookup has no name for the id, the phone and then the email stand in as the name,
      // so the stored contact keeps a label when one is available.
      if (contact.getName() == null) {
        contact.setName(contact.getPhone());
        if (contact.getName() == null) {
          contact.setName(contact.getEmail());
        }
      }
      // Only a found match writes to the repository; with no match nothing is saved and false is
      // returned.
      contactRepository.updateContact(contact);
      return true;
    }
    return false;
  }

  public Contact findContactByName(Contact contact) {
    // Several contacts may share the name; only the first one returned is used.
    List<Contact> contacts = contactRepository.getContactsByName(contact.getName());
    if (contacts.isEmpty()) {
      return null;
    }
    Contact dbContact = contacts.get(0);
    return mergeContactInfo(dbContact, contact);
  }

  /**
   * Saves new contact information into database and returns the most current
   * contact.
   */
  private Contact mergeContactInfo(Contact dbContact, Contact newContact) {
    // Writes only when equalsContactInfo reports a difference. The stored row then takes the new
    // email and phone, even when they are null.
    if (!dbContact.equalsContactInfo(newContact)) {
      dbContact.setEmail(newContact.getEmail());
      dbContact.setPhone(newContact.getPhone());
      contactRepository.updateContact(dbContact);
    }
    return dbContact;
  }

  public void restoreContactInfo(Contact contact) {
    contact.setName(contactIdResolver.findNameById(contact.getContactId()));
    contact.setEmail(contactIdResolver.findEmailById(contact.getContactId()));
    contact.setPhone(contactIdResolver.findPhoneById(contact.getContactId()));
  }

  public void linkAllContacts(Bird bird) {
    // Each link step is independent; a bird with none of the new contact objects set is left
    // unchanged.
    linkOriginBreeder(bird);
    linkBuyer(bird);
    linkDonationBreeder(bird);
    linkExchangeBreeder(bird);
  }
}
