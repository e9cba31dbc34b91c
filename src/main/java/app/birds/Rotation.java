/*
 * Holds three rotations of -90, 90 and 0 degrees. A static map, built once at class init, turns a
 * degree value back into its constant.
 */
package app.birds;

import java.util.HashMap;
import java.util.Map;

/**
 * Rotation in degrees.
 */
public enum Rotation {

    LEFT(-90),
    RIGHT(90),
    NONE(0);

    private static final Map BY_DEGREES;

    private final int degrees;

    private Rotation(int param) {
        this.degrees = param;
    }

    /**
     * Looks up the boxed int key: 90 gives RIGHT, while 180 gives null because only -90, 0 and 90
     * are mapped.
     */
    public static Rotation fromDegrees(int degrees) {
        return (Rotation)BY_DEGREES.get(degrees);
    }

    public int getDegrees() {
        return this.degrees;
    }

    static {
        Rotation all[];
        BY_DEGREES = new HashMap();
        all = Rotation.values();
        Rotation arr[] = all;
        int i = all.length;
        for(int j = 0; j < i; j++) {
            Rotation rotation = arr[j];
            BY_DEGREES.put(rotation.degrees, rotation);
        }

    }
}
