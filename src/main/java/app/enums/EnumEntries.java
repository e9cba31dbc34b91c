/*
 * Wraps an array of enum constants in an EnumEntriesList after checking it is not null.
 */
package app.enums;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns a new {@link EnumEntryList} instance backed by the given entries.
 */
public abstract class EnumEntries {

    public static final EnumEntryList of(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        return new EnumEntriesList(entries);
    }
}
