/*
 * Reads and writes contacts through greenDAO. The breeder and buyer lists select contacts by
 * whether a bird row refers to them; each page is sorted by name and sliced with the request's
 * limit and offset.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.BirdDao;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Contact;
import com.telvelix.mybirds.model.entities.ContactDao;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

import paging.PageRequest;

public class ContactRepository {
    private final ContactDao contactDao;

    public ContactRepository(ContactDao contactDao) {
        this.contactDao = contactDao;
    }

    /**
     * Matches the name by exact equality, not as a pattern, newest ids first.
     */
    public List<Contact> getContactsByName(String filter) {
        return contactDao.queryBuilder().where(ContactDao.Properties.Name.eq(filter))
                .orderDesc(ContactDao.Properties.Id).list();
    }

    public List<Contact> getBreeders(PageRequest pageable) {
        // A contact counts as a breeder when any bird names it as origin breeder, whatever that
        // bird's status.
        final String typedBreeders = ContactDao.Properties.Id.columnName + " IN (SELECT "
                + BirdDao.Properties.OriginBreederId.columnName + " FROM BIRD)";
        return contactDao.queryBuilder().where(new WhereCondition.StringCondition(typedBreeders)).limit(pageable.getLimit()).offset(pageable.getOffset())
                .orderAsc(ContactDao.Properties.Name).list();
    }

    public List<Contact> getBuyers(PageRequest pageable) {
        // Only birds in SOLD status qualify, so a contact set as buyer on a bird with another
        // status is left out.
        final String typedBuyers = ContactDao.Properties.Id.columnName + " IN (SELECT "
                + BirdDao.Properties.BuyerId.columnName + " FROM BIRD WHERE " + BirdDao.Properties.BirdStatus.columnName
                + "=" + BirdStatus.SOLD.getId() + ")";
        return contactDao.queryBuilder().where(new WhereCondition.StringCondition(typedBuyers)).limit(pageable.getLimit()).offset(pageable.getOffset())
                .orderAsc(ContactDao.Properties.Name).list();
    }

    public long insertContact(final Contact contact) {
        return contactDao.insert(contact);
    }

    public void updateContact(final Contact contact) {
        contactDao.update(contact);
    }
}
