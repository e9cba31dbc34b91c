/*
 * A List over an array of enum constants, whose size getSize() reports. Lookups use the element's
 * ordinal instead of scanning the array. An element counts as present only when the slot at its
 * ordinal holds that very constant, so the array should hold each constant at its ordinal's index.
 */
package app.enums;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Objects;

/**
 * Representation of a list of enum entries backed by an array,
 * also implements {@link Serializable} interface.
 */
final class EnumEntriesList extends AbstractList implements EnumEntryList, Serializable {
    private final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        super();
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public int getSize() {
        return entries.length;
    }

    public boolean containsElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // The comparison uses ==, so only the exact constant found at that ordinal counts as
        // present.
        return (Enum) ArraysKt.getOrNull(entries, element.ordinal()) == element;
    }

    public final boolean contains(Object element) {
        if (element instanceof Enum) {
            return this.containsElement((Enum)element);
        }
        return false;
    }

    public Enum get(int index) {
        Objects.checkIndex(index, entries.length);
        return entries[index];
    }

    public int ordinalIndexOf(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        // Returns the ordinal itself on a match and -1 otherwise; e.g. a constant with ordinal 2
        // stored at slot 2 gives 2.
        return (Enum) ArraysKt.getOrNull(entries, ordinal) != element ? -1 : ordinal;
    }

    public int indexOfElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.indexOf(element);
    }

    public final int indexOf(Object element) {
        if (element instanceof Enum) {
            return this.ordinalIndexOf((Enum) element);
        } else {
            return -1;
        }
    }

    /**
     * Goes through indexOfElement and indexOf into ordinalIndexOf, so lastIndexOf always returns
     * the same value as indexOf.
     */
    public final int lastIndexOf(Object element) {
        if (element instanceof Enum) {
            return this.indexOfElement((Enum) element);
        } else {
            return -1;
        }
    }
}
