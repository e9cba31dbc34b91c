/*
 * Builds family views of birds from repository queries: a bird's parents, its parent and foster
 * pair ids, full and half siblings and grandparents, a pair's offspring and grandchildren, and the
 * kinship between two birds. getBirdFamily fills one SightingDetail in a fixed order: parents
 * first, because the pair lookup and addSiblings read them, then the bird id. A found parent pair
 * goes to ParentsAssigner, which calls back into the static assignParents.
 */
package app.inject;

import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.PairsId;

import app.birds.BirdCollection;
import app.birds.SightingDetail;
import app.birds.query.BirdQueries;
import app.birds.query.PairRepo;

import streams.Streams;

import java.util.ArrayList;
import java.util.List;

public class BirdFamilyService {

    private final BirdQueries birdRepository;
    private final PairRepo pairRepository;

    public BirdFamilyService(BirdQueries birdRepository, PairRepo pairRepository) {
        this.birdRepository = birdRepository;
        this.pairRepository = pairRepository;
    }

    /**
     * Static, which lets ParentsAssigner call it without a service instance; copies both the
     * parents pair id and the foster pair id onto the detail.
     */
    public static void assignParents(SightingDetail details, PairsId value) {
        setParentPairs(details, value);
    }

    private void addMaternalGrandparents(SightingDetail details) {
        List<Bird> grandparents = birdRepository.listMaternalGrandparents(details.getBirdId());
        details.getMaternalGrandparents().addAll(grandparents);
    }

    private void addPaternalGrandparents(SightingDetail details) {
        List<Bird> grandparents = birdRepository.listPaternalGrandparents(details.getBirdId());
        details.getPaternalGrandparents().addAll(grandparents);
    }

    private void addSiblings(SightingDetail details) {
        //no parents
        if (details.getFather() == null && details.getMother() == null) {
            // With neither parent object there is nothing to share, so the sibling lists are left
            // as they are.
            return;
        }

        // Queries offspring of the father and mother ids, passing the bird's own id to exclude,
        // then sorts each result into full, paternal or maternal siblings through classifyParent.
        Streams
            .of(birdRepository.listOffspringExcluding(details.getFatherId(), details.getMotherId(), details.getBirdId()))
            .forEach(bird -> classifyBird(details, (Bird) bird));
    }

    private void classifyBird(SightingDetail details, Bird bird) {
        classifyParent(bird, details);
    }

    private static void setParentPairs(SightingDetail details, PairsId pairsId) {
        details.setParentsPairId(pairsId.parentsPairId());
        details.setFosterPairId(pairsId.fosterPairId());
    }

    private void classifyParent(Bird bird, SightingDetail details) {
        // Each flag is true only when the detail's parent id is non-null and equal to the
        // candidate's, so a missing parent id never counts as shared; a candidate matching neither
        // id is added to no list.
        boolean childsFather = details.getFatherId() != null && details.getFatherId().equals(bird.getFatherId());
        boolean childsMother = details.getMotherId() != null && details.getMotherId().equals(bird.getMotherId());

        if (childsFather && childsMother) {
            //full brother
            details.getSiblings().add(bird);
        } else if (childsFather) {
            //paternal brother
            details.getPaternalSiblings().add(bird);
        } else if (childsMother) {
            //maternal brother
            details.getMaternalSiblings().add(bird);
        }
    }

    public Kinship getKinship(Bird male, Bird female) {
        Kinship kinship = Kinship.NONE;

        //empty values
        if (male == null || female == null) {
            // Either bird missing yields NONE rather than failing.
            return kinship;
        }

        //same father
        boolean maleFamily = male.getFatherId() != null
            && female.getFatherId() != null
            && male.getFatherId().equals(female.getFatherId());
        //same mother
        boolean femaleFamily = male.getMotherId() != null
            && female.getMotherId() != null
            && male.getMotherId().equals(female.getMotherId());

        //compute relationship type
        if (maleFamily && femaleFamily) {
            // Order matters: a shared father and mother wins first, then a shared father alone,
            // then a shared mother alone; the parent-child test runs only when no parent is
            // shared.
            kinship = Kinship.FULL_BROTHER;
        } else if (maleFamily) {
            kinship = Kinship.FATHER_BROTHERS;
        } else if (femaleFamily) {
            kinship = Kinship.MOTHER_BROTHERS;
        } else if ((male.getMotherId() != null && male.getMotherId().equals(female.getId()))
            || (female.getFatherId() != null && female.getFatherId().equals(male.getId()))) {
            // Checked in two directions only: the female is the male's mother, or the male is the
            // female's father. E.g. a male with motherId 7 and a female with id 7 gives
            // PARENT_CHILD.
            kinship = Kinship.PARENT_CHILD;
        }

        return kinship;
    }

    public List getMates(Long birdId) {
        return birdRepository.listMates(birdId);
    }

    public BirdCollection getPairDetails(Long birdId) {
        //get birds
        List birds = birdRepository.listOffspring(birdId);

        BirdCollection details = new BirdCollection();
        details.setBirds(birds);

        // Grandchildren are queried only when the bird has offspring; otherwise an empty list is
        // set, so this path never leaves grandchildren null.
        if (details.getBirds().isEmpty()) {
            details.setGrandchildren(new ArrayList<>());
        } else {
            details.setGrandchildren(birdRepository.listGrandchildren(birdId));
        }
        return details;
    }

    public BirdCollection getPairDetailsForBirds(Long maleId, Long femaleId) {
        //get birds
        List offspringBirds = birdRepository.listOffspringOfPair(maleId, femaleId);

        BirdCollection details = new BirdCollection();
        details.setBirds(offspringBirds);

        if (details.getBirds().isEmpty()) {
            details.setGrandchildren(new ArrayList<>());
        } else {
            details.setGrandchildren(birdRepository.listGrandchildrenOfPair(maleId, femaleId));
        }
        return details;
    }

    public SightingDetail getBirdFamily(Long birdId) {
        SightingDetail details = new SightingDetail();

        // The loaded bird is dereferenced right away, so the id must resolve to a bird.
        Bird offspring = birdRepository.loadBird(birdId);

        //father and mother
        details.setFather(offspring.getFather());
        details.setMother(offspring.getMother());

        // Pair ids are looked up only when both parents are known; with one parent the pair id
        // fields stay unset.
        if (details.getFather() != null && details.getMother() != null) {
            pairRepository.findParentPair(birdId)
                .ifPresent(new ParentsAssigner(details));
        }

        // Set before addSiblings and the grandparent lookups, which read the bird id from the
        // detail.
        details.setBirdId(birdId);

        // find all birds that may be related
        addSiblings(details);
        addMaternalGrandparents(details);
        addPaternalGrandparents(details);
        return details;
    }

    public boolean hasOffspring(Long birdId) {
        return birdRepository.hasOffspring(birdId);
    }

    public enum Kinship {
        FULL_BROTHER, FATHER_BROTHERS, MOTHER_BROTHERS, PARENT_CHILD, NONE;
    }

}
