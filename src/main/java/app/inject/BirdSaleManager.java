/*
 * Thin layer over the bird queries for purchase and sale totals, listings and per-month
 * breakdowns, plus the one write path that records a sale. sellBird loads the bird, marks it sold
 * with a date and price, links the buyer through ContactManager by name, and saves it.
 */
package app.inject;

import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.Contact;

import app.birds.WeightMeasure;
import app.birds.query.BirdQueries;
import app.filter.ContactSearchFilter;

import paging.PageRequest;

import java.util.Date;
import java.util.List;

public class BirdSaleManager {

    private final BirdQueries birdRepository;
    private final ContactManager contactManager;

    public BirdSaleManager(BirdQueries birdRepository, ContactManager contactManager) {
        this.birdRepository = birdRepository;
        this.contactManager = contactManager;
    }

    public WeightMeasure sumBoughtBirds(ContactSearchFilter filter){
        return birdRepository.sumBoughtBirds(filter);
    }

    public WeightMeasure sumSoldBirds(ContactSearchFilter filter){
        return birdRepository.sumSoldBirds(filter);
    }

    public List listBoughtBirds(ContactSearchFilter filter, PageRequest pageRequest) {
        return birdRepository.listBoughtBirds(filter, pageRequest);
    }

    public List listSoldBirds(ContactSearchFilter filter, PageRequest pageRequest) {
        return birdRepository.listSoldBirds(filter, pageRequest);
    }

    public List listBoughtByMonth(ContactSearchFilter filter) {
        return birdRepository.listBoughtByMonth(filter);
    }

    public List listSoldByMonth(ContactSearchFilter filter) {
        return birdRepository.listSoldByMonth(filter);
    }

    /**
     * The bird is expected to exist, because loadBird's result is used at once. A null contact
     * leaves the buyer id as it was.
     */
    public Bird sellBird(Long birdId, Float price, Date sellDate, Contact contact) {
        Bird bird = birdRepository.loadBird(birdId);
        bird.setBirdStatus(BirdStatus.SOLD);
        bird.setSellDate(sellDate);
        bird.setSellPrice(price);
        if (contact != null) {
            // The lookup is by name. A matching stored contact has the given email and phone
            // merged into it before its id is used. Otherwise the contact is inserted as new and
            // the returned id is taken.
            Contact contactDB = this.contactManager.findContactByName(contact);
            if (contactDB == null) {
                bird.setBuyerId(this.contactManager.insertContact(contact));
            } else {
                bird.setBuyerId(contactDB.getId());
            }
        }
        // The save comes only after the buyer id is set, so status, sale data and buyer are
        // written in a single save.
        this.birdRepository.saveBird(bird);
        return bird;
    }
}
