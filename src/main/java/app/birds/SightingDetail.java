/*
 * Gathers a bird's family view: the bird id, its father and mother as Bird objects, the pair ids
 * of its parents and of a foster pair, and five lists of siblings and grandparents split by parent
 * side.
 */
package app.birds;

import com.telvelix.mybirds.model.entities.Bird;

import java.util.ArrayList;
import java.util.List;

public class SightingDetail {

    private Bird father;
    private Bird mother;
    /**
     * The five lists are final, created empty and never null, and they have no setters. Callers
     * fill them by adding to the list a getter returns, and the getters hand out that same mutable
     * list.
     */
    private final List siblings = new ArrayList();
    private final List maternalSiblings = new ArrayList();
    private final List paternalSiblings = new ArrayList();
    private final List paternalGrandparents = new ArrayList();
    private final List maternalGrandparents = new ArrayList();
    private Long birdId;
    /**
     * fosterPairId and parentsPairId are set and read independently; nothing here prefers one over
     * the other.
     */
    private Long fosterPairId;
    private Long parentsPairId;

    public Long getBirdId() {
        return this.birdId;
    }

    public Bird getFather() {
        return this.father;
    }

    public Long getFatherId() {
        // A missing father yields null rather than a NullPointerException; getMotherId does the
        // same for the mother.
        return this.father == null ? null : this.father.getId();
    }

    public List getPaternalSiblings() {
        return this.paternalSiblings;
    }

    public Long getFosterPairId() {
        return this.fosterPairId;
    }

    public List getMaternalGrandparents() {
        return this.maternalGrandparents;
    }

    public List getPaternalGrandparents() {
        return this.paternalGrandparents;
    }

    public Bird getMother() {
        return this.mother;
    }

    public Long getMotherId() {
        return this.mother == null ? null : this.mother.getId();
    }

    public List getMaternalSiblings() {
        return this.maternalSiblings;
    }

    public Long getParentsPairId() {
        return this.parentsPairId;
    }

    public List getSiblings() {
        return this.siblings;
    }

    public void setBirdId(Long long1) {
        this.birdId = long1;
    }

    public void setFather(Bird father) {
        this.father = father;
    }

    public void setFosterPairId(Long long1) {
        this.fosterPairId = long1;
    }

    public void setMother(Bird mother) {
        this.mother = mother;
    }

    public void setParentsPairId(Long long1) {
        this.parentsPairId = long1;
    }
}
