/*
 * Wraps an array of enum constants in an EnumEntriesList after passing it to l_2.e under the name
 * entries.
 */
package app.enums;

import typecast.l_2;

/**
 * Returns a new {@link EnumEntryList} instance backed by the given entries.
 */
public abstract class EnumEntries {

    public static final EnumEntryList of(Enum[] entries) {
        l_2.e(entries, "entries");
        return new EnumEntriesList(entries);
    }
}
