/*
 * Extends a species item with counts of females, males and birds of unknown sex, plus a map from a
 * value of type T to a count.
 */
package app.birds;

import java.util.Map;

/**
 * Species with dimensions.
 */

public class DimensionedSpecies<T> extends SpeciesItem {

    /**
     * The counts default to 0 and are not validated, so negative values are accepted.
     */
    private int females;
    private int males;
    private int unknownSex;
    /**
     * Stored by reference as given; it is null until setAttributes is called.
     */
    private Map<T, Integer> attributes;

    public int getFemales() {
        return females;
    }

    public int getMales() {
        return males;
    }

    public Map<T, Integer> getAttributes() {
        return attributes;
    }

    public int getUnknownSex() {
        return unknownSex;
    }

    public void setFemales(int females) {
        this.females = females;
    }

    public void setMales(int males) {
        this.males = males;
    }

    public void setAttributes(Map<T, Integer> a) {
        this.attributes = a;
    }

    public void setUnknownSex(int unknownSex) {
        this.unknownSex = unknownSex;
    }
}
