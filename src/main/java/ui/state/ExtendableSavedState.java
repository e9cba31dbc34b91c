/*
 * Saves named Bundles next to a parent view's saved state. writeToParcel writes the parent state,
 * then the map size, an array of keys and an array of Bundles. The private Parcel constructor
 * reads them back in that order and pairs them again by index. CREATOR is the hook Parcel uses to
 * rebuild instances, with or without a ClassLoader.
 */
package ui.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import androidx.customview.view.AbsSavedState;

/**
 * <p>Extendable saved state: keeps named bundles next to the parent state.
 * </p>
 */
public class ExtendableSavedState extends AbsSavedState {

    /**
     * Parcelable lookup needs this public static field named CREATOR. The ClassLoader variant
     * passes the loader on to AbsSavedState.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    /**
     * Public and mutable: callers put their Bundles under string keys before the state is written.
     */
    public final SimpleArrayMap<String, Bundle> states;


    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap<>();
    }

    private ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Reads must mirror writeToParcel exactly: the size first, because it sizes the arrays
        // that readStringArray and readTypedArray fill.
        final int size = in.readInt();
        final String[] keys = new String[size];
        in.readStringArray(keys);
        final Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);
        // Sized up front, then filled by index so keys[i] maps to states[i].
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Copies the map into two parallel arrays so one key and its Bundle share an index, which
        // the reading constructor relies on.
        final int size = states.size();
        out.writeInt(size);
        final String[] keys = new String[size];
        final Bundle[] states = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        out.writeStringArray(keys);
        // Flags are 0 for the Bundles, whatever flags were passed to this method.
        out.writeTypedArray(states, 0);
    }
}
