package app.birds;

import java.util.Map;

/**
 * Species with attributes.
 */

public class AttributedSpecies extends SpeciesItem {

    private int sortOrder;
    private Map attributes;

    public Map getAttributes() {
        return attributes;
    }

    public void setAttributes(Map a) {
        this.attributes = a;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
