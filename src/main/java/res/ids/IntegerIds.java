/*
 * Holds a single integer resource identifier as a compile-time constant literal.
 */
package res.ids;

public abstract class IntegerIds {
    public static final int VALUE = 2130968931;
}
