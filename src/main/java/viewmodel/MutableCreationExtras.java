/*
 * A writable CreationExtras whose get2 and put2 read and write the inherited map directly. It
 * starts either empty or with a copy of another extras' entries.
 */
package viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A writable implementation of {@link CreationExtras}.
 */
public final class MutableCreationExtras extends CreationExtras {

    /**
     * Initializes a new empty {@link CreationExtras}
     */
    public MutableCreationExtras() {
        // Passing bit 1 selects EmptyExtras, so a new instance starts with no entries.
        this(null, 1, null);
    }

    /**
     * Returns the value on this {@link CreationExtras} associated with the supplied {@code key},
     * or {@code null} if there is no value associated with {@code key}.
     */
    @Override
    public Object get2(ExtrasKey key) {
        Intrinsics.checkNotNull(key, "key");
        return getData().get(key);
    }

    /**
     * Adds the given key value pair to this extras.
     *
     * <p>This overrides the value associated to {@code key}, if it is already present.
     */
    public final  void put2(ExtrasKey key, Object value) {
        Intrinsics.checkNotNull(key, "key");
        // A null value is stored as given; get2 then returns null, the same as for a missing key.
        getData().put(key, value);
    }

    /**
     * Initializes a new {@link MutableCreationExtras} with the given {@code initialExtras} used as
     * its defaults.
     *
     * @param initialExtras the extras whose values are copied into this instance.
     */
    public MutableCreationExtras(CreationExtras initialExtras) {
        Intrinsics.checkNotNull(initialExtras, "initialExtras");
        // Entries are copied once, so later puts on either instance do not affect the other,
        // though the value objects themselves are shared.
        getData().putAll(initialExtras.getData());
    }

    /**
     * Default-argument constructor: when bit 0 of {@code defaults} is set, the empty extras are
     * used instead of {@code initialExtras}.
     */
    public MutableCreationExtras(CreationExtras initialExtras, int defaults, DefaultConstructorMarker marker) {
        // Example: defaults 1 ignores initialExtras, even null, and copies from EmptyExtras;
        // defaults 0 copies from initialExtras.
        this((defaults & 1) != 0 ? CreationExtras.EmptyExtras.INSTANCE : initialExtras);
    }

}
