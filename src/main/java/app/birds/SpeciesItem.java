/*
 * Base for items that carry one Specie, with a comparator that orders items by species name.
 */
package app.birds;

import com.telvelix.mybirds.model.entities.Specie;

import java.util.Comparator;

/**
 * Base class of items that hold a species.
 */
 public abstract class SpeciesItem {

    private Specie species;

    protected SpeciesItem() {
    }

    public Specie getSpecies() {
        return species;
    }

    public void setSpecies(Specie s) {
        this.species = s;
    }

    public static class NameComparator implements Comparator {
        /**
         * Uses plain String.compareTo, so the order is case-sensitive; a null species or name
         * throws NullPointerException.
         */
        public int compareNames(final SpeciesItem lvalue, final SpeciesItem rvalue) {
            return lvalue.getSpecies().getName().compareTo(rvalue.getSpecies().getName());
        }

        @Override
        public int compare(final Object lvalue, final Object rvalue) {
            // This is a raw Comparator, so a non-SpeciesItem argument throws ClassCastException.
            return compareNames((SpeciesItem) lvalue, (SpeciesItem) rvalue);
        }
    }
}
