/*
 * Holds key-value extras for view model creation in an insertion-ordered map that subclasses reach
 * through getData. Readers use get2 with an ExtrasKey. EmptyExtras always answers null, while
 * writable subclasses fill the map.
 */
package viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extras that are passed to a view model factory when it creates a view model. You can use
 * {@link MutableCreationExtras} to write them.
 */
public abstract class CreationExtras {

    private final Map data = new LinkedHashMap<>();

    /**
     * Returns the value on this {@link CreationExtras} associated with the supplied {@code key},
     * or {@code null} if there is no value associated with {@code key}.
     */
    public abstract Object get2(ExtrasKey key);

    /** Gain access to the map containing all of the key and value pairs. */
    public final Map getData() {
        // Returns the live map itself, not a copy, so writes through it are seen by later reads on
        // this instance.
        return data;
    }

    /**
     * Marker type for keys; it declares no members, so any implementing object can key the map.
     */
    public interface  ExtrasKey {

    };

    /**
     * The empty implementation of {@link CreationExtras} that always returns {@code null}.
     */
    public static final  class EmptyExtras extends CreationExtras {
        public static final EmptyExtras INSTANCE = new EmptyExtras();

        private EmptyExtras() {}

        @Override
        public Object get2(ExtrasKey key) {
            Intrinsics.checkNotNull(key, "key");
            return null;
        }
    }
}
