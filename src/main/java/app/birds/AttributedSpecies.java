/*
 * Pairs a species with a count per attribute value of type T and an overall total. The map is
 * stored as given, not copied.
 */
package app.birds;

import java.util.Map;

/**
 * Species with attributes.
 */

public class AttributedSpecies<T> extends SpeciesItem {

    private int total;
    private Map<T, Integer> attributes;

    public Map<T, Integer> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<T, Integer> a) {
        this.attributes = a;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
